/*
 * Wraps the inflated fragment_contest_detail layout so callers reach its app bar, toolbar,
 * swipe-refresh container, list and two buttons through typed fields instead of repeated lookups.
 * Both inflate overloads end in bind, which looks up every required child once, and an instance
 * exists only if all six were found. The fields are final and set only in the private constructor,
 * so a binding always refers to the views of the one tree it was built from.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class FragmentContestDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final MaterialButton funcHistory;

  @NonNull
  public final MaterialButton funcToGenerate;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only after each view was found non-null, which is what makes the
   * NonNull annotations on the fields hold.
   */
  private FragmentContestDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView content,
      @NonNull MaterialButton funcHistory, @NonNull MaterialButton funcToGenerate,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.funcHistory = funcHistory;
    this.funcToGenerate = funcToGenerate;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed more narrowly than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached tree, and the root element's layout params
    // from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // done separately below, so the parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contest_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContestDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Checks run in this fixed order and stop at the first miss, so only one ID is reported even
      // if several views are absent.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.funcHistory;
      MaterialButton funcHistory = ViewBindings.findChildViewById(rootView, id);
      if (funcHistory == null) {
        break missingId;
      }

      id = R.id.funcToGenerate;
      MaterialButton funcToGenerate = ViewBindings.findChildViewById(rootView, id);
      if (funcToGenerate == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all children were already found.
      return new FragmentContestDetailBinding((ConstraintLayout) rootView, appBar, content,
          funcHistory, funcToGenerate, swipeRefreshLayout, toolbar);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so a missing toolbar
    // gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
