/*
 * Binds fragment_simple_refresh_recycler_view, whose root is a SwipeRefreshLayout. Either inflate
 * overload passes the inflated root to bind. bind first finds the RecyclerView listContainer among
 * the root's descendants, then casts the root and stores it as both rootView and swipeRefresh. A
 * missing list makes bind throw a NullPointerException naming R.id.listContainer.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

public final class FragmentSimpleRefreshRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView listContainer;

  /**
   * The same object as rootView, exposed under its own field name alongside getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentSimpleRefreshRecyclerViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView listContainer, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleRefreshRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleRefreshRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the SwipeRefreshLayout itself; the optional
    // attach is done by addView below.
    View root = inflater.inflate(R.layout.fragment_simple_refresh_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleRefreshRecyclerViewBinding bind(@NonNull View rootView) {
    // The single lookup comes before the root cast, unlike the binding whose root cast runs first.
    int id;
    missingId: {
      id = R.id.listContainer;
      RecyclerView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // Cast only after the lookup succeeds, so with the list missing and a wrong root type, the
      // NullPointerException is thrown rather than a ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentSimpleRefreshRecyclerViewBinding((SwipeRefreshLayout) rootView,
          listContainer, swipeRefresh);
    }
    // Only listContainer can break out of the block, so id here is always R.id.listContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
