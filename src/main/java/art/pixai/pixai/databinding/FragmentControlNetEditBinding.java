/*
 * Binds the fragment_control_net_edit layout: a CoordinatorLayout root with a
 * BottomSheetRecyclerView list, a title text, a BottomSheetDragHandleView, an add button and a
 * ConstraintLayout container. The inflate overloads inflate the layout and hand the root to bind,
 * which looks up all five children and builds the binding only if every one exists. Fields are
 * final and set once, so they keep pointing at the views of the tree passed to bind.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.base.BottomSheetRecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentControlNetEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetRecyclerView contentContainer;

  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final MaterialButton funcAddControlNet;

  @NonNull
  public final ConstraintLayout sheetContainer;

  /**
   * Reached only through bind, which has already rejected any null view.
   */
  private FragmentControlNetEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetRecyclerView contentContainer, @NonNull MaterialTextView dialogTitle,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull MaterialButton funcAddControlNet,
      @NonNull ConstraintLayout sheetContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dialogTitle = dialogTitle;
    this.dragHandle = dragHandle;
    this.funcAddControlNet = funcAddControlNet;
    this.sheetContainer = sheetContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlNetEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the root's XML layout params are
    // then ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlNetEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_control_net_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlNetEditBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, in this order, so the first absent view is the
      // one reported and later ones are not searched.
      id = R.id.contentContainer;
      BottomSheetRecyclerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      id = R.id.funcAddControlNet;
      MaterialButton funcAddControlNet = ViewBindings.findChildViewById(rootView, id);
      if (funcAddControlNet == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      ConstraintLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      // Requires the layout's root element to be a CoordinatorLayout; a different root type throws
      // ClassCastException here.
      return new FragmentControlNetEditBinding((CoordinatorLayout) rootView, contentContainer,
          dialogTitle, dragHandle, funcAddControlNet, sheetContainer);
    }
    // The resource name comes out as package:type/entry, so a missing funcAddControlNet gives a
    // message ending in id/funcAddControlNet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
