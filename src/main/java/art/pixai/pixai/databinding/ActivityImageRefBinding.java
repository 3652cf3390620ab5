/*
 * Gives typed access to the activity_image_ref layout. inflate builds the tree and bind resolves
 * six required views below the CoordinatorLayout root: the app bar, the scroll-to-top button, the
 * pager, the search bar, the search view and the type tabs. Each view is stored in a final field,
 * so callers can use it without null checks. If any of them is missing, bind throws before a
 * binding exists. getRoot returns the root to install as the content view.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import art.pixai.pixai.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed handles for activity_image_ref: search bar and view, type tabs, pager and scroll-to-top.
 */
public final class ActivityImageRefBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton funcScrollToTop;

  @NonNull
  public final ViewPager2 mainContainer;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout tabType;

  private ActivityImageRefBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull FloatingActionButton funcScrollToTop, @NonNull ViewPager2 mainContainer, @NonNull SearchBar searchBar, @NonNull SearchView searchView, @NonNull TabLayout tabType) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.funcScrollToTop = funcScrollToTop;
    this.mainContainer = mainContainer;
    this.searchBar = searchBar;
    this.searchView = searchView;
    this.tabType = tabType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageRefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageRefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params and never attaches the view. Attaching
    // happens here, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_ref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageRefBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in a fixed order, and id is set before each search. A break therefore
    // leaves id on the first missing view, and later views are never checked. For example, if
    // search_bar and tab_type are both absent, the exception names search_bar.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.func_scroll_to_top;
      FloatingActionButton funcScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (funcScrollToTop == null) {
        break missingId;
      }

      id = R.id.main_container;
      ViewPager2 mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tab_type;
      TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ActivityImageRefBinding((CoordinatorLayout) rootView, appBar, funcScrollToTop, mainContainer, searchBar, searchView, tabType);
    }
    // getResourceName turns the numeric ID into a package:type/name string, so the message names
    // the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
