/*
 * Wraps the fragment_simple_recycler_view layout, whose root is itself the RecyclerView. bind does
 * no child lookup: it checks for null and casts, so rootView and listContainer are the same
 * object.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import art.pixai.pixai.R;

public final class FragmentSimpleRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView listContainer;

  private FragmentSimpleRecyclerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listContainer) {
    this.rootView = rootView;
    this.listContainer = listContainer;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_simple_recycler_view, parent, false);
    // Attaching happens via addView so that bind gets the inflated RecyclerView itself and not the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleRecyclerViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check fails early with the message "rootView"
    // instead of a later cast or field error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root, so a root of any other type fails here with ClassCastException rather
    // than a missing-ID error.
    RecyclerView listContainer = (RecyclerView) rootView;

    return new FragmentSimpleRecyclerViewBinding((RecyclerView) rootView, listContainer);
  }
}
