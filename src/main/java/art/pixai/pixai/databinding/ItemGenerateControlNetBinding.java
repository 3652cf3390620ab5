/*
 * Binds the item_generate_control_net layout, whose root is a FrameLayout, to six typed child
 * views. inflate inflates the layout, optionally adds it to a parent, and hands the root to bind.
 * bind then finds each child by id in declaration order and returns a binding only when all six
 * are present; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemGenerateControlNetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton funcRemove;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final LinearLayoutCompat stubAddControlNet;

  @NonNull
  public final AppCompatImageView stubIconAddControlNet;

  @NonNull
  public final MaterialTextView stubTextAddControlNet;

  /**
   * The constructor is private and reached only from bind, which has already checked every
   * argument. stubIconAddControlNet and image are both AppCompatImageView, so keeping their
   * argument order matched matters.
   */
  private ItemGenerateControlNetBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton funcRemove, @NonNull AppCompatImageView image,
      @NonNull MaterialCardView imageContainer,
      @NonNull LinearLayoutCompat stubAddControlNet,
      @NonNull AppCompatImageView stubIconAddControlNet,
      @NonNull MaterialTextView stubTextAddControlNet) {
    this.rootView = rootView;
    this.funcRemove = funcRemove;
    this.image = image;
    this.imageContainer = imageContainer;
    this.stubAddControlNet = stubAddControlNet;
    this.stubIconAddControlNet = stubIconAddControlNet;
    this.stubTextAddControlNet = stubTextAddControlNet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenerateControlNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent: the root is left detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenerateControlNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent is used only for layout params, and the
    // manual addView below does the attaching.
    View root = inflater.inflate(R.layout.item_generate_control_net, parent, false);
    // A true attachToParent with a null parent fails here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenerateControlNetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the shared throw. A successful run never leaves
    // it, because it ends in a return.
    missingId: {
      id = R.id.funcRemove;
      // Each typed lookup throws ClassCastException if the id matches a view of another class, so
      // only a missing view reaches the named-id message.
      MaterialButton funcRemove = ViewBindings.findChildViewById(rootView, id);
      if (funcRemove == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      MaterialCardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.stubAddControlNet;
      LinearLayoutCompat stubAddControlNet = ViewBindings.findChildViewById(rootView, id);
      if (stubAddControlNet == null) {
        break missingId;
      }

      id = R.id.stubIconAddControlNet;
      AppCompatImageView stubIconAddControlNet = ViewBindings.findChildViewById(rootView, id);
      if (stubIconAddControlNet == null) {
        break missingId;
      }

      id = R.id.stubTextAddControlNet;
      MaterialTextView stubTextAddControlNet = ViewBindings.findChildViewById(rootView, id);
      if (stubTextAddControlNet == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws after all six children were found.
      return new ItemGenerateControlNetBinding((FrameLayout) rootView, funcRemove, image,
          imageContainer, stubAddControlNet, stubIconAddControlNet, stubTextAddControlNet);
    }
    // id is the first id whose lookup returned null. For example, a layout without
    // stubAddControlNet yields a message naming package:id/stubAddControlNet, even if the later
    // icon and text views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
