/*
 * Holds the views of the download batch choice bottom sheet layout: a drag handle, a RecyclerView
 * for results, a ConstraintLayout container and a title under a CoordinatorLayout root. inflate
 * turns the layout resource into a view tree and passes it to bind, which checks the four children
 * in order and builds the holder only if all are present.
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

public final class DialogDownloadBatchChooseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and assigned once by the private constructor, which only bind
   * calls.
   */
  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final RecyclerView resultContainer;

  @NonNull
  public final ConstraintLayout sheetContainer;

  @NonNull
  public final MaterialTextView title;

  private DialogDownloadBatchChooseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull RecyclerView resultContainer,
      @NonNull ConstraintLayout sheetContainer, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.resultContainer = resultContainer;
    this.sheetContainer = sheetContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBatchChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBatchChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for root, but adding root happens only on the next
    // lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_download_batch_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBatchChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so when the block breaks it holds the id of the view
    // that was just not found.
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

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root other than CoordinatorLayout makes this cast throw ClassCastException.
      return new DialogDownloadBatchChooseBinding((CoordinatorLayout) rootView, dragHandle,
          resultContainer, sheetContainer, title);
    }
    // For example, if only title is missing, the first three lookups succeed and the message names
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
