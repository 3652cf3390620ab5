/*
 * Binds the item_lora_mkt_most_used layout, whose root is a MaterialCardView, to six typed child
 * views. inflate creates the tree and calls bind, which looks up each child by id in order and
 * builds the instance only if all are found. Otherwise it throws with the resource name of the
 * first missing id.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.GenerationModelMarkView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * getRoot and rootView are typed as MaterialCardView, so the layout root must be a card.
 */
public final class ItemLoraMktMostUsedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Filled from the id hover_image_bottom, not hoverImageBottom, so renaming either side means
   * updating this lookup.
   */
  @NonNull
  public final View hoverImageBottom;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton likeBtn;

  @NonNull
  public final GenerationModelMarkView modelMark;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView useCount;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ItemLoraMktMostUsedBinding(@NonNull MaterialCardView rootView,
      @NonNull View hoverImageBottom, @NonNull AppCompatImageView image,
      @NonNull MaterialButton likeBtn, @NonNull GenerationModelMarkView modelMark,
      @NonNull MaterialTextView title, @NonNull MaterialTextView useCount) {
    this.rootView = rootView;
    this.hoverImageBottom = hoverImageBottom;
    this.image = image;
    this.likeBtn = likeBtn;
    this.modelMark = modelMark;
    this.title = title;
    this.useCount = useCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static ItemLoraMktMostUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent whenever attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ItemLoraMktMostUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the card itself instead of parent; attaching is done afterward by
    // hand.
    View root = inflater.inflate(R.layout.item_lora_mkt_most_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to MaterialCardView throws ClassCastException for any other root type. Each child is
   * searched only under rootView, and a child of the wrong class throws ClassCastException when
   * assigned.
   */
  @NonNull
  public static ItemLoraMktMostUsedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // If image is present but likeBtn is not, id stays R.id.likeBtn and the message names likeBtn.
    missingId: {
      id = R.id.hover_image_bottom;
      View hoverImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (hoverImageBottom == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      MaterialButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.modelMark;
      GenerationModelMarkView modelMark = ViewBindings.findChildViewById(rootView, id);
      if (modelMark == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.useCount;
      MaterialTextView useCount = ViewBindings.findChildViewById(rootView, id);
      if (useCount == null) {
        break missingId;
      }

      return new ItemLoraMktMostUsedBinding((MaterialCardView) rootView, hoverImageBottom, image,
          likeBtn, modelMark, title, useCount);
    }
    // Converts the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
