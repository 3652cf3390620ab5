/*
 * Binds view_profile_user_info, a ConstraintLayout with twenty-six named children: images, text
 * views, buttons, cards, plain views, and the ConstraintLayout helpers Barrier and Group. inflate
 * creates the layout and hands its root to bind. bind looks up each child by id in the same
 * alphabetical order as the fields, stops at the first absent one and throws NullPointerException
 * with its resource name. Only when all twenty-six are found does bind call the private
 * constructor, so callers can use any field without a null check.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.ManageMembershipButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ViewProfileUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions itself from the views the layout
   * references. bind still requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierMembershipBanner;

  @NonNull
  public final MaterialCardView clickFollower;

  @NonNull
  public final MaterialCardView clickFollowing;

  @NonNull
  public final AppCompatImageView coverMembershipBanner;

  @NonNull
  public final FloatingActionButton funcEditCover;

  @NonNull
  public final MaterialButton funcFollowOrBlock;

  /**
   * Typed as the app's own ManageMembershipButton, so the layout's view with this id must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ManageMembershipButton funcManageMembership;

  @NonNull
  public final MaterialButton funcMoreCredits;

  @NonNull
  public final MaterialButton funcSetting;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of each view the
   * layout lists in it, so callers can show or hide several views with one call.
   */
  @NonNull
  public final Group groupAmount;

  /**
   * Another Group; its visibility spreads to its member views the same way as with groupAmount.
   */
  @NonNull
  public final Group groupFuncMe;

  @NonNull
  public final Group groupHoverAddImage;

  /**
   * Typed only as View, so this field offers no widget-specific methods; the layout may use any
   * view class for this id.
   */
  @NonNull
  public final View hoverMembership;

  @NonNull
  public final AppCompatImageView markAvatarMembership;

  @NonNull
  public final AppCompatImageView markXmas;

  @NonNull
  public final AppCompatImageView stubAddImage;

  @NonNull
  public final AppCompatImageView stubAmount;

  /**
   * Also typed as plain View, so any view class with this id in the layout satisfies bind.
   */
  @NonNull
  public final View stubBgAddImage;

  @NonNull
  public final MaterialTextView stubFollowerCount;

  @NonNull
  public final MaterialTextView stubFollowingCount;

  @NonNull
  public final MaterialTextView textAmount;

  @NonNull
  public final MaterialTextView textFollowerCount;

  @NonNull
  public final MaterialTextView textFollowingCount;

  @NonNull
  public final AppCompatImageView userAvatar;

  @NonNull
  public final MaterialCardView userAvatarContainer;

  @NonNull
  public final MaterialTextView userName;

  /**
   * The parameter order matches the argument list in bind, and both lists must change together.
   * Many parameters share a type, such as the eight MaterialTextViews, so a swapped pair would
   * still compile but fill the wrong fields.
   */
  private ViewProfileUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierMembershipBanner, @NonNull MaterialCardView clickFollower,
      @NonNull MaterialCardView clickFollowing, @NonNull AppCompatImageView coverMembershipBanner,
      @NonNull FloatingActionButton funcEditCover, @NonNull MaterialButton funcFollowOrBlock,
      @NonNull ManageMembershipButton funcManageMembership, @NonNull MaterialButton funcMoreCredits,
      @NonNull MaterialButton funcSetting, @NonNull Group groupAmount, @NonNull Group groupFuncMe,
      @NonNull Group groupHoverAddImage, @NonNull View hoverMembership,
      @NonNull AppCompatImageView markAvatarMembership, @NonNull AppCompatImageView markXmas,
      @NonNull AppCompatImageView stubAddImage, @NonNull AppCompatImageView stubAmount,
      @NonNull View stubBgAddImage, @NonNull MaterialTextView stubFollowerCount,
      @NonNull MaterialTextView stubFollowingCount, @NonNull MaterialTextView textAmount,
      @NonNull MaterialTextView textFollowerCount, @NonNull MaterialTextView textFollowingCount,
      @NonNull AppCompatImageView userAvatar, @NonNull MaterialCardView userAvatarContainer,
      @NonNull MaterialTextView userName) {
    this.rootView = rootView;
    this.barrierMembershipBanner = barrierMembershipBanner;
    this.clickFollower = clickFollower;
    this.clickFollowing = clickFollowing;
    this.coverMembershipBanner = coverMembershipBanner;
    this.funcEditCover = funcEditCover;
    this.funcFollowOrBlock = funcFollowOrBlock;
    this.funcManageMembership = funcManageMembership;
    this.funcMoreCredits = funcMoreCredits;
    this.funcSetting = funcSetting;
    this.groupAmount = groupAmount;
    this.groupFuncMe = groupFuncMe;
    this.groupHoverAddImage = groupHoverAddImage;
    this.hoverMembership = hoverMembership;
    this.markAvatarMembership = markAvatarMembership;
    this.markXmas = markXmas;
    this.stubAddImage = stubAddImage;
    this.stubAmount = stubAmount;
    this.stubBgAddImage = stubBgAddImage;
    this.stubFollowerCount = stubFollowerCount;
    this.stubFollowingCount = stubFollowingCount;
    this.textAmount = textAmount;
    this.textFollowerCount = textFollowerCount;
    this.textFollowingCount = textFollowingCount;
    this.userAvatar = userAvatar;
    this.userAvatarContainer = userAvatarContainer;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; the caller must add getRoot to a parent
   * itself.
   */
  @NonNull
  public static ViewProfileUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned view is the
    // inflated ConstraintLayout that bind searches and casts. Passing parent still gives the root
    // layout params suited to it.
    View root = inflater.inflate(R.layout.view_profile_user_info, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since parent is dereferenced here without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileUserInfoBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so a layout that lacks several ids reports only the earliest.
    // For example, if both clickFollower and userName are absent, only clickFollower is named.
    missingId: {
      id = R.id.barrierMembershipBanner;
      // findChildViewById is generic; a view that has this id but is not a Barrier throws
      // ClassCastException at the assignment instead of reaching the break.
      Barrier barrierMembershipBanner = ViewBindings.findChildViewById(rootView, id);
      if (barrierMembershipBanner == null) {
        break missingId;
      }

      id = R.id.clickFollower;
      MaterialCardView clickFollower = ViewBindings.findChildViewById(rootView, id);
      if (clickFollower == null) {
        break missingId;
      }

      id = R.id.clickFollowing;
      MaterialCardView clickFollowing = ViewBindings.findChildViewById(rootView, id);
      if (clickFollowing == null) {
        break missingId;
      }

      id = R.id.coverMembershipBanner;
      AppCompatImageView coverMembershipBanner = ViewBindings.findChildViewById(rootView, id);
      if (coverMembershipBanner == null) {
        break missingId;
      }

      id = R.id.funcEditCover;
      FloatingActionButton funcEditCover = ViewBindings.findChildViewById(rootView, id);
      if (funcEditCover == null) {
        break missingId;
      }

      id = R.id.funcFollowOrBlock;
      MaterialButton funcFollowOrBlock = ViewBindings.findChildViewById(rootView, id);
      if (funcFollowOrBlock == null) {
        break missingId;
      }

      id = R.id.funcManageMembership;
      // The custom view class must match exactly or extend ManageMembershipButton; a plain button
      // with this id fails the assignment.
      ManageMembershipButton funcManageMembership = ViewBindings.findChildViewById(rootView, id);
      if (funcManageMembership == null) {
        break missingId;
      }

      id = R.id.funcMoreCredits;
      MaterialButton funcMoreCredits = ViewBindings.findChildViewById(rootView, id);
      if (funcMoreCredits == null) {
        break missingId;
      }

      id = R.id.funcSetting;
      MaterialButton funcSetting = ViewBindings.findChildViewById(rootView, id);
      if (funcSetting == null) {
        break missingId;
      }

      id = R.id.groupAmount;
      Group groupAmount = ViewBindings.findChildViewById(rootView, id);
      if (groupAmount == null) {
        break missingId;
      }

      id = R.id.groupFuncMe;
      Group groupFuncMe = ViewBindings.findChildViewById(rootView, id);
      if (groupFuncMe == null) {
        break missingId;
      }

      id = R.id.groupHoverAddImage;
      Group groupHoverAddImage = ViewBindings.findChildViewById(rootView, id);
      if (groupHoverAddImage == null) {
        break missingId;
      }

      id = R.id.hoverMembership;
      View hoverMembership = ViewBindings.findChildViewById(rootView, id);
      if (hoverMembership == null) {
        break missingId;
      }

      id = R.id.markAvatarMembership;
      AppCompatImageView markAvatarMembership = ViewBindings.findChildViewById(rootView, id);
      if (markAvatarMembership == null) {
        break missingId;
      }

      id = R.id.markXmas;
      AppCompatImageView markXmas = ViewBindings.findChildViewById(rootView, id);
      if (markXmas == null) {
        break missingId;
      }

      id = R.id.stubAddImage;
      AppCompatImageView stubAddImage = ViewBindings.findChildViewById(rootView, id);
      if (stubAddImage == null) {
        break missingId;
      }

      id = R.id.stubAmount;
      AppCompatImageView stubAmount = ViewBindings.findChildViewById(rootView, id);
      if (stubAmount == null) {
        break missingId;
      }

      id = R.id.stubBgAddImage;
      View stubBgAddImage = ViewBindings.findChildViewById(rootView, id);
      if (stubBgAddImage == null) {
        break missingId;
      }

      id = R.id.stubFollowerCount;
      MaterialTextView stubFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (stubFollowerCount == null) {
        break missingId;
      }

      id = R.id.stubFollowingCount;
      MaterialTextView stubFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (stubFollowingCount == null) {
        break missingId;
      }

      id = R.id.textAmount;
      MaterialTextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textFollowerCount;
      MaterialTextView textFollowerCount = ViewBindings.findChildViewById(rootView, id);
      if (textFollowerCount == null) {
        break missingId;
      }

      id = R.id.textFollowingCount;
      MaterialTextView textFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (textFollowingCount == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      AppCompatImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userAvatarContainer;
      MaterialCardView userAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarContainer == null) {
        break missingId;
      }

      id = R.id.userName;
      MaterialTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-six lookups pass, so bind on a
      // view of another class throws ClassCastException here.
      return new ViewProfileUserInfoBinding((ConstraintLayout) rootView, barrierMembershipBanner,
          clickFollower, clickFollowing, coverMembershipBanner, funcEditCover, funcFollowOrBlock,
          funcManageMembership, funcMoreCredits, funcSetting, groupAmount, groupFuncMe,
          groupHoverAddImage, hoverMembership, markAvatarMembership, markXmas, stubAddImage,
          stubAmount, stubBgAddImage, stubFollowerCount, stubFollowingCount, textAmount,
          textFollowerCount, textFollowingCount, userAvatar, userAvatarContainer, userName);
    }
    // id holds the id of the lookup that broke, for example R.id.markXmas when every view before
    // it was found and it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
