/*
 * Binds the item_genration_model_in_list layout to typed references: its root ConstraintLayout and
 * eleven child views. Callers either use inflate, which builds the view tree from the layout
 * resource and hands it straight to bind, or call bind on a tree inflated elsewhere. bind looks up
 * each child ID in a fixed order, and the private constructor runs only after every lookup has
 * succeeded, so every public field of a returned instance is non-null. All fields are final and
 * set once, so a binding stays tied to the one view tree it was built from.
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
import art.pixai.pixai.ui.views.GenerationModelMarkView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemGenrationModelInListBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is kept private and exposed through getRoot with its
   * concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton funcPublish;

  @NonNull
  public final Group groupOtherDisplay;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final MaterialButton likeBtn;

  @NonNull
  public final MaterialTextView loraTitle;

  @NonNull
  public final MaterialTextView loraUse;

  @NonNull
  public final View stubTrainingHover;

  @NonNull
  public final GenerationModelMarkView stubTypeMark;

  @NonNull
  public final MaterialTextView textTrainProcess;

  @NonNull
  public final MaterialTextView textTrainStatus;

  /**
   * Private so that bind is the only way to create an instance. Adding a view means adding a
   * field, a constructor parameter, an assignment and a lookup in bind, all in the same order.
   */
  private ItemGenrationModelInListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton funcPublish, @NonNull Group groupOtherDisplay,
      @NonNull AppCompatImageView image, @NonNull MaterialCardView imageContainer,
      @NonNull MaterialButton likeBtn, @NonNull MaterialTextView loraTitle,
      @NonNull MaterialTextView loraUse, @NonNull View stubTrainingHover,
      @NonNull GenerationModelMarkView stubTypeMark, @NonNull MaterialTextView textTrainProcess,
      @NonNull MaterialTextView textTrainStatus) {
    this.rootView = rootView;
    this.funcPublish = funcPublish;
    this.groupOtherDisplay = groupOtherDisplay;
    this.image = image;
    this.imageContainer = imageContainer;
    this.likeBtn = likeBtn;
    this.loraTitle = loraTitle;
    this.loraUse = loraUse;
    this.stubTrainingHover = stubTrainingHover;
    this.stubTypeMark = stubTypeMark;
    this.textTrainProcess = textTrainProcess;
    this.textTrainStatus = textTrainStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container from which to derive the root's
   * layout params.
   */
  @NonNull
  public static ItemGenrationModelInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenrationModelInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent only supplies layout params here. Attaching
    // happens in the addView call below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_genration_model_in_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenrationModelInListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that failed.
    // Reaching the return means all eleven views were found.
    missingId: {
      id = R.id.funcPublish;
      MaterialButton funcPublish = ViewBindings.findChildViewById(rootView, id);
      if (funcPublish == null) {
        break missingId;
      }

      id = R.id.groupOtherDisplay;
      Group groupOtherDisplay = ViewBindings.findChildViewById(rootView, id);
      if (groupOtherDisplay == null) {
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

      id = R.id.likeBtn;
      MaterialButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.loraTitle;
      MaterialTextView loraTitle = ViewBindings.findChildViewById(rootView, id);
      if (loraTitle == null) {
        break missingId;
      }

      id = R.id.loraUse;
      MaterialTextView loraUse = ViewBindings.findChildViewById(rootView, id);
      if (loraUse == null) {
        break missingId;
      }

      id = R.id.stubTrainingHover;
      View stubTrainingHover = ViewBindings.findChildViewById(rootView, id);
      if (stubTrainingHover == null) {
        break missingId;
      }

      id = R.id.stubTypeMark;
      GenerationModelMarkView stubTypeMark = ViewBindings.findChildViewById(rootView, id);
      if (stubTypeMark == null) {
        break missingId;
      }

      id = R.id.textTrainProcess;
      MaterialTextView textTrainProcess = ViewBindings.findChildViewById(rootView, id);
      if (textTrainProcess == null) {
        break missingId;
      }

      id = R.id.textTrainStatus;
      MaterialTextView textTrainStatus = ViewBindings.findChildViewById(rootView, id);
      if (textTrainStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout,
      // even when every child lookup succeeded.
      return new ItemGenrationModelInListBinding((ConstraintLayout) rootView, funcPublish,
          groupOtherDisplay, image, imageContainer, likeBtn, loraTitle, loraUse,
          stubTrainingHover, stubTypeMark, textTrainProcess, textTrainStatus);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a
    // missing likeBtn is reported by its resource name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
