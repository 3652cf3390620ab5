/*
 * Binds the fragment_loading_recycler_view layout: a FrameLayout root holding a RecyclerView, a
 * LoadFailedView, a circular progress indicator and a plain view. inflate builds the view tree and
 * hands its root to bind. bind checks the four children by id in a fixed order and wraps them.
 * container needs no lookup because it is the root itself. The first child not found stops binding
 * with a NullPointerException naming its id.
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
import art.pixai.pixai.ui.views.LoadFailedView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentLoadingRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object that getRoot returns, also exposed under its own name.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView listContainer;

  @NonNull
  public final LoadFailedView loadFailedView;

  @NonNull
  public final CircularProgressIndicator loadingView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View stubFrame;

  private FragmentLoadingRecyclerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull RecyclerView listContainer,
      @NonNull LoadFailedView loadFailedView, @NonNull CircularProgressIndicator loadingView,
      @NonNull View stubFrame) {
    this.rootView = rootView;
    this.container = container;
    this.listContainer = listContainer;
    this.loadFailedView = loadFailedView;
    this.loadingView = loadingView;
    this.stubFrame = stubFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than parent. The root
    // is added to parent afterwards, only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_loading_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingRecyclerViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root by a cast instead of a lookup, so it can never reach the missing-id
      // branch. A root that is not a FrameLayout throws ClassCastException here, before any lookup
      // runs.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.listContainer;
      // These lookups search only beneath the root. If both listContainer and loadingView were
      // missing, the message would name listContainer, since it is checked first.
      RecyclerView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loadFailedView;
      LoadFailedView loadFailedView = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CircularProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.stubFrame;
      View stubFrame = ViewBindings.findChildViewById(rootView, id);
      if (stubFrame == null) {
        break missingId;
      }

      return new FragmentLoadingRecyclerViewBinding((FrameLayout) rootView, container, listContainer,
          loadFailedView, loadingView, stubFrame);
    }
    // Example: if only stubFrame is absent, the first three lookups pass and the message ends in
    // id/stubFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
