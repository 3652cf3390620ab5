/*
 * Wraps the settings screen layout, a CoordinatorLayout holding a ComposeView and an extended
 * floating action button, in a typed holder. Both inflate methods end in bind, which looks up
 * every required child and builds the holder only when all are present.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ExtendedFloatingActionButton fabHelper;

  private ActivitySettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeView, @NonNull ExtendedFloatingActionButton fabHelper) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.fabHelper = fabHelper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout parameters for
    // root from parent, while attaching follows the caller's flag; with attachToParent true,
    // parent must be non-null or the addView call fails.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.fabHelper;
      ExtendedFloatingActionButton fabHelper = ViewBindings.findChildViewById(rootView, id);
      if (fabHelper == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((CoordinatorLayout) rootView, composeView, fabHelper);
    }
    // If composeView is found but fabHelper is not, id still holds R.id.fabHelper, so the message
    // names fabHelper in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
