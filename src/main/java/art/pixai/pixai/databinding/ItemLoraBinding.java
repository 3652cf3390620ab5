/*
 * Binds the item_lora layout, rooted at a FrameLayout, to typed references for its six child
 * views. inflate builds the tree from the resource and hands it to bind. bind confirms each ID in
 * order before calling the private constructor, so a returned binding always has every field set.
 * A missing ID ends in a NullPointerException that names the first absent view.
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

public final class ItemLoraBinding implements ViewBinding {
  /**
   * Root of the item. getRoot exposes it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton funcRemove;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageContainer;

  /**
   * Typed as LinearLayoutCompat, so callers can treat it as a container holding other views.
   */
  @NonNull
  public final LinearLayoutCompat stubAddLora;

  @NonNull
  public final AppCompatImageView stubIconAddLora;

  @NonNull
  public final MaterialTextView stubTextAddLora;

  private ItemLoraBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton funcRemove,
      @NonNull AppCompatImageView image, @NonNull MaterialCardView imageContainer,
      @NonNull LinearLayoutCompat stubAddLora, @NonNull AppCompatImageView stubIconAddLora,
      @NonNull MaterialTextView stubTextAddLora) {
    this.rootView = rootView;
    this.funcRemove = funcRemove;
    this.image = image;
    this.imageContainer = imageContainer;
    this.stubAddLora = stubAddLora;
    this.stubIconAddLora = stubIconAddLora;
    this.stubTextAddLora = stubTextAddLora;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemLoraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent is used only for layout params. The explicit addView
    // afterwards requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoraBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups follow the constructor's parameter order. The first null result breaks out with id
    // still set to that view's ID.
    missingId: {
      id = R.id.funcRemove;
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

      id = R.id.stubAddLora;
      LinearLayoutCompat stubAddLora = ViewBindings.findChildViewById(rootView, id);
      if (stubAddLora == null) {
        break missingId;
      }

      id = R.id.stubIconAddLora;
      AppCompatImageView stubIconAddLora = ViewBindings.findChildViewById(rootView, id);
      if (stubIconAddLora == null) {
        break missingId;
      }

      id = R.id.stubTextAddLora;
      MaterialTextView stubTextAddLora = ViewBindings.findChildViewById(rootView, id);
      if (stubTextAddLora == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new ItemLoraBinding((FrameLayout) rootView, funcRemove, image, imageContainer,
          stubAddLora, stubIconAddLora, stubTextAddLora);
    }
    // Only reached through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
