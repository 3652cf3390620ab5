/*
 * Holds typed references to the views of the item_tasks layout, whose root is a MaterialCardView,
 * so callers can reach them without repeated id lookups. Both inflate overloads create the layout
 * and pass it to bind. bind fetches ten required children by id and either builds the holder or
 * throws, naming the first absent id. Each reference is fixed at construction, and the holder
 * keeps no other state, so each inflated view tree needs its own instance.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class ItemTasksBinding implements ViewBinding {
  /**
   * Kept private and typed as the card so that getRoot returns the concrete card type instead of a
   * plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCheckBox checkMark;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton funcStatus;

  @NonNull
  public final LottieAnimationView generatingView;

  /**
   * This is a ConstraintLayout helper rather than a drawn view; changing its visibility applies to
   * the views it references in the layout.
   */
  @NonNull
  public final Group groupExtraContent;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView imageExtraContent;

  @NonNull
  public final MaterialTextView textExtraContent;

  @NonNull
  public final MaterialTextView time;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so the only way to get an instance is bind, which first makes sure every argument was
   * found.
   */
  private ItemTasksBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCheckBox checkMark,
      @NonNull ConstraintLayout container, @NonNull MaterialButton funcStatus,
      @NonNull LottieAnimationView generatingView, @NonNull Group groupExtraContent,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView imageExtraContent,
      @NonNull MaterialTextView textExtraContent, @NonNull MaterialTextView time,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.container = container;
    this.funcStatus = funcStatus;
    this.generatingView = generatingView;
    this.groupExtraContent = groupExtraContent;
    this.image = image;
    this.imageExtraContent = imageExtraContent;
    this.textExtraContent = textExtraContent;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes are not resolved against any container,
    // and the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout params from it, but attaching is left to the
    // step below rather than to the inflater.
    View root = inflater.inflate(R.layout.item_tasks, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTasksBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    // Children are looked up in a fixed order, so when several are absent the error names the
    // earliest; with both time and title missing, the message names time.
    missingId: {
      id = R.id.checkMark;
      // The generic lookup casts to the declared type, so a view with this id but of another class
      // throws ClassCastException instead of being reported as missing.
      MaterialCheckBox checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.funcStatus;
      MaterialButton funcStatus = ViewBindings.findChildViewById(rootView, id);
      if (funcStatus == null) {
        break missingId;
      }

      id = R.id.generatingView;
      LottieAnimationView generatingView = ViewBindings.findChildViewById(rootView, id);
      if (generatingView == null) {
        break missingId;
      }

      id = R.id.groupExtraContent;
      Group groupExtraContent = ViewBindings.findChildViewById(rootView, id);
      if (groupExtraContent == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageExtraContent;
      AppCompatImageView imageExtraContent = ViewBindings.findChildViewById(rootView, id);
      if (imageExtraContent == null) {
        break missingId;
      }

      id = R.id.textExtraContent;
      MaterialTextView textExtraContent = ViewBindings.findChildViewById(rootView, id);
      if (textExtraContent == null) {
        break missingId;
      }

      id = R.id.time;
      MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the
      // given root is not a MaterialCardView.
      return new ItemTasksBinding((MaterialCardView) rootView, checkMark, container, funcStatus,
          generatingView, groupExtraContent, image, imageExtraContent, textExtraContent, time,
          title);
    }
    // Turns the numeric id into its full resource name, of the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
