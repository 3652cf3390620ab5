/*
 * Binds view_membership_mamnage_button, whose root is a ConstraintLayout holding a MaterialButton
 * and an image, to typed fields. inflate produces the root and delegates to bind, which requires
 * both children. The first missing one, checking func before stubIcon, is reported by a
 * NullPointerException carrying its resource name.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;

public final class ViewMembershipMamnageButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton func;

  @NonNull
  public final AppCompatImageView stubIcon;

  /**
   * Reached only from bind, after both lookups return non-null views.
   */
  private ViewMembershipMamnageButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton func, @NonNull AppCompatImageView stubIcon) {
    this.rootView = rootView;
    this.func = func;
    this.stubIcon = stubIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMembershipMamnageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMembershipMamnageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new ConstraintLayout itself, which bind then
    // searches and casts.
    View root = inflater.inflate(R.layout.view_membership_mamnage_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMembershipMamnageButtonBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.func;
      MaterialButton func = ViewBindings.findChildViewById(rootView, id);
      if (func == null) {
        break missingId;
      }

      id = R.id.stubIcon;
      AppCompatImageView stubIcon = ViewBindings.findChildViewById(rootView, id);
      if (stubIcon == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout fails this cast with ClassCastException.
      return new ViewMembershipMamnageButtonBinding((ConstraintLayout) rootView, func, stubIcon);
    }
    // getResourceName turns the int id into a readable name, for example one ending in
    // id/stubIcon. This is why id is declared outside the labeled block: it must still hold the
    // failed id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
