/*
 * Holds the views of the batch choice bottom sheet layout: a drag handle, a RecyclerView for
 * results, a ConstraintLayout container and two text views under a CoordinatorLayout root. Callers
 * reach a holder through inflate, which builds the tree from the layout resource, or through bind,
 * which accepts a tree built elsewhere. bind checks the five children in a fixed order and throws
 * on the first absent one, so a holder always has every field non-null.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogBatchChooseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  /**
   * Like every public field here, it is final and set once in the private constructor, so it keeps
   * pointing at the same view for the holder's lifetime.
   */
  @NonNull
  public final RecyclerView resultContainer;

  @NonNull
  public final ConstraintLayout sheetContainer;

  @NonNull
  public final MaterialTextView singleImageHint;

  @NonNull
  public final MaterialTextView title;

  private DialogBatchChooseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull RecyclerView resultContainer,
      @NonNull ConstraintLayout sheetContainer, @NonNull MaterialTextView singleImageHint,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.resultContainer = resultContainer;
    this.sheetContainer = sheetContainer;
    this.singleImageHint = singleImageHint;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatchChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root layout parameters from parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_batch_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup overwrites id before searching, so on a break id names exactly the view that was
    // not found.
    missingId: {
      id = R.id.dragHandle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.resultContainer;
      RecyclerView resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      ConstraintLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.singleImageHint;
      MaterialTextView singleImageHint = ViewBindings.findChildViewById(rootView, id);
      if (singleImageHint == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root of the layout must be a CoordinatorLayout, otherwise this cast throws
      // ClassCastException.
      return new DialogBatchChooseBinding((CoordinatorLayout) rootView, dragHandle, resultContainer,
          sheetContainer, singleImageHint, title);
    }
    // For example, if dragHandle and resultContainer are found but sheetContainer is not, the
    // exception names sheetContainer and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
