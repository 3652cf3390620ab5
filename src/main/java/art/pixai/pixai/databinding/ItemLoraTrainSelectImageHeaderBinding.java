/*
 * Binds the item_lora_train_select_image_header layout, whose root is a ConstraintLayout, to five
 * typed child views. inflate builds the tree and calls bind, which checks each id in order and
 * throws on the first missing one. Otherwise bind builds an instance whose fields never change.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * All five fields are guaranteed non-null on any instance that exists.
 */
public final class ItemLoraTrainSelectImageHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View stubBgHint;

  @NonNull
  public final AppCompatImageView stubHintIcon;

  /**
   * An android.widget.Space, which only takes up room in the layout and draws nothing.
   */
  @NonNull
  public final Space stubHintSpaceBottom;

  @NonNull
  public final MaterialTextView stubHintText;

  @NonNull
  public final MaterialTextView textSelectCount;

  /**
   * Private, reachable only from bind after every lookup has passed.
   */
  private ItemLoraTrainSelectImageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View stubBgHint, @NonNull AppCompatImageView stubHintIcon,
      @NonNull Space stubHintSpaceBottom, @NonNull MaterialTextView stubHintText,
      @NonNull MaterialTextView textSelectCount) {
    this.rootView = rootView;
    this.stubBgHint = stubBgHint;
    this.stubHintIcon = stubHintIcon;
    this.stubHintSpaceBottom = stubHintSpaceBottom;
    this.stubHintText = stubHintText;
    this.textSelectCount = textSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not applied.
   */
  @NonNull
  public static ItemLoraTrainSelectImageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent combined with attachToParent true fails at addView.
   */
  @NonNull
  public static ItemLoraTrainSelectImageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the ConstraintLayout root is returned rather than parent.
    View root = inflater.inflate(R.layout.item_lora_train_select_image_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the constructor cast throws ClassCastException;
   * children of the wrong class fail with ClassCastException when assigned.
   */
  @NonNull
  public static ItemLoraTrainSelectImageHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // If stubHintIcon is found but stubHintSpaceBottom is not, id ends as
    // R.id.stubHintSpaceBottom, and stubHintText and textSelectCount are never searched.
    missingId: {
      id = R.id.stubBgHint;
      View stubBgHint = ViewBindings.findChildViewById(rootView, id);
      if (stubBgHint == null) {
        break missingId;
      }

      id = R.id.stubHintIcon;
      AppCompatImageView stubHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (stubHintIcon == null) {
        break missingId;
      }

      id = R.id.stubHintSpaceBottom;
      Space stubHintSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (stubHintSpaceBottom == null) {
        break missingId;
      }

      id = R.id.stubHintText;
      MaterialTextView stubHintText = ViewBindings.findChildViewById(rootView, id);
      if (stubHintText == null) {
        break missingId;
      }

      id = R.id.textSelectCount;
      MaterialTextView textSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (textSelectCount == null) {
        break missingId;
      }

      return new ItemLoraTrainSelectImageHeaderBinding((ConstraintLayout) rootView, stubBgHint,
          stubHintIcon, stubHintSpaceBottom, stubHintText, textSelectCount);
    }
    // The message names the missing view by its package:type/entry resource name rather than by
    // its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
