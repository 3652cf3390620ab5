/*
 * Binds the fragment_lora_mkt layout: a CoordinatorLayout root plus four required views, a
 * FloatingActionButton, a LoadFailedView, a RecyclerView and a SwipeRefreshLayout. Both inflate
 * overloads inflate the layout detached and pass its root to bind. bind looks the four ids up in a
 * fixed order and builds the binding only if all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.LoadFailedView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentLoraMktBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton funcScrollToTop;

  @NonNull
  public final LoadFailedView loadFailedView;

  @NonNull
  public final RecyclerView mainContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private; bind is its only caller and passes only views it has checked.
   */
  private FragmentLoraMktBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton funcScrollToTop, @NonNull LoadFailedView loadFailedView,
      @NonNull RecyclerView mainContent, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.funcScrollToTop = funcScrollToTop;
    this.loadFailedView = loadFailedView;
    this.mainContent = mainContent;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoraMktBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoraMktBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with attachment done by hand afterwards, so root is always the layout
    // root that bind needs; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lora_mkt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoraMktBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each of the four lookups so it names the failing view. Example: with
      // mainContent absent, id is R.id.mainContent at the break, and swipeRefresh is never looked
      // up.
      id = R.id.funcScrollToTop;
      FloatingActionButton funcScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (funcScrollToTop == null) {
        break missingId;
      }

      id = R.id.loadFailedView;
      LoadFailedView loadFailedView = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedView == null) {
        break missingId;
      }

      id = R.id.mainContent;
      RecyclerView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Only reached when all four children exist; a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new FragmentLoraMktBinding((CoordinatorLayout) rootView, funcScrollToTop,
          loadFailedView, mainContent, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
