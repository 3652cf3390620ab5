/*
 * Turns the fragment_notes_list layout into an object with typed view fields. The root is a
 * CoordinatorLayout, and one of the looked-up children is a ConstraintLayout held as
 * sheetContainer. inflate builds the tree and calls bind. bind checks eight IDs in the order
 * contentContainer, dialogDesc, dialogTitle, dragHandle, emptyView, funcAdd,
 * funcSaveCurrentParams, sheetContainer, and builds the object only if none of them is missing.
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
import art.pixai.pixai.ui.views.EmptyView;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentNotesListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView contentContainer;

  @NonNull
  public final MaterialTextView dialogDesc;

  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  /**
   * Typed as the app's own EmptyView class, so the view in the layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final MaterialButton funcAdd;

  @NonNull
  public final MaterialButton funcSaveCurrentParams;

  @NonNull
  public final ConstraintLayout sheetContainer;

  private FragmentNotesListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView contentContainer, @NonNull MaterialTextView dialogDesc,
      @NonNull MaterialTextView dialogTitle, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull EmptyView emptyView, @NonNull MaterialButton funcAdd,
      @NonNull MaterialButton funcSaveCurrentParams, @NonNull ConstraintLayout sheetContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dialogDesc = dialogDesc;
    this.dialogTitle = dialogTitle;
    this.dragHandle = dragHandle;
    this.emptyView = emptyView;
    this.funcAdd = funcAdd;
    this.funcSaveCurrentParams = funcSaveCurrentParams;
    this.sheetContainer = sheetContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotesListBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no layout params come from a parent during inflation; the caller
    // attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the method keeps hold of the
    // inflated root and adds it to the parent only in the step below.
    View root = inflater.inflate(R.layout.fragment_notes_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotesListBinding bind(@NonNull View rootView) {
    // Set before every lookup, so it records which ID was last tried when the block is exited.
    int id;
    // A break from any check skips the constructor call and reaches the error path after the
    // block.
    missingId: {
      id = R.id.contentContainer;
      RecyclerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dialogDesc;
      MaterialTextView dialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc == null) {
        break missingId;
      }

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

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.funcAdd;
      MaterialButton funcAdd = ViewBindings.findChildViewById(rootView, id);
      if (funcAdd == null) {
        break missingId;
      }

      id = R.id.funcSaveCurrentParams;
      MaterialButton funcSaveCurrentParams = ViewBindings.findChildViewById(rootView, id);
      if (funcSaveCurrentParams == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      ConstraintLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      return new FragmentNotesListBinding((CoordinatorLayout) rootView, contentContainer,
          dialogDesc, dialogTitle, dragHandle, emptyView, funcAdd, funcSaveCurrentParams,
          sheetContainer);
    }
    // Only the first missing ID is reported. Example: if emptyView and funcAdd are both absent,
    // the break happens at emptyView, so the message names a resource of the form
    // package:id/emptyView and funcAdd is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
