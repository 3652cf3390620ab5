/*
 * Binds view_image_choose, a ConstraintLayout containing two MaterialCardView children, image
 * views, text views, a MaterialButton, a Slider, a LinearLayoutCompat and three ConstraintLayout
 * Group helpers. bind resolves all fifteen children by ID and constructs the holder only if every
 * one is present. A layout change that drops or renames any of them therefore makes binding fail
 * with the first missing ID. Both inflate overloads end in bind, and bind can also wrap a root
 * inflated elsewhere.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class ViewImageChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chosenImage;

  @NonNull
  public final MaterialCardView chosenImageContainer;

  @NonNull
  public final MaterialCardView funcChooseImage;

  @NonNull
  public final MaterialButton funcClearChoice;

  /**
   * Group is a ConstraintLayout helper that references other views by ID, and setting its
   * visibility applies to all of them. Toggling groupImage, groupImageSize or groupStrength
   * therefore shows or hides several views at once.
   */
  @NonNull
  public final Group groupImage;

  @NonNull
  public final Group groupImageSize;

  @NonNull
  public final Group groupStrength;

  @NonNull
  public final MaterialTextView imageSize;

  @NonNull
  public final MaterialTextView paramStrength;

  /**
   * A Material Slider. This class sets none of its properties, so its range and step come from the
   * layout or from callers.
   */
  @NonNull
  public final Slider sliderStrength;

  @NonNull
  public final LinearLayoutCompat stubChooseImage;

  @NonNull
  public final AppCompatImageView stubIconChooseImage;

  @NonNull
  public final MaterialTextView stubImageSize;

  @NonNull
  public final MaterialTextView stubTextChooseImage;

  @NonNull
  public final MaterialTextView stubTextStrength;

  /**
   * Every public field is final and set once here, so one holder always refers to the same view
   * hierarchy for its lifetime.
   */
  private ViewImageChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chosenImage,
      @NonNull MaterialCardView chosenImageContainer,
      @NonNull MaterialCardView funcChooseImage, @NonNull MaterialButton funcClearChoice,
      @NonNull Group groupImage, @NonNull Group groupImageSize, @NonNull Group groupStrength,
      @NonNull MaterialTextView imageSize, @NonNull MaterialTextView paramStrength,
      @NonNull Slider sliderStrength, @NonNull LinearLayoutCompat stubChooseImage,
      @NonNull AppCompatImageView stubIconChooseImage, @NonNull MaterialTextView stubImageSize,
      @NonNull MaterialTextView stubTextChooseImage, @NonNull MaterialTextView stubTextStrength) {
    this.rootView = rootView;
    this.chosenImage = chosenImage;
    this.chosenImageContainer = chosenImageContainer;
    this.funcChooseImage = funcChooseImage;
    this.funcClearChoice = funcClearChoice;
    this.groupImage = groupImage;
    this.groupImageSize = groupImageSize;
    this.groupStrength = groupStrength;
    this.imageSize = imageSize;
    this.paramStrength = paramStrength;
    this.sliderStrength = sliderStrength;
    this.stubChooseImage = stubChooseImage;
    this.stubIconChooseImage = stubIconChooseImage;
    this.stubImageSize = stubImageSize;
    this.stubTextChooseImage = stubTextChooseImage;
    this.stubTextStrength = stubTextStrength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, is returned and passed to bind.
    // parent only supplies layout params at this point.
    View root = inflater.inflate(R.layout.view_image_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageChooseBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in declaration order, each setting id first. If, for example,
    // groupStrength and sliderStrength are both absent, the break happens at groupStrength and
    // only that name is reported.
    missingId: {
      id = R.id.chosenImage;
      AppCompatImageView chosenImage = ViewBindings.findChildViewById(rootView, id);
      if (chosenImage == null) {
        break missingId;
      }

      id = R.id.chosenImageContainer;
      MaterialCardView chosenImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (chosenImageContainer == null) {
        break missingId;
      }

      id = R.id.funcChooseImage;
      MaterialCardView funcChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (funcChooseImage == null) {
        break missingId;
      }

      // The field funcClearChoice maps to the snake_case ID func_clear_choice, so search the
      // layout by that name when changing this view. Renaming the ID requires updating this R.id
      // reference.
      id = R.id.func_clear_choice;
      MaterialButton funcClearChoice = ViewBindings.findChildViewById(rootView, id);
      if (funcClearChoice == null) {
        break missingId;
      }

      // Also a snake_case ID, group_image, while the field is groupImage.
      id = R.id.group_image;
      Group groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.groupImageSize;
      Group groupImageSize = ViewBindings.findChildViewById(rootView, id);
      if (groupImageSize == null) {
        break missingId;
      }

      id = R.id.groupStrength;
      Group groupStrength = ViewBindings.findChildViewById(rootView, id);
      if (groupStrength == null) {
        break missingId;
      }

      id = R.id.imageSize;
      MaterialTextView imageSize = ViewBindings.findChildViewById(rootView, id);
      if (imageSize == null) {
        break missingId;
      }

      id = R.id.paramStrength;
      MaterialTextView paramStrength = ViewBindings.findChildViewById(rootView, id);
      if (paramStrength == null) {
        break missingId;
      }

      id = R.id.sliderStrength;
      Slider sliderStrength = ViewBindings.findChildViewById(rootView, id);
      if (sliderStrength == null) {
        break missingId;
      }

      id = R.id.stubChooseImage;
      LinearLayoutCompat stubChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (stubChooseImage == null) {
        break missingId;
      }

      id = R.id.stubIconChooseImage;
      AppCompatImageView stubIconChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (stubIconChooseImage == null) {
        break missingId;
      }

      id = R.id.stubImageSize;
      MaterialTextView stubImageSize = ViewBindings.findChildViewById(rootView, id);
      if (stubImageSize == null) {
        break missingId;
      }

      id = R.id.stubTextChooseImage;
      MaterialTextView stubTextChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (stubTextChooseImage == null) {
        break missingId;
      }

      id = R.id.stubTextStrength;
      MaterialTextView stubTextStrength = ViewBindings.findChildViewById(rootView, id);
      if (stubTextStrength == null) {
        break missingId;
      }

      // All fifteen children are non-null at this point. The cast of rootView to ConstraintLayout
      // is the last check and throws ClassCastException for any other root class.
      return new ViewImageChooseBinding((ConstraintLayout) rootView, chosenImage,
          chosenImageContainer, funcChooseImage, funcClearChoice, groupImage, groupImageSize,
          groupStrength, imageSize, paramStrength, sliderStrength, stubChooseImage,
          stubIconChooseImage, stubImageSize, stubTextChooseImage, stubTextStrength);
    }
    // Reached only after a break. id still holds the ID of the failed lookup, which is converted
    // to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
