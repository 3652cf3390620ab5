/*
 * Inflates item_notification and binds its ConstraintLayout root to an avatar and a content image,
 * each inside its own MaterialCardView, plus an unread marker and two text views for content and
 * time. Both inflate overloads hand the view to bind, which resolves all seven children in order
 * and throws on the first absent ID, so every holder has each field set.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final MaterialCardView avatarContainer;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView imageContainer;

  /**
   * Typed as plain View, so the marker can be any kind of view in the layout.
   */
  @NonNull
  public final View markUnread;

  @NonNull
  public final MaterialTextView notificationContent;

  @NonNull
  public final MaterialTextView notificationTime;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull MaterialCardView avatarContainer,
      @NonNull AppCompatImageView image, @NonNull MaterialCardView imageContainer,
      @NonNull View markUnread, @NonNull MaterialTextView notificationContent,
      @NonNull MaterialTextView notificationTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.image = image;
    this.imageContainer = imageContainer;
    this.markUnread = markUnread;
    this.notificationContent = notificationContent;
    this.notificationTime = notificationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflater still applies the parent's layout parameters; the
    // addView below does the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its ID and breaks to the throw; with image missing, avatar and
    // avatarContainer are found, id becomes R.id.image and the later four lookups are skipped.
    missingId: {
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      // IDs in this layout mix snake_case and camelCase: avatar_container binds to the
      // avatarContainer field, and image_container, notification_content and notification_time
      // bind to their camelCase fields, so renaming an ID in the layout must be matched here.
      MaterialCardView avatarContainer = ViewBindings.findChildViewById(rootView, R.id.avatar_container);
      if (avatarContainer == null) {
        id = R.id.avatar_container;
        break missingId;
      }

      AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      MaterialCardView imageContainer = ViewBindings.findChildViewById(rootView, R.id.image_container);
      if (imageContainer == null) {
        id = R.id.image_container;
        break missingId;
      }

      View markUnread = ViewBindings.findChildViewById(rootView, R.id.markUnread);
      if (markUnread == null) {
        id = R.id.markUnread;
        break missingId;
      }

      MaterialTextView notificationContent = ViewBindings.findChildViewById(rootView, R.id.notification_content);
      if (notificationContent == null) {
        id = R.id.notification_content;
        break missingId;
      }

      MaterialTextView notificationTime = ViewBindings.findChildViewById(rootView, R.id.notification_time);
      if (notificationTime == null) {
        id = R.id.notification_time;
        break missingId;
      }

      return new ItemNotificationBinding((ConstraintLayout) rootView, avatar, avatarContainer, image,
          imageContainer, markUnread, notificationContent, notificationTime);
    }
    // The numeric ID is turned into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
