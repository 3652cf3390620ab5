/*
 * Wraps the views of the frament_image layout, a CoordinatorLayout root holding an app bar,
 * header, tab strip, pager and a set of action buttons and cards, in one object of typed, non-null
 * fields. Callers get an instance from either inflate overload or from bind on an existing view;
 * both inflate paths end in bind. bind looks up every required id in turn and either returns a
 * binding with all twenty-three child fields set or throws. Instances are immutable once built, so
 * the held views stay the same for the binding's life.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import art.pixai.pixai.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views found under one inflated frament_image root; there is no public constructor, so
 * every instance comes from bind.
 */
public final class FramentImageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView bgHeader;

  @NonNull
  public final View bgHover;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialButton funcContest;

  @NonNull
  public final MaterialCardView funcDailyRanking;

  @NonNull
  public final MaterialButton funcGenerate;

  @NonNull
  public final MaterialCardView funcInpaint;

  @NonNull
  public final MaterialButton funcMembership;

  @NonNull
  public final MaterialButton funcNews;

  @NonNull
  public final MaterialButton funcNotification;

  @NonNull
  public final MaterialCardView funcOutpaint;

  @NonNull
  public final FloatingActionButton funcScrollToTop;

  @NonNull
  public final MaterialButton funcSearch;

  @NonNull
  public final MaterialButton funcSetting;

  @NonNull
  public final MaterialCardView funcTrain;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TabLayout imageTab;

  @NonNull
  public final ViewPager2 mainContainer;

  @NonNull
  public final ComposeView membershipEntryContainer;

  @NonNull
  public final MaterialTextView stubAppDesc;

  @NonNull
  public final MaterialTextView stubAppName;

  @NonNull
  public final View stubBottom;

  private FramentImageBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView bgHeader, @NonNull View bgHover,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialButton funcContest,
      @NonNull MaterialCardView funcDailyRanking, @NonNull MaterialButton funcGenerate,
      @NonNull MaterialCardView funcInpaint, @NonNull MaterialButton funcMembership,
      @NonNull MaterialButton funcNews, @NonNull MaterialButton funcNotification,
      @NonNull MaterialCardView funcOutpaint, @NonNull FloatingActionButton funcScrollToTop,
      @NonNull MaterialButton funcSearch, @NonNull MaterialButton funcSetting,
      @NonNull MaterialCardView funcTrain, @NonNull ConstraintLayout headerContainer,
      @NonNull TabLayout imageTab, @NonNull ViewPager2 mainContainer,
      @NonNull ComposeView membershipEntryContainer, @NonNull MaterialTextView stubAppDesc,
      @NonNull MaterialTextView stubAppName, @NonNull View stubBottom) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgHeader = bgHeader;
    this.bgHover = bgHover;
    this.collapsingToolbar = collapsingToolbar;
    this.funcContest = funcContest;
    this.funcDailyRanking = funcDailyRanking;
    this.funcGenerate = funcGenerate;
    this.funcInpaint = funcInpaint;
    this.funcMembership = funcMembership;
    this.funcNews = funcNews;
    this.funcNotification = funcNotification;
    this.funcOutpaint = funcOutpaint;
    this.funcScrollToTop = funcScrollToTop;
    this.funcSearch = funcSearch;
    this.funcSetting = funcSetting;
    this.funcTrain = funcTrain;
    this.headerContainer = headerContainer;
    this.imageTab = imageTab;
    this.mainContainer = mainContainer;
    this.membershipEntryContainer = membershipEntryContainer;
    this.stubAppDesc = stubAppDesc;
    this.stubAppName = stubAppName;
    this.stubBottom = stubBottom;
  }

  /**
   * Returns the root passed to bind, which for the inflate paths is the view LayoutInflater built
   * from frament_image.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: passes a null parent and false, so the view gets no parent
   * layout params and is not added anywhere.
   */
  @NonNull
  public static FramentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates frament_image and binds it; with a parent given, that parent supplies the layout
   * params for the root even when attachToParent is false.
   */
  @NonNull
  public static FramentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.frament_image, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required ids in a fixed order and hands the found views to the private
   * constructor; the first id that cannot be found stops the search and leads to the exception at
   * the end.
   */
  @NonNull
  public static FramentImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, so control reaches
    // the throw only when a view is missing.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed and
      // the error message can name it.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bgHeader;
      AppCompatImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.bgHover;
      View bgHover = ViewBindings.findChildViewById(rootView, id);
      if (bgHover == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.funcContest;
      MaterialButton funcContest = ViewBindings.findChildViewById(rootView, id);
      if (funcContest == null) {
        break missingId;
      }

      id = R.id.funcDailyRanking;
      MaterialCardView funcDailyRanking = ViewBindings.findChildViewById(rootView, id);
      if (funcDailyRanking == null) {
        break missingId;
      }

      id = R.id.funcGenerate;
      MaterialButton funcGenerate = ViewBindings.findChildViewById(rootView, id);
      if (funcGenerate == null) {
        break missingId;
      }

      id = R.id.funcInpaint;
      MaterialCardView funcInpaint = ViewBindings.findChildViewById(rootView, id);
      if (funcInpaint == null) {
        break missingId;
      }

      id = R.id.funcMembership;
      MaterialButton funcMembership = ViewBindings.findChildViewById(rootView, id);
      if (funcMembership == null) {
        break missingId;
      }

      id = R.id.funcNews;
      MaterialButton funcNews = ViewBindings.findChildViewById(rootView, id);
      if (funcNews == null) {
        break missingId;
      }

      id = R.id.funcNotification;
      MaterialButton funcNotification = ViewBindings.findChildViewById(rootView, id);
      if (funcNotification == null) {
        break missingId;
      }

      id = R.id.funcOutpaint;
      MaterialCardView funcOutpaint = ViewBindings.findChildViewById(rootView, id);
      if (funcOutpaint == null) {
        break missingId;
      }

      id = R.id.funcScrollToTop;
      FloatingActionButton funcScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (funcScrollToTop == null) {
        break missingId;
      }

      id = R.id.funcSearch;
      MaterialButton funcSearch = ViewBindings.findChildViewById(rootView, id);
      if (funcSearch == null) {
        break missingId;
      }

      id = R.id.funcSetting;
      MaterialButton funcSetting = ViewBindings.findChildViewById(rootView, id);
      if (funcSetting == null) {
        break missingId;
      }

      id = R.id.funcTrain;
      MaterialCardView funcTrain = ViewBindings.findChildViewById(rootView, id);
      if (funcTrain == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.imageTab;
      TabLayout imageTab = ViewBindings.findChildViewById(rootView, id);
      if (imageTab == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ViewPager2 mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.membershipEntryContainer;
      ComposeView membershipEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (membershipEntryContainer == null) {
        break missingId;
      }

      id = R.id.stubAppDesc;
      MaterialTextView stubAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (stubAppDesc == null) {
        break missingId;
      }

      id = R.id.stubAppName;
      MaterialTextView stubAppName = ViewBindings.findChildViewById(rootView, id);
      if (stubAppName == null) {
        break missingId;
      }

      id = R.id.stubBottom;
      View stubBottom = ViewBindings.findChildViewById(rootView, id);
      if (stubBottom == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed; a root that is not a CoordinatorLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FramentImageBinding((CoordinatorLayout) rootView, appBar, bgHeader, bgHover,
          collapsingToolbar, funcContest, funcDailyRanking, funcGenerate, funcInpaint,
          funcMembership, funcNews, funcNotification, funcOutpaint, funcScrollToTop, funcSearch,
          funcSetting, funcTrain, headerContainer, imageTab, mainContainer,
          membershipEntryContainer, stubAppDesc, stubAppName, stubBottom);
    }
    // getResourceName gives the full name of the failing id; for example, if bgHeader is absent
    // the message ends with that id's name in package:id/bgHeader form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
