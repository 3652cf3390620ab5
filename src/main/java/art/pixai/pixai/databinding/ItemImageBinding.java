/*
 * Binds the item_image layout, whose root is a MaterialCardView, to typed references for thirteen
 * child views. inflate builds the tree from the layout resource and delegates to bind. bind
 * resolves each ID in turn and constructs the binding only when none is missing. If one is
 * missing, it throws a NullPointerException that names the first missing ID in lookup order.
 * Callers read the public final fields directly and use getRoot to add the card to a container or
 * to return it as an item view.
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
import art.pixai.pixai.ui.views.ArtworkTypeMark;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class ItemImageBinding implements ViewBinding {
  /**
   * The card at the top of the tree. getRoot returns this same object.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final MaterialCardView avatarContainer;

  @NonNull
  public final MaterialCheckBox checkMark;

  @NonNull
  public final View clickAuthor;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView desc;

  @NonNull
  public final View hoverImageBottom;

  @NonNull
  public final View hoverMembership;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton likeBtn;

  @NonNull
  public final ArtworkTypeMark markArtworkType;

  @NonNull
  public final AppCompatImageView markMembership;

  @NonNull
  public final MaterialTextView title;

  private ItemImageBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView avatar,
      @NonNull MaterialCardView avatarContainer, @NonNull MaterialCheckBox checkMark,
      @NonNull View clickAuthor, @NonNull ConstraintLayout container, @NonNull MaterialTextView desc,
      @NonNull View hoverImageBottom, @NonNull View hoverMembership,
      @NonNull AppCompatImageView image, @NonNull MaterialButton likeBtn,
      @NonNull ArtworkTypeMark markArtworkType, @NonNull AppCompatImageView markMembership,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.checkMark = checkMark;
    this.clickAuthor = clickAuthor;
    this.container = container;
    this.desc = desc;
    this.hoverImageBottom = hoverImageBottom;
    this.hoverMembership = hoverMembership;
    this.image = image;
    this.likeBtn = likeBtn;
    this.markArtworkType = markArtworkType;
    this.markMembership = markMembership;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The root then carries no layout
   * params from a container.
   */
  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the card from the parent's
    // layout params without adding it. The explicit addView below does the attaching, so
    // attachToParent true with a null parent would fail there.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in the order of the constructor parameters. If several views are missing, only
    // the first one in this order is reported.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The resource ID uses underscores while the field is camelCase. Because the error message
      // uses the resource name, a failure here mentions avatar_container, not avatarContainer.
      id = R.id.avatar_container;
      MaterialCardView avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.checkMark;
      MaterialCheckBox checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.click_author;
      View clickAuthor = ViewBindings.findChildViewById(rootView, id);
      if (clickAuthor == null) {
        break missingId;
      }

      // Typed as ConstraintLayout while the root is a MaterialCardView, so this field and getRoot
      // can never refer to the same object.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.desc;
      MaterialTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.hover_image_bottom;
      View hoverImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (hoverImageBottom == null) {
        break missingId;
      }

      id = R.id.hoverMembership;
      View hoverMembership = ViewBindings.findChildViewById(rootView, id);
      if (hoverMembership == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Like avatar_container, click_author and hover_image_bottom, this ID's resource name
      // differs from its field name (likeBtn). Renaming either one does not rename the other.
      id = R.id.like_btn;
      MaterialButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.markArtworkType;
      ArtworkTypeMark markArtworkType = ViewBindings.findChildViewById(rootView, id);
      if (markArtworkType == null) {
        break missingId;
      }

      id = R.id.markMembership;
      AppCompatImageView markMembership = ViewBindings.findChildViewById(rootView, id);
      if (markMembership == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the passed root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new ItemImageBinding((MaterialCardView) rootView, avatar, avatarContainer, checkMark,
          clickAuthor, container, desc, hoverImageBottom, hoverMembership, image, likeBtn,
          markArtworkType, markMembership, title);
    }
    // The label block ends here, so this line runs only after a break. id is the value assigned
    // just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
