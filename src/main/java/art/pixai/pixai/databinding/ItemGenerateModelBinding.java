/*
 * Binds the item_generate_model layout, whose root is a FrameLayout, to five typed child views.
 * inflate creates the root and passes it to bind, while bind alone can wrap a root that already
 * exists. bind resolves the ids in a fixed order and constructs the binding only once all five are
 * found; the first missing id ends the call with a NullPointerException carrying that id's
 * resource name.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, so each public field holds a view that was found in the layout.
 */
public final class ItemGenerateModelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCheckBox checkMark;

  @NonNull
  public final MaterialCardView containerCard;

  @NonNull
  public final MaterialTextView markXL;

  @NonNull
  public final AppCompatImageView modelImage;

  @NonNull
  public final MaterialTextView modelName;

  /**
   * The constructor stores its arguments without checks. markXL and modelName are both
   * MaterialTextView, so their argument order must match the call in bind.
   */
  private ItemGenerateModelBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCheckBox checkMark, @NonNull MaterialCardView containerCard,
      @NonNull MaterialTextView markXL, @NonNull AppCompatImageView modelImage,
      @NonNull MaterialTextView modelName) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.containerCard = containerCard;
    this.markXL = markXL;
    this.modelImage = modelImage;
    this.modelName = modelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenerateModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenerateModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only so the root gets matching layout params; attaching
    // happens on the next step only when requested, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_generate_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenerateModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.checkMark;
      MaterialCheckBox checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      // The ids container_card, model_image and model_name are snake case while their fields are
      // camel case, so renaming an id in the layout changes the R.id name used here.
      id = R.id.container_card;
      MaterialCardView containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.markXL;
      MaterialTextView markXL = ViewBindings.findChildViewById(rootView, id);
      if (markXL == null) {
        break missingId;
      }

      id = R.id.model_image;
      AppCompatImageView modelImage = ViewBindings.findChildViewById(rootView, id);
      if (modelImage == null) {
        break missingId;
      }

      id = R.id.model_name;
      MaterialTextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException at
      // this point.
      return new ItemGenerateModelBinding((FrameLayout) rootView, checkMark, containerCard, markXL,
          modelImage, modelName);
    }
    // For example, if checkMark exists but container_card does not, id still holds
    // R.id.container_card, and the message names it in the form package:id/container_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
