/*
 * Holds direct references to the views of the item_contest_image layout, so callers reach each one
 * without repeated lookups. Both inflate overloads turn the layout resource into a view tree and
 * pass its root to bind. bind looks up sixteen child ids in a fixed order and stops at the first
 * one that is absent. When all are present, it passes them with the root to the private
 * constructor. Every field is final and set once, so an instance never changes after bind returns
 * it.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.ArtworkTypeMark;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemContestImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final MaterialCardView avatarContainer;

  /**
   * Declared as a plain View rather than a widget subclass, so only View methods are available
   * without a cast; hoverImageBottom and hoverMembership are the same.
   */
  @NonNull
  public final View clickAuthor;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialCardView containerRank;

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
  public final AppCompatImageView markRank;

  @NonNull
  public final LinearLayoutCompat rankGroup;

  @NonNull
  public final MaterialTextView textRank;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private: bind is the only code that creates an instance, and it does so only after every
   * lookup has returned non-null, which is what keeps the NonNull annotations true.
   */
  private ItemContestImageBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView avatar,
      @NonNull MaterialCardView avatarContainer, @NonNull View clickAuthor,
      @NonNull ConstraintLayout container, @NonNull MaterialCardView containerRank,
      @NonNull MaterialTextView desc, @NonNull View hoverImageBottom, @NonNull View hoverMembership,
      @NonNull AppCompatImageView image, @NonNull MaterialButton likeBtn,
      @NonNull ArtworkTypeMark markArtworkType, @NonNull AppCompatImageView markMembership,
      @NonNull AppCompatImageView markRank, @NonNull LinearLayoutCompat rankGroup,
      @NonNull MaterialTextView textRank, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.clickAuthor = clickAuthor;
    this.container = container;
    this.containerRank = containerRank;
    this.desc = desc;
    this.hoverImageBottom = hoverImageBottom;
    this.hoverMembership = hoverMembership;
    this.image = image;
    this.likeBtn = likeBtn;
    this.markArtworkType = markArtworkType;
    this.markMembership = markMembership;
    this.markRank = markRank;
    this.rankGroup = rankGroup;
    this.textRank = textRank;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContestImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent and the
    // caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContestImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because inflate would otherwise return
    // the parent instead of the layout's root; the parent only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_contest_image, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContestImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block knows which view was absent; reaching the return inside
    // means all sixteen were found.
    missingId: {
      id = R.id.avatar;
      // The lookup is generic and takes its type from this assignment, so a view with this id but
      // of another class throws ClassCastException here rather than returning null.
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      MaterialCardView avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.click_author;
      View clickAuthor = ViewBindings.findChildViewById(rootView, id);
      if (clickAuthor == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerRank;
      MaterialCardView containerRank = ViewBindings.findChildViewById(rootView, id);
      if (containerRank == null) {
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

      id = R.id.markRank;
      AppCompatImageView markRank = ViewBindings.findChildViewById(rootView, id);
      if (markRank == null) {
        break missingId;
      }

      id = R.id.rankGroup;
      LinearLayoutCompat rankGroup = ViewBindings.findChildViewById(rootView, id);
      if (rankGroup == null) {
        break missingId;
      }

      id = R.id.textRank;
      MaterialTextView textRank = ViewBindings.findChildViewById(rootView, id);
      if (textRank == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView; any other root class would throw
      // ClassCastException here.
      return new ItemContestImageBinding((MaterialCardView) rootView, avatar, avatarContainer,
          clickAuthor, container, containerRank, desc, hoverImageBottom, hoverMembership, image,
          likeBtn, markArtworkType, markMembership, markRank, rankGroup, textRank, title);
    }
    // Turns the numeric id into its resource name for the message. For example, if both desc and
    // title are absent, the checks stop at desc, so only desc is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
