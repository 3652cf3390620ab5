/*
 * Inflates item_manga_header and binds its ConstraintLayout root to six child views covering the
 * author block, a like button and the title. The two inflate overloads funnel into bind, and bind
 * is the only caller of the private constructor, so every field is non-null once a holder exists.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemMangaHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView authorAvatar;

  @NonNull
  public final CardView authorAvatarContainer;

  @NonNull
  public final MaterialTextView authorName;

  @NonNull
  public final MaterialCardView clickAuthor;

  @NonNull
  public final MaterialButton funcLike;

  @NonNull
  public final MaterialTextView textTitle;

  private ItemMangaHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView authorAvatar, @NonNull CardView authorAvatarContainer,
      @NonNull MaterialTextView authorName, @NonNull MaterialCardView clickAuthor,
      @NonNull MaterialButton funcLike, @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorAvatarContainer = authorAvatarContainer;
    this.authorName = authorName;
    this.clickAuthor = clickAuthor;
    this.funcLike = funcLike;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMangaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMangaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the root take layout parameters from
    // that parent; the optional addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_manga_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMangaHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in the same order as the constructor's parameters, and the first
    // missing ID ends the search, so a layout missing both authorName and textTitle reports only
    // authorName.
    missingId: {
      AppCompatImageView authorAvatar = ViewBindings.findChildViewById(rootView, R.id.authorAvatar);
      if (authorAvatar == null) {
        id = R.id.authorAvatar;
        break missingId;
      }

      CardView authorAvatarContainer = ViewBindings.findChildViewById(rootView, R.id.authorAvatarContainer);
      if (authorAvatarContainer == null) {
        id = R.id.authorAvatarContainer;
        break missingId;
      }

      MaterialTextView authorName = ViewBindings.findChildViewById(rootView, R.id.authorName);
      if (authorName == null) {
        id = R.id.authorName;
        break missingId;
      }

      MaterialCardView clickAuthor = ViewBindings.findChildViewById(rootView, R.id.clickAuthor);
      if (clickAuthor == null) {
        id = R.id.clickAuthor;
        break missingId;
      }

      MaterialButton funcLike = ViewBindings.findChildViewById(rootView, R.id.funcLike);
      if (funcLike == null) {
        id = R.id.funcLike;
        break missingId;
      }

      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
      if (textTitle == null) {
        id = R.id.textTitle;
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type throws
      // ClassCastException here rather than the missing-ID error.
      return new ItemMangaHeaderBinding((ConstraintLayout) rootView, authorAvatar,
          authorAvatarContainer, authorName, clickAuthor, funcLike, textTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
