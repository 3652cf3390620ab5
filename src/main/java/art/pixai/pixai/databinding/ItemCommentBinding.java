/*
 * Wraps the views of the item_comment layout, a ConstraintLayout root with an avatar in a card, a
 * title, the comment text, a date and an anchor view, in one immutable object. Both inflate
 * overloads finish in bind, which returns a binding only when all six child views are found and
 * throws otherwise.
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

/**
 * Typed holder for one inflated item_comment root; only bind creates instances.
 */
public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final MaterialCardView avatarContainer;

  @NonNull
  public final MaterialTextView commentContent;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final View stubAnchorMore;

  @NonNull
  public final MaterialTextView title;

  private ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatar,
      @NonNull MaterialCardView avatarContainer, @NonNull MaterialTextView commentContent,
      @NonNull MaterialTextView date, @NonNull View stubAnchorMore,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.commentContent = commentContent;
    this.date = date;
    this.stubAnchorMore = stubAnchorMore;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the layout root; it is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that finds nothing breaks out here, skipping the return and falling through to
    // the throw.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      MaterialCardView avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.commentContent;
      MaterialTextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.stubAnchorMore;
      View stubAnchorMore = ViewBindings.findChildViewById(rootView, id);
      if (stubAnchorMore == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a ConstraintLayout fails
      // the cast with ClassCastException instead.
      return new ItemCommentBinding((ConstraintLayout) rootView, avatar, avatarContainer,
          commentContent, date, stubAnchorMore, title);
    }
    // id holds the id whose lookup failed, so if, say, date is missing while avatar,
    // avatarContainer and commentContent were found, the message names date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
