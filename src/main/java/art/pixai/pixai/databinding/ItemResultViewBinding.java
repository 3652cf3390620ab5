/*
 * Inflates item_result_view and binds its ConstraintLayout root to an image with a Lottie loading
 * animation and a status text, three action buttons for publish, scale and variant, and two
 * ConstraintLayout Groups. All construction goes through bind, which resolves the eight children
 * in field order and throws a NullPointerException naming the first missing ID.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemResultViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton funcPublish;

  @NonNull
  public final MaterialButton funcScale;

  @NonNull
  public final MaterialButton funcVariant;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling it
   * shows or hides a set of views at once; which views it covers is set in the layout.
   */
  @NonNull
  public final Group groupFuncMore;

  /**
   * Same mechanism as groupFuncMore, for whichever views this group references in the layout.
   */
  @NonNull
  public final Group groupLoading;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LottieAnimationView imageLoading;

  @NonNull
  public final MaterialTextView imageStatus;

  private ItemResultViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton funcPublish, @NonNull MaterialButton funcScale,
      @NonNull MaterialButton funcVariant, @NonNull Group groupFuncMore,
      @NonNull Group groupLoading, @NonNull AppCompatImageView image,
      @NonNull LottieAnimationView imageLoading, @NonNull MaterialTextView imageStatus) {
    this.rootView = rootView;
    this.funcPublish = funcPublish;
    this.funcScale = funcScale;
    this.funcVariant = funcVariant;
    this.groupFuncMore = groupFuncMore;
    this.groupLoading = groupLoading;
    this.image = image;
    this.imageLoading = imageLoading;
    this.imageStatus = imageStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach stays false; attaching is done by hand
    // below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's parameter order; for example, if groupLoading is absent,
    // the three buttons and groupFuncMore are found, id becomes R.id.groupLoading, and image,
    // imageLoading and imageStatus are never searched.
    missingId: {
      MaterialButton funcPublish = ViewBindings.findChildViewById(rootView, R.id.funcPublish);
      if (funcPublish == null) {
        id = R.id.funcPublish;
        break missingId;
      }

      MaterialButton funcScale = ViewBindings.findChildViewById(rootView, R.id.funcScale);
      if (funcScale == null) {
        id = R.id.funcScale;
        break missingId;
      }

      MaterialButton funcVariant = ViewBindings.findChildViewById(rootView, R.id.funcVariant);
      if (funcVariant == null) {
        id = R.id.funcVariant;
        break missingId;
      }

      Group groupFuncMore = ViewBindings.findChildViewById(rootView, R.id.groupFuncMore);
      if (groupFuncMore == null) {
        id = R.id.groupFuncMore;
        break missingId;
      }

      Group groupLoading = ViewBindings.findChildViewById(rootView, R.id.groupLoading);
      if (groupLoading == null) {
        id = R.id.groupLoading;
        break missingId;
      }

      AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      LottieAnimationView imageLoading = ViewBindings.findChildViewById(rootView, R.id.imageLoading);
      if (imageLoading == null) {
        id = R.id.imageLoading;
        break missingId;
      }

      MaterialTextView imageStatus = ViewBindings.findChildViewById(rootView, R.id.imageStatus);
      if (imageStatus == null) {
        id = R.id.imageStatus;
        break missingId;
      }

      // The cast runs only after all eight children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemResultViewBinding((ConstraintLayout) rootView, funcPublish, funcScale,
          funcVariant, groupFuncMore, groupLoading, image, imageLoading, imageStatus);
    }
    // Only the first missing ID reaches the message, given in resource-name form rather than as a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
