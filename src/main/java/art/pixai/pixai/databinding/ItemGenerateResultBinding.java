/*
 * Binds the item_generate_result layout, whose root is a ConstraintLayout, to fourteen typed child
 * views, including a Lottie animation view. The entry points are inflate, which inflates the
 * layout and then calls bind, and bind, which works on an already inflated root. bind resolves the
 * ids one after another in declaration order and builds the binding only when all fourteen
 * resolve; the first missing id ends the call with a NullPointerException naming it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every instance comes from bind, so each field refers to a view that was found under the root.
 */
public final class ItemGenerateResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardContainer;

  /**
   * container is a ConstraintLayout found under the root by id. It is a separate view from
   * rootView, because the lookup never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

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
  public final MaterialButton funcSmooth;

  @NonNull
  public final MaterialTextView funcStatus;

  @NonNull
  public final MaterialButton funcUpscale;

  @NonNull
  public final MaterialButton funcVariant;

  @NonNull
  public final LottieAnimationView generatingView;

  @NonNull
  public final AppCompatImageView iconStatus;

  @NonNull
  public final AppCompatImageView image;

  /**
   * The constructor just stores its arguments. Eight of them are MaterialButton, so the argument
   * order in bind must match this parameter list exactly, or buttons end up in the wrong fields
   * without a compile error.
   */
  private ItemGenerateResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardContainer, @NonNull ConstraintLayout container,
      @NonNull MaterialButton funcAnimate, @NonNull MaterialButton funcDownload,
      @NonNull MaterialButton funcEdit, @NonNull MaterialButton funcPublish,
      @NonNull MaterialButton funcReroll, @NonNull MaterialButton funcSmooth,
      @NonNull MaterialTextView funcStatus, @NonNull MaterialButton funcUpscale,
      @NonNull MaterialButton funcVariant, @NonNull LottieAnimationView generatingView,
      @NonNull AppCompatImageView iconStatus, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.container = container;
    this.funcAnimate = funcAnimate;
    this.funcDownload = funcDownload;
    this.funcEdit = funcEdit;
    this.funcPublish = funcPublish;
    this.funcReroll = funcReroll;
    this.funcSmooth = funcSmooth;
    this.funcStatus = funcStatus;
    this.funcUpscale = funcUpscale;
    this.funcVariant = funcVariant;
    this.generatingView = generatingView;
    this.iconStatus = iconStatus;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenerateResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenerateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the explicit addView so
    // that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_generate_result, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenerateResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the throw after this block. The block ends with a return, so
    // success never falls through to the throw.
    missingId: {
      id = R.id.cardContainer;
      // The lookup returns null for an absent id but throws ClassCastException if the id belongs
      // to a view of another class.
      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      id = R.id.funcSmooth;
      MaterialButton funcSmooth = ViewBindings.findChildViewById(rootView, id);
      if (funcSmooth == null) {
        break missingId;
      }

      // funcStatus is looked up as a MaterialTextView, unlike the MaterialButton lookups around
      // it, so the layout must declare that id on a view of that class.
      id = R.id.funcStatus;
      MaterialTextView funcStatus = ViewBindings.findChildViewById(rootView, id);
      if (funcStatus == null) {
        break missingId;
      }

      id = R.id.funcUpscale;
      MaterialButton funcUpscale = ViewBindings.findChildViewById(rootView, id);
      if (funcUpscale == null) {
        break missingId;
      }

      id = R.id.funcVariant;
      MaterialButton funcVariant = ViewBindings.findChildViewById(rootView, id);
      if (funcVariant == null) {
        break missingId;
      }

      // generatingView must be a LottieAnimationView in the layout for the typed assignment to
      // succeed.
      id = R.id.generatingView;
      LottieAnimationView generatingView = ViewBindings.findChildViewById(rootView, id);
      if (generatingView == null) {
        break missingId;
      }

      id = R.id.iconStatus;
      AppCompatImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // after all fourteen lookups have passed.
      return new ItemGenerateResultBinding((ConstraintLayout) rootView, cardContainer, container,
          funcAnimate, funcDownload, funcEdit, funcPublish, funcReroll, funcSmooth, funcStatus,
          funcUpscale, funcVariant, generatingView, iconStatus, image);
    }
    // id holds the first id that was not found. For example, if funcPublish is missing, every
    // lookup from cardContainer through funcEdit has succeeded, and the message names
    // package:id/funcPublish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
