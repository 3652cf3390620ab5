/*
 * Binds the fragment_control_net_choice_list layout: a CoordinatorLayout root plus four required
 * children, a RecyclerView, a title text, a BottomSheetDragHandleView and a LinearLayoutCompat
 * container. Both inflate overloads end in bind, which finds each child once and stores it in a
 * final field. Binding fails with an exception naming the first child not found, so no instance
 * ever holds a null view.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentControlNetChoiceListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView contentContainer;

  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final LinearLayoutCompat sheetContainer;

  /**
   * Called only from bind, after every view was found.
   */
  private FragmentControlNetChoiceListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView contentContainer, @NonNull MaterialTextView dialogTitle,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull LinearLayoutCompat sheetContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dialogTitle = dialogTitle;
    this.dragHandle = dragHandle;
    this.sheetContainer = sheetContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlNetChoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlNetChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_control_net_choice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlNetChoiceListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent ID; later views are not searched
      // for once one is missing.
      id = R.id.contentContainer;
      RecyclerView contentContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.sheetContainer;
      LinearLayoutCompat sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      // The root element of the layout must be a CoordinatorLayout, or this cast throws
      // ClassCastException.
      return new FragmentControlNetChoiceListBinding((CoordinatorLayout) rootView, contentContainer,
          dialogTitle, dragHandle, sheetContainer);
    }
    // A missing dragHandle, for example, gives a message ending in id/dragHandle, since
    // getResourceName yields package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
