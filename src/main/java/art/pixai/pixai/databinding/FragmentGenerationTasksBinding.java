/*
 * Binds the generation task list layout, whose root is a CoordinatorLayout, to typed fields for
 * six child views, among them a list, a swipe-refresh container, and empty and load-failed views.
 * Both inflate overloads funnel into bind. bind looks up each view once and either returns a
 * complete binding or throws, naming the first id it could not find.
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
import art.pixai.pixai.ui.views.EmptyView;
import art.pixai.pixai.ui.views.LoadFailedView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentGenerationTasksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout choiceVisible;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FloatingActionButton funcScrollToTop;

  @NonNull
  public final LoadFailedView loadFailedView;

  @NonNull
  public final RecyclerView mainContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentGenerationTasksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout choiceVisible, @NonNull EmptyView emptyView,
      @NonNull FloatingActionButton funcScrollToTop, @NonNull LoadFailedView loadFailedView,
      @NonNull RecyclerView mainContent, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.choiceVisible = choiceVisible;
    this.emptyView = emptyView;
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
  public static FragmentGenerationTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerationTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is held at false so the call returns the inflated view itself and not the parent.
    // Attaching, if requested, happens separately below.
    View root = inflater.inflate(R.layout.fragment_generation_tasks, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers asking to attach must pass
      // a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerationTasksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is assigned before each lookup so a break leaves it naming the failed view. The check
    // order decides which one is reported when several are absent.
    missingId: {
      id = R.id.choiceVisible;
      TextInputLayout choiceVisible = ViewBindings.findChildViewById(rootView, id);
      if (choiceVisible == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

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

      // The resource id is spelled main_content while the field is mainContent; the lookup goes by
      // the resource id.
      id = R.id.main_content;
      RecyclerView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a CoordinatorLayout or the
      // cast throws.
      return new FragmentGenerationTasksBinding((CoordinatorLayout) rootView, choiceVisible,
          emptyView, funcScrollToTop, loadFailedView, mainContent, swipeRefresh);
    }
    // getResourceName yields a readable name such as package:id/main_content in place of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
