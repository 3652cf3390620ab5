/*
 * Binds the thirteen child views of the item_control_net_edit layout, rooted in a
 * ConstraintLayout, to final public fields. The inflate overloads inflate the layout and pass its
 * root to bind, and bind can also be called directly on an existing tree. bind resolves the ids in
 * a fixed order and either throws naming the first one that is absent or builds an instance
 * through the private constructor. Nothing here sets view state such as slider values, images or
 * progress, so all such state comes from the layout and from later callers.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class ItemControlNetEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView choiceControlNet;

  @NonNull
  public final MaterialButton funcRemove;

  @NonNull
  public final AppCompatImageView originImage;

  @NonNull
  public final MaterialCardView originImageContainer;

  @NonNull
  public final CircularProgressIndicator processingImage;

  @NonNull
  public final AppCompatImageView resultImage;

  @NonNull
  public final MaterialCardView resultImageContainer;

  /**
   * This class never reads or changes the slider; its range, step and value are whatever the
   * layout and later callers give it.
   */
  @NonNull
  public final Slider sliderControlNetWeight;

  @NonNull
  public final AppCompatImageView stubArrowDownControlNet;

  @NonNull
  public final MaterialTextView stubControlImage;

  @NonNull
  public final AppCompatImageView stubUploadIcon;

  @NonNull
  public final MaterialTextView textControlNet;

  @NonNull
  public final MaterialTextView textControlNetWeight;

  /**
   * Private, so bind is the only source of instances and every argument has already been checked
   * for null.
   */
  private ItemControlNetEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView choiceControlNet, @NonNull MaterialButton funcRemove,
      @NonNull AppCompatImageView originImage, @NonNull MaterialCardView originImageContainer,
      @NonNull CircularProgressIndicator processingImage, @NonNull AppCompatImageView resultImage,
      @NonNull MaterialCardView resultImageContainer, @NonNull Slider sliderControlNetWeight,
      @NonNull AppCompatImageView stubArrowDownControlNet, @NonNull MaterialTextView stubControlImage,
      @NonNull AppCompatImageView stubUploadIcon, @NonNull MaterialTextView textControlNet,
      @NonNull MaterialTextView textControlNetWeight) {
    this.rootView = rootView;
    this.choiceControlNet = choiceControlNet;
    this.funcRemove = funcRemove;
    this.originImage = originImage;
    this.originImageContainer = originImageContainer;
    this.processingImage = processingImage;
    this.resultImage = resultImage;
    this.resultImageContainer = resultImageContainer;
    this.sliderControlNetWeight = sliderControlNetWeight;
    this.stubArrowDownControlNet = stubArrowDownControlNet;
    this.stubControlImage = stubControlImage;
    this.stubUploadIcon = stubUploadIcon;
    this.textControlNet = textControlNet;
    this.textControlNetWeight = textControlNetWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemControlNetEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller is responsible for adding getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemControlNetEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root instead of the parent; a
    // given parent still provides layout params.
    View root = inflater.inflate(R.layout.item_control_net_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemControlNetEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed;
    // falling through to the return means all thirteen were found.
    missingId: {
      id = R.id.choiceControlNet;
      MaterialCardView choiceControlNet = ViewBindings.findChildViewById(rootView, id);
      if (choiceControlNet == null) {
        break missingId;
      }

      id = R.id.funcRemove;
      MaterialButton funcRemove = ViewBindings.findChildViewById(rootView, id);
      if (funcRemove == null) {
        break missingId;
      }

      id = R.id.originImage;
      AppCompatImageView originImage = ViewBindings.findChildViewById(rootView, id);
      if (originImage == null) {
        break missingId;
      }

      id = R.id.originImageContainer;
      MaterialCardView originImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (originImageContainer == null) {
        break missingId;
      }

      id = R.id.processingImage;
      // The generic lookup takes its type from this assignment, so a view with this id but of
      // another class throws ClassCastException here instead of returning null.
      CircularProgressIndicator processingImage = ViewBindings.findChildViewById(rootView, id);
      if (processingImage == null) {
        break missingId;
      }

      id = R.id.resultImage;
      AppCompatImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.resultImageContainer;
      MaterialCardView resultImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultImageContainer == null) {
        break missingId;
      }

      id = R.id.sliderControlNetWeight;
      Slider sliderControlNetWeight = ViewBindings.findChildViewById(rootView, id);
      if (sliderControlNetWeight == null) {
        break missingId;
      }

      id = R.id.stubArrowDownControlNet;
      AppCompatImageView stubArrowDownControlNet = ViewBindings.findChildViewById(rootView, id);
      if (stubArrowDownControlNet == null) {
        break missingId;
      }

      id = R.id.stubControlImage;
      MaterialTextView stubControlImage = ViewBindings.findChildViewById(rootView, id);
      if (stubControlImage == null) {
        break missingId;
      }

      id = R.id.stubUploadIcon;
      AppCompatImageView stubUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (stubUploadIcon == null) {
        break missingId;
      }

      id = R.id.textControlNet;
      MaterialTextView textControlNet = ViewBindings.findChildViewById(rootView, id);
      if (textControlNet == null) {
        break missingId;
      }

      id = R.id.textControlNetWeight;
      MaterialTextView textControlNetWeight = ViewBindings.findChildViewById(rootView, id);
      if (textControlNetWeight == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ItemControlNetEditBinding((ConstraintLayout) rootView, choiceControlNet,
          funcRemove, originImage, originImageContainer, processingImage, resultImage,
          resultImageContainer, sliderControlNetWeight, stubArrowDownControlNet, stubControlImage,
          stubUploadIcon, textControlNet, textControlNetWeight);
    }
    // Turns the failed id into its resource name for the exception. For example, if both
    // resultImage and textControlNet are missing, the checks stop at resultImage and only that id
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
