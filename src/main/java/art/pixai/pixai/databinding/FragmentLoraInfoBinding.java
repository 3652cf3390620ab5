/*
 * Holds typed references to the views of the fragment_lora_info layout, so callers read fields
 * instead of looking up ids. Every instance comes from bind, which both inflate overloads end in.
 * bind resolves all required ids under the root in a fixed order, then either passes them to the
 * private constructor or throws naming the first id it could not find. The root must be a
 * CoordinatorLayout, because bind casts it. All fields are final, so a binding stays tied to the
 * one hierarchy it was built from.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentLoraInfoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as CoordinatorLayout
   * rather than plain View, so callers can use CoordinatorLayout methods without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView avatarPostUser;

  @NonNull
  public final CardView avatarPostUserContainer;

  @NonNull
  public final MaterialCardView clickPostUser;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility is applied to every view whose
   * id the layout lists in it, so one call shows or hides all of its referenced views, and
   * groupTrainer works the same way for its own set.
   */
  @NonNull
  public final Group groupTags;

  @NonNull
  public final Group groupTrainer;

  @NonNull
  public final MaterialTextView permissionCommercialUse;

  @NonNull
  public final MaterialTextView permissionCreditAuthor;

  @NonNull
  public final MaterialTextView permissionPersonalUse;

  @NonNull
  public final MaterialTextView permissionShareOnline;

  @NonNull
  public final MaterialTextView postUserName;

  @NonNull
  public final ConstraintLayout sheetContainer;

  @NonNull
  public final MaterialDivider stubDividerPermission;

  @NonNull
  public final MaterialDivider stubDividerTags;

  @NonNull
  public final MaterialDivider stubDividerTrainedAuthor;

  @NonNull
  public final MaterialTextView stubPermission;

  @NonNull
  public final MaterialTextView stubPostUser;

  /**
   * Comes from the id stub_space; the field name is that id turned into camelCase, so searching
   * the layout for stubSpace will not find it.
   */
  @NonNull
  public final Space stubSpace;

  @NonNull
  public final MaterialTextView stubTrainedAuthor;

  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final MaterialTextView textTrainedAuthor;

  /**
   * Private, so bind is the only way to get an instance; it stores views bind has already checked
   * for null and does no checks of its own.
   */
  private FragmentLoraInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView avatarPostUser, @NonNull CardView avatarPostUserContainer,
      @NonNull MaterialCardView clickPostUser, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull Group groupTags, @NonNull Group groupTrainer,
      @NonNull MaterialTextView permissionCommercialUse,
      @NonNull MaterialTextView permissionCreditAuthor,
      @NonNull MaterialTextView permissionPersonalUse,
      @NonNull MaterialTextView permissionShareOnline, @NonNull MaterialTextView postUserName,
      @NonNull ConstraintLayout sheetContainer, @NonNull MaterialDivider stubDividerPermission,
      @NonNull MaterialDivider stubDividerTags, @NonNull MaterialDivider stubDividerTrainedAuthor,
      @NonNull MaterialTextView stubPermission, @NonNull MaterialTextView stubPostUser,
      @NonNull Space stubSpace, @NonNull MaterialTextView stubTrainedAuthor,
      @NonNull FlexboxLayout tagContainer, @NonNull MaterialTextView textTrainedAuthor) {
    this.rootView = rootView;
    this.avatarPostUser = avatarPostUser;
    this.avatarPostUserContainer = avatarPostUserContainer;
    this.clickPostUser = clickPostUser;
    this.dragHandle = dragHandle;
    this.groupTags = groupTags;
    this.groupTrainer = groupTrainer;
    this.permissionCommercialUse = permissionCommercialUse;
    this.permissionCreditAuthor = permissionCreditAuthor;
    this.permissionPersonalUse = permissionPersonalUse;
    this.permissionShareOnline = permissionShareOnline;
    this.postUserName = postUserName;
    this.sheetContainer = sheetContainer;
    this.stubDividerPermission = stubDividerPermission;
    this.stubDividerTags = stubDividerTags;
    this.stubDividerTrainedAuthor = stubDividerTrainedAuthor;
    this.stubPermission = stubPermission;
    this.stubPostUser = stubPostUser;
    this.stubSpace = stubSpace;
    this.stubTrainedAuthor = stubTrainedAuthor;
    this.tagContainer = tagContainer;
    this.textTrainedAuthor = textTrainedAuthor;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the root is not attached, and with no parent
   * to build layout params from, the root's layout attributes are not turned into params.
   */
  @NonNull
  public static FragmentLoraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a non-null parent, because the root is added
   * with parent.addView; when false, parent may be null and only informs inflation.
   */
  @NonNull
  public static FragmentLoraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so LayoutInflater returns the layout's own root, not parent;
    // passing parent still lets the root's layout attributes become params of the parent's type.
    View root = inflater.inflate(R.layout.fragment_lora_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the twenty-one required ids is searched below rootView, in field order, and each
   * result is checked before the next lookup. The first null ends the search, so a hierarchy
   * missing several views reports only the earliest one in this order.
   */
  @NonNull
  public static FragmentLoraInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so it still holds the unfound id when a break happens. A
      // view of another class under this id fails with ClassCastException at the assignment, not
      // with a null.
      id = R.id.avatarPostUser;
      AppCompatImageView avatarPostUser = ViewBindings.findChildViewById(rootView, id);
      if (avatarPostUser == null) {
        break missingId;
      }

      id = R.id.avatarPostUserContainer;
      CardView avatarPostUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarPostUserContainer == null) {
        break missingId;
      }

      id = R.id.clickPostUser;
      MaterialCardView clickPostUser = ViewBindings.findChildViewById(rootView, id);
      if (clickPostUser == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.groupTags;
      Group groupTags = ViewBindings.findChildViewById(rootView, id);
      if (groupTags == null) {
        break missingId;
      }

      id = R.id.groupTrainer;
      Group groupTrainer = ViewBindings.findChildViewById(rootView, id);
      if (groupTrainer == null) {
        break missingId;
      }

      id = R.id.permissionCommercialUse;
      MaterialTextView permissionCommercialUse = ViewBindings.findChildViewById(rootView, id);
      if (permissionCommercialUse == null) {
        break missingId;
      }

      id = R.id.permissionCreditAuthor;
      MaterialTextView permissionCreditAuthor = ViewBindings.findChildViewById(rootView, id);
      if (permissionCreditAuthor == null) {
        break missingId;
      }

      id = R.id.permissionPersonalUse;
      MaterialTextView permissionPersonalUse = ViewBindings.findChildViewById(rootView, id);
      if (permissionPersonalUse == null) {
        break missingId;
      }

      id = R.id.permissionShareOnline;
      MaterialTextView permissionShareOnline = ViewBindings.findChildViewById(rootView, id);
      if (permissionShareOnline == null) {
        break missingId;
      }

      id = R.id.postUserName;
      MaterialTextView postUserName = ViewBindings.findChildViewById(rootView, id);
      if (postUserName == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      ConstraintLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.stubDividerPermission;
      MaterialDivider stubDividerPermission = ViewBindings.findChildViewById(rootView, id);
      if (stubDividerPermission == null) {
        break missingId;
      }

      id = R.id.stubDividerTags;
      MaterialDivider stubDividerTags = ViewBindings.findChildViewById(rootView, id);
      if (stubDividerTags == null) {
        break missingId;
      }

      id = R.id.stubDividerTrainedAuthor;
      MaterialDivider stubDividerTrainedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (stubDividerTrainedAuthor == null) {
        break missingId;
      }

      id = R.id.stubPermission;
      MaterialTextView stubPermission = ViewBindings.findChildViewById(rootView, id);
      if (stubPermission == null) {
        break missingId;
      }

      id = R.id.stubPostUser;
      MaterialTextView stubPostUser = ViewBindings.findChildViewById(rootView, id);
      if (stubPostUser == null) {
        break missingId;
      }

      id = R.id.stub_space;
      Space stubSpace = ViewBindings.findChildViewById(rootView, id);
      if (stubSpace == null) {
        break missingId;
      }

      id = R.id.stubTrainedAuthor;
      MaterialTextView stubTrainedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (stubTrainedAuthor == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.textTrainedAuthor;
      MaterialTextView textTrainedAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textTrainedAuthor == null) {
        break missingId;
      }

      // Reached only when all twenty-one views were found; a root of another type than
      // CoordinatorLayout still fails here with ClassCastException.
      return new FragmentLoraInfoBinding((CoordinatorLayout) rootView, avatarPostUser,
          avatarPostUserContainer, clickPostUser, dragHandle, groupTags, groupTrainer,
          permissionCommercialUse, permissionCreditAuthor, permissionPersonalUse,
          permissionShareOnline, postUserName, sheetContainer, stubDividerPermission,
          stubDividerTags, stubDividerTrainedAuthor, stubPermission, stubPostUser, stubSpace,
          stubTrainedAuthor, tagContainer, textTrainedAuthor);
    }
    // Turns the numeric id into its full name in package:type/entry form. Example: if
    // avatarPostUser is found but avatarPostUserContainer is not, id is
    // R.id.avatarPostUserContainer at the break and the message ends with
    // id/avatarPostUserContainer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on every public field; callers
    // that may pass an incomplete hierarchy must catch this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
