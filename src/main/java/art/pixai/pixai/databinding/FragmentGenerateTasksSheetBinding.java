/*
 * Binds the fragment_generate_tasks_sheet layout, whose root is a LinearLayoutCompat;
 * sheetContainer is a ConstraintLayout found below that root. inflate produces the view tree, and
 * bind resolves the title, drag handle, scroll-to-top button, RecyclerView and sheetContainer in
 * that order, stopping at the first absent one. All fields are final, so a binding serves one
 * inflated tree only.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentGenerateTasksSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final FloatingActionButton funcScrollToTop;

  @NonNull
  public final RecyclerView mainContent;

  @NonNull
  public final ConstraintLayout sheetContainer;

  /**
   * Private; bind is the only caller, and only after every lookup has succeeded.
   */
  private FragmentGenerateTasksSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView dialogTitle, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull FloatingActionButton funcScrollToTop, @NonNull RecyclerView mainContent,
      @NonNull ConstraintLayout sheetContainer) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dragHandle = dragHandle;
    this.funcScrollToTop = funcScrollToTop;
    this.mainContent = mainContent;
    this.sheetContainer = sheetContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateTasksSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateTasksSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so bind always receives the
    // inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_generate_tasks_sheet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateTasksSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialogTitle;
      MaterialTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.funcScrollToTop;
      FloatingActionButton funcScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (funcScrollToTop == null) {
        break missingId;
      }

      id = R.id.mainContent;
      RecyclerView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      ConstraintLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayoutCompat; this cast runs only
      // after all five lookups succeed.
      return new FragmentGenerateTasksSheetBinding((LinearLayoutCompat) rootView, dialogTitle,
          dragHandle, funcScrollToTop, mainContent, sheetContainer);
    }
    // id still holds the last value assigned before the break; for example, it is R.id.mainContent
    // if the RecyclerView was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
