/*
 * Turns the fragment_notification_list layout into an object with four typed child views under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which checks
 * contentContainer, dragHandle, sheetContainer and tabs in that order. bind builds the object only
 * when all four are found and otherwise throws with the name of the first missing ID.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import art.pixai.pixai.R;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNotificationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 contentContainer;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final LinearLayoutCompat sheetContainer;

  @NonNull
  public final TabLayout tabs;

  private FragmentNotificationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 contentContainer, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull LinearLayoutCompat sheetContainer, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dragHandle = dragHandle;
    this.sheetContainer = sheetContainer;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // at this step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so bind always receives the inflated root; attachment is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_notification_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationListBinding bind(@NonNull View rootView) {
    // Tracks the ID being tried so that the error path after the block can name it.
    int id;
    missingId: {
      id = R.id.contentContainer;
      ViewPager2 contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentNotificationListBinding((ConstraintLayout) rootView, contentContainer,
          dragHandle, sheetContainer, tabs);
    }
    // Example: if contentContainer and dragHandle exist but sheetContainer does not, id equals
    // R.id.sheetContainer, and the exception message ends with a name in the form
    // package:id/sheetContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
