/*
 * Binds the views of the fragment_image_detail layout to typed final fields, so callers can reach
 * each child without looking it up themselves. The usual path is inflate, which inflates the
 * layout resource and passes the root to bind. bind looks up each expected child by resource ID in
 * field order, and builds an instance only when every lookup succeeds. If any child is absent, it
 * throws a NullPointerException naming the first missing ID. An instance holds no other state, and
 * getRoot returns the CoordinatorLayout that all the fields sit beneath.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import art.pixai.pixai.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every public field is final and set once by the private constructor, so a binding reflects the
 * view tree at the moment bind ran. If a caller later removes or replaces one of these views, the
 * matching field still points at the old object.
 */
public final class FragmentImageDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is CoordinatorLayout because bind casts the
   * root view to that type before constructing the binding.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView authorAvatar;

  @NonNull
  public final CardView authorAvatarContainer;

  @NonNull
  public final MaterialTextView authorName;

  /**
   * A ConstraintLayout Barrier takes its position from the extreme edge of the views it references
   * and draws nothing itself. The three barrier fields are held for layout adjustments, not for
   * showing content.
   */
  @NonNull
  public final Barrier barrierModel;

  @NonNull
  public final Barrier barrierSampling;

  @NonNull
  public final Barrier barrierSeed;

  @NonNull
  public final MaterialTextView cfgScale;

  @NonNull
  public final MaterialCardView clickAuthor;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final MaterialTextView desc;

  @NonNull
  public final MaterialButton funcBack;

  @NonNull
  public final MaterialButton funcCopyLink;

  @NonNull
  public final MaterialButton funcExploreStyle;

  @NonNull
  public final MaterialButton funcMore;

  @NonNull
  public final MaterialButton funcRemoveBlur;

  @NonNull
  public final MaterialButton funcSaveToNotes;

  @NonNull
  public final MaterialButton funcShare;

  /**
   * The only action control typed as ExtendedFloatingActionButton rather than MaterialButton, so
   * calls specific to extended FABs, such as extend and shrink, apply only to this field.
   */
  @NonNull
  public final ExtendedFloatingActionButton funcShowComment;

  @NonNull
  public final MaterialButton funcUseAsReference;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the Group references
   * in the layout. Toggling groupDesc, groupSettings or groupTags therefore changes a whole set of
   * views at once, and a later visibility change on one member view can be overridden by its
   * Group.
   */
  @NonNull
  public final Group groupDesc;

  @NonNull
  public final Group groupSettings;

  @NonNull
  public final Group groupTags;

  /**
   * A Guideline is an invisible positioning reference. Its offset can be changed at runtime
   * through ConstraintLayout parameters, which moves every view constrained to it.
   */
  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final View hoverBlur;

  @NonNull
  public final View hoverImageBottom;

  @NonNull
  public final MaterialButton likeBtn;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final FlexboxLayout lorasContainer;

  @NonNull
  public final AppCompatImageView mainImage;

  /**
   * mainImage and mainVideo are both required, so the layout must contain both views even when
   * only one kind of media is shown. Choosing between them is left to the caller, for example
   * through visibility.
   */
  @NonNull
  public final VideoView mainVideo;

  @NonNull
  public final MaterialTextView method;

  @NonNull
  public final MaterialTextView model;

  /**
   * A ViewPager2 shows no pages until the caller sets an adapter on it. This binding only supplies
   * the view, alongside the separate TabLayout field propsTab.
   */
  @NonNull
  public final ViewPager2 propsContent;

  @NonNull
  public final TabLayout propsTab;

  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView seed;

  @NonNull
  public final MaterialTextView size;

  @NonNull
  public final MaterialTextView steps;

  @NonNull
  public final View stubAnchorMore;

  @NonNull
  public final MaterialTextView stubBlurHoverHint;

  @NonNull
  public final MaterialTextView stubCfgScale;

  @NonNull
  public final MaterialTextView stubDesc;

  @NonNull
  public final MaterialDivider stubDividerDesc;

  @NonNull
  public final MaterialDivider stubDividerSetting;

  @NonNull
  public final MaterialDivider stubDividerTags;

  @NonNull
  public final LottieAnimationView stubLoadingAnim;

  @NonNull
  public final MaterialTextView stubMethod;

  @NonNull
  public final MaterialTextView stubModel;

  @NonNull
  public final MaterialTextView stubSeed;

  @NonNull
  public final MaterialTextView stubSize;

  /**
   * An android.widget.Space draws nothing and only occupies room in the layout.
   */
  @NonNull
  public final Space stubSpace;

  @NonNull
  public final MaterialTextView stubSteps;

  @NonNull
  public final View stubTop;

  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final CircularProgressIndicator videoLoading;

  /**
   * Called only from bind, after every argument has been checked for null there, which is what
   * keeps the NonNull annotations true.
   */
  private FragmentImageDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView authorAvatar, @NonNull CardView authorAvatarContainer,
      @NonNull MaterialTextView authorName, @NonNull Barrier barrierModel,
      @NonNull Barrier barrierSampling, @NonNull Barrier barrierSeed,
      @NonNull MaterialTextView cfgScale, @NonNull MaterialCardView clickAuthor,
      @NonNull MaterialTextView date, @NonNull MaterialTextView desc,
      @NonNull MaterialButton funcBack, @NonNull MaterialButton funcCopyLink,
      @NonNull MaterialButton funcExploreStyle, @NonNull MaterialButton funcMore,
      @NonNull MaterialButton funcRemoveBlur, @NonNull MaterialButton funcSaveToNotes,
      @NonNull MaterialButton funcShare, @NonNull ExtendedFloatingActionButton funcShowComment,
      @NonNull MaterialButton funcUseAsReference, @NonNull Group groupDesc,
      @NonNull Group groupSettings, @NonNull Group groupTags, @NonNull Guideline guideCenter,
      @NonNull View hoverBlur, @NonNull View hoverImageBottom, @NonNull MaterialButton likeBtn,
      @NonNull LottieAnimationView loadingView, @NonNull FlexboxLayout lorasContainer,
      @NonNull AppCompatImageView mainImage, @NonNull VideoView mainVideo,
      @NonNull MaterialTextView method, @NonNull MaterialTextView model,
      @NonNull ViewPager2 propsContent, @NonNull TabLayout propsTab,
      @NonNull ConstraintLayout scrollContent, @NonNull NestedScrollView scrollView,
      @NonNull MaterialTextView seed, @NonNull MaterialTextView size, @NonNull MaterialTextView steps,
      @NonNull View stubAnchorMore, @NonNull MaterialTextView stubBlurHoverHint,
      @NonNull MaterialTextView stubCfgScale, @NonNull MaterialTextView stubDesc,
      @NonNull MaterialDivider stubDividerDesc, @NonNull MaterialDivider stubDividerSetting,
      @NonNull MaterialDivider stubDividerTags, @NonNull LottieAnimationView stubLoadingAnim,
      @NonNull MaterialTextView stubMethod, @NonNull MaterialTextView stubModel,
      @NonNull MaterialTextView stubSeed, @NonNull MaterialTextView stubSize,
      @NonNull Space stubSpace, @NonNull MaterialTextView stubSteps, @NonNull View stubTop,
      @NonNull FlexboxLayout tagContainer, @NonNull MaterialTextView title,
      @NonNull CircularProgressIndicator videoLoading) {
    // Assignments follow parameter order. Because the constructor call in bind passes arguments by
    // position and many share the type MaterialTextView, swapping two would still compile but
    // would attach a field to the wrong view. Adding a view means adding a field, a parameter, an
    // assignment and a lookup, all kept in step.
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorAvatarContainer = authorAvatarContainer;
    this.authorName = authorName;
    this.barrierModel = barrierModel;
    this.barrierSampling = barrierSampling;
    this.barrierSeed = barrierSeed;
    this.cfgScale = cfgScale;
    this.clickAuthor = clickAuthor;
    this.date = date;
    this.desc = desc;
    this.funcBack = funcBack;
    this.funcCopyLink = funcCopyLink;
    this.funcExploreStyle = funcExploreStyle;
    this.funcMore = funcMore;
    this.funcRemoveBlur = funcRemoveBlur;
    this.funcSaveToNotes = funcSaveToNotes;
    this.funcShare = funcShare;
    this.funcShowComment = funcShowComment;
    this.funcUseAsReference = funcUseAsReference;
    this.groupDesc = groupDesc;
    this.groupSettings = groupSettings;
    this.groupTags = groupTags;
    this.guideCenter = guideCenter;
    this.hoverBlur = hoverBlur;
    this.hoverImageBottom = hoverImageBottom;
    this.likeBtn = likeBtn;
    this.loadingView = loadingView;
    this.lorasContainer = lorasContainer;
    this.mainImage = mainImage;
    this.mainVideo = mainVideo;
    this.method = method;
    this.model = model;
    this.propsContent = propsContent;
    this.propsTab = propsTab;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.seed = seed;
    this.size = size;
    this.steps = steps;
    this.stubAnchorMore = stubAnchorMore;
    this.stubBlurHoverHint = stubBlurHoverHint;
    this.stubCfgScale = stubCfgScale;
    this.stubDesc = stubDesc;
    this.stubDividerDesc = stubDividerDesc;
    this.stubDividerSetting = stubDividerSetting;
    this.stubDividerTags = stubDividerTags;
    this.stubLoadingAnim = stubLoadingAnim;
    this.stubMethod = stubMethod;
    this.stubModel = stubModel;
    this.stubSeed = stubSeed;
    this.stubSize = stubSize;
    this.stubSpace = stubSpace;
    this.stubSteps = stubSteps;
    this.stubTop = stubTop;
    this.tagContainer = tagContainer;
    this.title = title;
    this.videoLoading = videoLoading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root that bind received, so it is the view a fragment returns from
    // onCreateView or adds to a container.
    return rootView;
  }

  @NonNull
  public static FragmentImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build LayoutParams from, so the root's
    // own layout_ attributes take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root rather
    // than the parent, which bind needs. When a parent is given, it is still used to generate the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_image_detail, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call below
    // throws a NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentImageDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // lookup that failed. Each lookup writes it first, then searches.
    int id;
    // Any failed lookup breaks out of this block, skipping the return at its end, so reaching the
    // code after the block always means a view was missing. For example, if author_name is absent,
    // id equals R.id.author_name when control leaves the block.
    missingId: {
      id = R.id.author_avatar;
      // findChildViewById searches the tree under rootView for this ID. A null result means the
      // layout bound here has no such view, and the method stops checking the remaining IDs.
      ImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.author_avatar_container;
      CardView authorAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatarContainer == null) {
        break missingId;
      }

      id = R.id.author_name;
      MaterialTextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.barrier_model;
      Barrier barrierModel = ViewBindings.findChildViewById(rootView, id);
      if (barrierModel == null) {
        break missingId;
      }

      id = R.id.barrier_sampling;
      Barrier barrierSampling = ViewBindings.findChildViewById(rootView, id);
      if (barrierSampling == null) {
        break missingId;
      }

      id = R.id.barrier_seed;
      Barrier barrierSeed = ViewBindings.findChildViewById(rootView, id);
      if (barrierSeed == null) {
        break missingId;
      }

      id = R.id.cfg_scale;
      MaterialTextView cfgScale = ViewBindings.findChildViewById(rootView, id);
      if (cfgScale == null) {
        break missingId;
      }

      id = R.id.click_author;
      MaterialCardView clickAuthor = ViewBindings.findChildViewById(rootView, id);
      if (clickAuthor == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc;
      MaterialTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.func_back;
      MaterialButton funcBack = ViewBindings.findChildViewById(rootView, id);
      if (funcBack == null) {
        break missingId;
      }

      id = R.id.func_copy_link;
      MaterialButton funcCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (funcCopyLink == null) {
        break missingId;
      }

      id = R.id.func_explore_style;
      MaterialButton funcExploreStyle = ViewBindings.findChildViewById(rootView, id);
      if (funcExploreStyle == null) {
        break missingId;
      }

      id = R.id.func_more;
      MaterialButton funcMore = ViewBindings.findChildViewById(rootView, id);
      if (funcMore == null) {
        break missingId;
      }

      // Layout IDs mix camelCase, as in funcRemoveBlur, with snake_case, as in func_back, while
      // every field is camelCase. Search the layout by the ID written here, not by the field name.
      id = R.id.funcRemoveBlur;
      MaterialButton funcRemoveBlur = ViewBindings.findChildViewById(rootView, id);
      if (funcRemoveBlur == null) {
        break missingId;
      }

      id = R.id.funcSaveToNotes;
      MaterialButton funcSaveToNotes = ViewBindings.findChildViewById(rootView, id);
      if (funcSaveToNotes == null) {
        break missingId;
      }

      id = R.id.func_share;
      MaterialButton funcShare = ViewBindings.findChildViewById(rootView, id);
      if (funcShare == null) {
        break missingId;
      }

      id = R.id.func_show_comment;
      ExtendedFloatingActionButton funcShowComment = ViewBindings.findChildViewById(rootView, id);
      if (funcShowComment == null) {
        break missingId;
      }

      id = R.id.func_use_as_reference;
      MaterialButton funcUseAsReference = ViewBindings.findChildViewById(rootView, id);
      if (funcUseAsReference == null) {
        break missingId;
      }

      id = R.id.groupDesc;
      Group groupDesc = ViewBindings.findChildViewById(rootView, id);
      if (groupDesc == null) {
        break missingId;
      }

      id = R.id.group_settings;
      Group groupSettings = ViewBindings.findChildViewById(rootView, id);
      if (groupSettings == null) {
        break missingId;
      }

      id = R.id.group_tags;
      Group groupTags = ViewBindings.findChildViewById(rootView, id);
      if (groupTags == null) {
        break missingId;
      }

      id = R.id.guide_center;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.hoverBlur;
      // Typed as plain View, so only View methods are available on this field.
      View hoverBlur = ViewBindings.findChildViewById(rootView, id);
      if (hoverBlur == null) {
        break missingId;
      }

      id = R.id.hover_image_bottom;
      View hoverImageBottom = ViewBindings.findChildViewById(rootView, id);
      if (hoverImageBottom == null) {
        break missingId;
      }

      id = R.id.like_btn;
      MaterialButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lorasContainer;
      FlexboxLayout lorasContainer = ViewBindings.findChildViewById(rootView, id);
      if (lorasContainer == null) {
        break missingId;
      }

      id = R.id.main_image;
      AppCompatImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.mainVideo;
      // Looked up even in layouts used only for images, so removing this VideoView from the layout
      // makes every bind call fail.
      VideoView mainVideo = ViewBindings.findChildViewById(rootView, id);
      if (mainVideo == null) {
        break missingId;
      }

      id = R.id.method;
      MaterialTextView method = ViewBindings.findChildViewById(rootView, id);
      if (method == null) {
        break missingId;
      }

      id = R.id.model;
      MaterialTextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.props_content;
      ViewPager2 propsContent = ViewBindings.findChildViewById(rootView, id);
      if (propsContent == null) {
        break missingId;
      }

      id = R.id.props_tab;
      TabLayout propsTab = ViewBindings.findChildViewById(rootView, id);
      if (propsTab == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seed;
      MaterialTextView seed = ViewBindings.findChildViewById(rootView, id);
      if (seed == null) {
        break missingId;
      }

      id = R.id.size;
      MaterialTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.steps;
      MaterialTextView steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.stub_anchor_more;
      View stubAnchorMore = ViewBindings.findChildViewById(rootView, id);
      if (stubAnchorMore == null) {
        break missingId;
      }

      id = R.id.stubBlurHoverHint;
      MaterialTextView stubBlurHoverHint = ViewBindings.findChildViewById(rootView, id);
      if (stubBlurHoverHint == null) {
        break missingId;
      }

      id = R.id.stub_cfg_scale;
      MaterialTextView stubCfgScale = ViewBindings.findChildViewById(rootView, id);
      if (stubCfgScale == null) {
        break missingId;
      }

      id = R.id.stubDesc;
      MaterialTextView stubDesc = ViewBindings.findChildViewById(rootView, id);
      if (stubDesc == null) {
        break missingId;
      }

      id = R.id.stubDividerDesc;
      MaterialDivider stubDividerDesc = ViewBindings.findChildViewById(rootView, id);
      if (stubDividerDesc == null) {
        break missingId;
      }

      id = R.id.stub_divider_setting;
      MaterialDivider stubDividerSetting = ViewBindings.findChildViewById(rootView, id);
      if (stubDividerSetting == null) {
        break missingId;
      }

      id = R.id.stub_divider_tags;
      MaterialDivider stubDividerTags = ViewBindings.findChildViewById(rootView, id);
      if (stubDividerTags == null) {
        break missingId;
      }

      id = R.id.stub_loading_anim;
      LottieAnimationView stubLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (stubLoadingAnim == null) {
        break missingId;
      }

      id = R.id.stub_method;
      MaterialTextView stubMethod = ViewBindings.findChildViewById(rootView, id);
      if (stubMethod == null) {
        break missingId;
      }

      id = R.id.stub_model;
      MaterialTextView stubModel = ViewBindings.findChildViewById(rootView, id);
      if (stubModel == null) {
        break missingId;
      }

      id = R.id.stub_seed;
      MaterialTextView stubSeed = ViewBindings.findChildViewById(rootView, id);
      if (stubSeed == null) {
        break missingId;
      }

      id = R.id.stub_size;
      MaterialTextView stubSize = ViewBindings.findChildViewById(rootView, id);
      if (stubSize == null) {
        break missingId;
      }

      id = R.id.stub_space;
      Space stubSpace = ViewBindings.findChildViewById(rootView, id);
      if (stubSpace == null) {
        break missingId;
      }

      id = R.id.stub_steps;
      MaterialTextView stubSteps = ViewBindings.findChildViewById(rootView, id);
      if (stubSteps == null) {
        break missingId;
      }

      id = R.id.stubTop;
      View stubTop = ViewBindings.findChildViewById(rootView, id);
      if (stubTop == null) {
        break missingId;
      }

      id = R.id.tag_container;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoLoading;
      // The last required lookup. Once it passes, every local declared in the block is non-null.
      CircularProgressIndicator videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. The cast of rootView happens
      // only here, after all child lookups have succeeded.
      return new FragmentImageDetailBinding((CoordinatorLayout) rootView, authorAvatar,
          authorAvatarContainer, authorName, barrierModel, barrierSampling, barrierSeed, cfgScale,
          clickAuthor, date, desc, funcBack, funcCopyLink, funcExploreStyle, funcMore,
          funcRemoveBlur, funcSaveToNotes, funcShare, funcShowComment, funcUseAsReference, groupDesc,
          groupSettings, groupTags, guideCenter, hoverBlur, hoverImageBottom, likeBtn, loadingView,
          lorasContainer, mainImage, mainVideo, method, model, propsContent, propsTab,
          scrollContent, scrollView, seed, size, steps, stubAnchorMore, stubBlurHoverHint,
          stubCfgScale, stubDesc, stubDividerDesc, stubDividerSetting, stubDividerTags,
          stubLoadingAnim, stubMethod, stubModel, stubSeed, stubSize, stubSpace, stubSteps, stubTop,
          tagContainer, title, videoLoading);
    }
    // Runs only after a break. getResourceName returns the full package:type/entry form of the
    // failing ID, and it throws Resources.NotFoundException instead if the ID cannot be resolved
    // from these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at bind time, naming the first absent ID in lookup
    // order, rather than as a later null dereference at some unrelated use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
