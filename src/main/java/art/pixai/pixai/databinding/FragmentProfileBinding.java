/*
 * Turns the fragment_profile layout into an object with six typed views under a CoordinatorLayout
 * root. inflate creates the tree and passes it to bind. bind checks appBar, blockView,
 * contentContainer, fragmentContainer, tabLayout and userInfoView in that order, stopping at the
 * first one that is absent. Only a complete set reaches the private constructor, so every field of
 * a returned object refers to a view in the same tree.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.EmptyView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EmptyView blockView;

  @NonNull
  public final LinearLayoutCompat contentContainer;

  /**
   * Despite its name this field holds a ViewPager2, and bind looks it up with that type;
   * userInfoView, below it, is the FragmentContainerView.
   */
  @NonNull
  public final ViewPager2 fragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FragmentContainerView userInfoView;

  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull EmptyView blockView,
      @NonNull LinearLayoutCompat contentContainer, @NonNull ViewPager2 fragmentContainer,
      @NonNull TabLayout tabLayout, @NonNull FragmentContainerView userInfoView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.blockView = blockView;
    this.contentContainer = contentContainer;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException, so a parent is
      // required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after an early exit it still holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.blockView;
      EmptyView blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayoutCompat contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      ViewPager2 fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.userInfoView;
      FragmentContainerView userInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all six lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, appBar, blockView,
          contentContainer, fragmentContainer, tabLayout, userInfoView);
    }
    // Example: if appBar is found but blockView is not, id equals R.id.blockView, so the message
    // names a resource of the form package:id/blockView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
