/*
 * Binds the item_generate_model_horizontal layout, whose root is a FrameLayout, to five typed
 * child views. Its ids match those of ItemGenerateModelBinding except that alertNonMatchLora takes
 * the place of checkMark. inflate produces the root and delegates to bind. bind checks the ids one
 * at a time, builds the binding only if all are found, and otherwise throws a NullPointerException
 * naming the first one it could not find.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * The constructor is private, so bind is the only route to an instance and every field is
 * non-null.
 */
public final class ItemGenerateModelHorizontalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView alertNonMatchLora;

  @NonNull
  public final MaterialCardView containerCard;

  @NonNull
  public final MaterialTextView markXL;

  @NonNull
  public final AppCompatImageView modelImage;

  @NonNull
  public final MaterialTextView modelName;

  /**
   * The constructor only assigns fields. alertNonMatchLora, markXL and modelName share the
   * MaterialTextView type, so a misordered call in bind would compile and bind the wrong views.
   */
  private ItemGenerateModelHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView alertNonMatchLora, @NonNull MaterialCardView containerCard,
      @NonNull MaterialTextView markXL, @NonNull AppCompatImageView modelImage,
      @NonNull MaterialTextView modelName) {
    this.rootView = rootView;
    this.alertNonMatchLora = alertNonMatchLora;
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
  public static ItemGenerateModelHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and without parent layout params, because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenerateModelHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, so the root is attached at most once, by
    // the addView below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.item_generate_model_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenerateModelHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // alertNonMatchLora is looked up first, so its absence is reported before any other missing
      // id.
      id = R.id.alertNonMatchLora;
      MaterialTextView alertNonMatchLora = ViewBindings.findChildViewById(rootView, id);
      if (alertNonMatchLora == null) {
        break missingId;
      }

      // container_card, model_image and model_name are snake case in the layout, while their
      // fields use camel case.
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

      // A root that is not a FrameLayout throws ClassCastException here, after all five lookups
      // have passed.
      return new ItemGenerateModelHorizontalBinding((FrameLayout) rootView, alertNonMatchLora,
          containerCard, markXL, modelImage, modelName);
    }
    // id names the failing lookup. For example, a missing markXL gives a message naming
    // package:id/markXL, and model_image and model_name are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
