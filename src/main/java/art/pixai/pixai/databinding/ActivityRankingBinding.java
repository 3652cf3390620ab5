/*
 * Gives typed access to the activity_ranking layout. inflate builds the tree, and bind resolves
 * eight required views below the ConstraintLayout root before building the binding. These are the
 * sort anchor and its clickable card, the sort text, the share button, the list with its
 * swipe-refresh wrapper, the tabs and the toolbar. getRoot returns the root. Every field is final
 * and non-null, because a single missing view makes bind throw instead of returning.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Typed handles for activity_ranking: toolbar, media-type tabs, time filter, share button and the list.
 */
public final class ActivityRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView anchorSort;

  @NonNull
  public final MaterialCardView clickSort;

  @NonNull
  public final MaterialButton funcShare;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView textSort;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityRankingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView anchorSort, @NonNull MaterialCardView clickSort, @NonNull MaterialButton funcShare, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout, @NonNull MaterialTextView textSort, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.anchorSort = anchorSort;
    this.clickSort = clickSort;
    this.funcShare = funcShare;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.textSort = textSort;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used by the inflater to create layout params; it never attaches the view. The
    // addView call below attaches it, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in a fixed order, and id is set before each one. The first view that
    // is not found breaks out with id still on it, and later views are skipped. For example, with
    // both text_sort and toolbar missing, six lookups succeed and the message names text_sort.
    missingId: {
      id = R.id.anchor_sort;
      MaterialTextView anchorSort = ViewBindings.findChildViewById(rootView, id);
      if (anchorSort == null) {
        break missingId;
      }

      id = R.id.click_sort;
      MaterialCardView clickSort = ViewBindings.findChildViewById(rootView, id);
      if (clickSort == null) {
        break missingId;
      }

      id = R.id.func_share;
      MaterialButton funcShare = ViewBindings.findChildViewById(rootView, id);
      if (funcShare == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_sort;
      MaterialTextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityRankingBinding((ConstraintLayout) rootView, anchorSort, clickSort, funcShare, recyclerView, swipeRefreshLayout, tabLayout, textSort, toolbar);
    }
    // Converts the failing numeric ID into its resource name so the exception identifies which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
