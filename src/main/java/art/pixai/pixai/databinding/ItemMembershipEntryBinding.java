/*
 * Wraps item_membership_entry, whose root is a ComposeView, so the holder exposes no child views
 * and the root from getRoot is the only view it gives access to.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import art.pixai.pixai.R;

public final class ItemMembershipEntryBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ItemMembershipEntryBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so passing true
    // with a null parent throws at that call.
    View root = inflater.inflate(R.layout.item_membership_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipEntryBinding bind(@NonNull View rootView) {
    // bind has nothing to look up, so it checks only for a null root and casts; a root that is not
    // a ComposeView throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMembershipEntryBinding((ComposeView) rootView);
  }
}
