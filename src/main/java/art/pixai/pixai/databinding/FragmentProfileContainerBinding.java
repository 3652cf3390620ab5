/*
 * Holds typed references to the views of the fragment_profile_container layout, whose root is a
 * CoordinatorLayout. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up six descendants by resource ID in a fixed order and hands them, with the cast
 * root, to the private constructor. If a lookup returns null, bind stops there and throws a
 * NullPointerException naming that resource, so no instance is ever built with a view missing.
 * Callers reach the top view through getRoot and the children through the public final fields.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentProfileContainerBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with the narrowed CoordinatorLayout type, so callers need no
   * cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialButton funcMultiModeAction;

  @NonNull
  public final MaterialButton funcMultiModeCancel;

  @NonNull
  public final Group groupMultiMode;

  @NonNull
  public final View stubMultiMode;

  @NonNull
  public final MaterialTextView textSelectCount;

  private FragmentProfileContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull MaterialButton funcMultiModeAction,
      @NonNull MaterialButton funcMultiModeCancel, @NonNull Group groupMultiMode,
      @NonNull View stubMultiMode, @NonNull MaterialTextView textSelectCount) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.funcMultiModeAction = funcMultiModeAction;
    this.funcMultiModeCancel = funcMultiModeCancel;
    this.groupMultiMode = groupMultiMode;
    this.stubMultiMode = stubMultiMode;
    this.textSelectCount = textSelectCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachment is wanted, because with true, inflate returns the
    // parent instead of the inflated root; the root is added by hand below, so bind still receives
    // the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_profile_container, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so passing attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileContainerBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error after a break names the exact missing view.
    int id;
    // Each failed lookup leaves this labeled block with break, and only full success returns from
    // inside it, so the code after the block is the failure path.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.funcMultiModeAction;
      MaterialButton funcMultiModeAction = ViewBindings.findChildViewById(rootView, id);
      if (funcMultiModeAction == null) {
        break missingId;
      }

      id = R.id.funcMultiModeCancel;
      MaterialButton funcMultiModeCancel = ViewBindings.findChildViewById(rootView, id);
      if (funcMultiModeCancel == null) {
        break missingId;
      }

      id = R.id.groupMultiMode;
      Group groupMultiMode = ViewBindings.findChildViewById(rootView, id);
      if (groupMultiMode == null) {
        break missingId;
      }

      id = R.id.stubMultiMode;
      View stubMultiMode = ViewBindings.findChildViewById(rootView, id);
      if (stubMultiMode == null) {
        break missingId;
      }

      id = R.id.textSelectCount;
      MaterialTextView textSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (textSelectCount == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a CoordinatorLayout; any other root type
      // fails here with ClassCastException.
      return new FragmentProfileContainerBinding((CoordinatorLayout) rootView, fragmentContainer,
          funcMultiModeAction, funcMultiModeCancel, groupMultiMode, stubMultiMode,
          textSelectCount);
    }
    // For example, if funcMultiModeCancel is absent, id still holds R.id.funcMultiModeCancel when
    // the break lands here, and getResourceName turns it into the full package:type/entry name
    // that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
