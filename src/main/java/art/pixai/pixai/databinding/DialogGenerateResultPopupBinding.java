/*
 * Wraps the generation result popup layout: eight action buttons, an image view and a FrameLayout
 * around the image, under a ConstraintLayout root. inflate builds the tree from the layout
 * resource and hands it to bind, which resolves the ten children in a fixed order. The holder
 * exists only when all ten are found; otherwise bind throws a NullPointerException naming the
 * first missing id, and no later lookups run.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;

public final class DialogGenerateResultPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eight MaterialButton fields share one type, so the compiler cannot catch arguments passed
   * to the constructor in the wrong order; bind keeps them aligned with the parameter list.
   */
  @NonNull
  public final MaterialButton funcAnimate;

  @NonNull
  public final MaterialButton funcDownload;

  @NonNull
  public final MaterialButton funcEdit;

  @NonNull
  public final MaterialButton funcPublish;

  @NonNull
  public final MaterialButton funcReroll;

  @NonNull
  public final MaterialButton funcScale;

  @NonNull
  public final MaterialButton funcSmooth;

  @NonNull
  public final MaterialButton funcVariant;

  /**
   * The image view sits inside imageContainer, but each is found separately from the root, so both
   * need their own id in the layout.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  private DialogGenerateResultPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton funcAnimate, @NonNull MaterialButton funcDownload,
      @NonNull MaterialButton funcEdit, @NonNull MaterialButton funcPublish,
      @NonNull MaterialButton funcReroll, @NonNull MaterialButton funcScale,
      @NonNull MaterialButton funcSmooth, @NonNull MaterialButton funcVariant,
      @NonNull AppCompatImageView image, @NonNull FrameLayout imageContainer) {
    this.rootView = rootView;
    this.funcAnimate = funcAnimate;
    this.funcDownload = funcDownload;
    this.funcEdit = funcEdit;
    this.funcPublish = funcPublish;
    this.funcReroll = funcReroll;
    this.funcScale = funcScale;
    this.funcSmooth = funcSmooth;
    this.funcVariant = funcVariant;
    this.image = image;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateResultPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no layout parameters from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateResultPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets root take parent's layout parameters; when
    // attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.dialog_generate_result_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateResultPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The buttons are checked first in declaration order, then image, then imageContainer; the
    // first null ends the block.
    missingId: {
      id = R.id.funcAnimate;
      MaterialButton funcAnimate = ViewBindings.findChildViewById(rootView, id);
      if (funcAnimate == null) {
        break missingId;
      }

      id = R.id.funcDownload;
      MaterialButton funcDownload = ViewBindings.findChildViewById(rootView, id);
      if (funcDownload == null) {
        break missingId;
      }

      id = R.id.funcEdit;
      MaterialButton funcEdit = ViewBindings.findChildViewById(rootView, id);
      if (funcEdit == null) {
        break missingId;
      }

      id = R.id.funcPublish;
      MaterialButton funcPublish = ViewBindings.findChildViewById(rootView, id);
      if (funcPublish == null) {
        break missingId;
      }

      id = R.id.funcReroll;
      MaterialButton funcReroll = ViewBindings.findChildViewById(rootView, id);
      if (funcReroll == null) {
        break missingId;
      }

      id = R.id.funcScale;
      MaterialButton funcScale = ViewBindings.findChildViewById(rootView, id);
      if (funcScale == null) {
        break missingId;
      }

      id = R.id.funcSmooth;
      MaterialButton funcSmooth = ViewBindings.findChildViewById(rootView, id);
      if (funcSmooth == null) {
        break missingId;
      }

      id = R.id.funcVariant;
      MaterialButton funcVariant = ViewBindings.findChildViewById(rootView, id);
      if (funcVariant == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout or this cast throws ClassCastException; the
      // argument order must match the constructor's parameter order.
      return new DialogGenerateResultPopupBinding((ConstraintLayout) rootView, funcAnimate,
          funcDownload, funcEdit, funcPublish, funcReroll, funcScale, funcSmooth, funcVariant, image,
          imageContainer);
    }
    // If all eight buttons and image resolve but imageContainer does not, id is
    // R.id.imageContainer and the message names imageContainer in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
