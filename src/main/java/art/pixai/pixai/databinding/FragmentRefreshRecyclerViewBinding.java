/*
 * Binds the fragment_refresh_recycler_view layout, whose root is a FrameLayout, to typed fields.
 * inflate builds the tree and passes the root to bind. bind exposes that root twice, as rootView
 * and as container, and looks up the RecyclerView listContainer beneath it. If listContainer is
 * absent, bind throws a NullPointerException naming its ID.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

public final class FragmentRefreshRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView listContainer;

  private FragmentRefreshRecyclerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull RecyclerView listContainer) {
    this.rootView = rootView;
    this.container = container;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefreshRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefreshRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done with addView below, so the root
    // rather than the parent reaches bind.
    View root = inflater.inflate(R.layout.fragment_refresh_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefreshRecyclerViewBinding bind(@NonNull View rootView) {
    // The root is cast instead of looked up because ViewBindings.findChildViewById searches the
    // root's children, not the root itself. The cast runs before any lookup, so a root of another
    // type fails with ClassCastException first.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.listContainer;
      RecyclerView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      return new FragmentRefreshRecyclerViewBinding((FrameLayout) rootView, container,
          listContainer);
    }
    // Reached only when the listContainer lookup broke out, so the message names
    // R.id.listContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
