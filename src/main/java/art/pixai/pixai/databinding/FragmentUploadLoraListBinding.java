/*
 * Binds fragment_upload_lora_list, a CoordinatorLayout root with eight required descendants: two
 * MaterialButtons, a FloatingActionButton, a ConstraintLayout Group, a LoadFailedView, a
 * RecyclerView, a plain View and a SwipeRefreshLayout. The inflate overloads build the tree and
 * hand its root to bind. bind finds the eight by ID in a fixed order and constructs the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * ID. Here the SwipeRefreshLayout is a descendant found by ID, not the root, so getRoot and
 * swipeRefresh return different objects.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.LoadFailedView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentUploadLoraListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is never found through a lookup, since findChildViewById skips the
   * root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton funcMultiModeAction;

  @NonNull
  public final MaterialButton funcMultiModeCancel;

  @NonNull
  public final FloatingActionButton funcScrollToTop;

  /**
   * A ConstraintLayout Group draws nothing itself and sets visibility on the views it references;
   * this binding only stores the reference.
   */
  @NonNull
  public final Group groupMultiMode;

  /**
   * Typed with the app's own LoadFailedView class, so the view at this ID must be that class or a
   * subclass of it.
   */
  @NonNull
  public final LoadFailedView loadFailedView;

  @NonNull
  public final RecyclerView mainContent;

  /**
   * Held as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View stubMultiMode;

  /**
   * A descendant of the CoordinatorLayout root, which makes it a separate object from getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameter order matches bind's lookup order, and the two MaterialButton parameters share a
   * type, so swapping them would compile but exchange the action and cancel references.
   */
  private FragmentUploadLoraListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton funcMultiModeAction, @NonNull MaterialButton funcMultiModeCancel,
      @NonNull FloatingActionButton funcScrollToTop, @NonNull Group groupMultiMode,
      @NonNull LoadFailedView loadFailedView, @NonNull RecyclerView mainContent,
      @NonNull View stubMultiMode, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.funcMultiModeAction = funcMultiModeAction;
    this.funcMultiModeCancel = funcMultiModeCancel;
    this.funcScrollToTop = funcScrollToTop;
    this.groupMultiMode = groupMultiMode;
    this.loadFailedView = loadFailedView;
    this.mainContent = mainContent;
    this.stubMultiMode = stubMultiMode;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadLoraListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadLoraListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the CoordinatorLayout itself; attaching is
    // done afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_upload_lora_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadLoraListBinding bind(@NonNull View rootView) {
    // After a break, id holds the ID whose lookup returned null.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null: if both funcScrollToTop and
      // swipeRefresh are missing, only funcScrollToTop is reported.
      id = R.id.funcMultiModeAction;
      MaterialButton funcMultiModeAction = ViewBindings.findChildViewById(rootView, id);
      if (funcMultiModeAction == null) {
        break missingId;
      }

      id = R.id.funcMultiModeCancel;
      MaterialButton funcMultiModeCancel = ViewBindings.findChildViewById(rootView, id);
      if (funcMultiModeCancel == null) {
        break missingId;
      }

      id = R.id.funcScrollToTop;
      FloatingActionButton funcScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (funcScrollToTop == null) {
        break missingId;
      }

      id = R.id.groupMultiMode;
      Group groupMultiMode = ViewBindings.findChildViewById(rootView, id);
      if (groupMultiMode == null) {
        break missingId;
      }

      id = R.id.loadFailedView;
      // The generic result is cast on assignment, so a view with this ID but another class throws
      // ClassCastException here rather than the missing-ID error.
      LoadFailedView loadFailedView = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedView == null) {
        break missingId;
      }

      id = R.id.mainContent;
      RecyclerView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.stubMultiMode;
      View stubMultiMode = ViewBindings.findChildViewById(rootView, id);
      if (stubMultiMode == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other top element throws
      // ClassCastException after all eight lookups pass.
      return new FragmentUploadLoraListBinding((CoordinatorLayout) rootView, funcMultiModeAction,
          funcMultiModeCancel, funcScrollToTop, groupMultiMode, loadFailedView, mainContent,
          stubMultiMode, swipeRefresh);
    }
    // Turns the failed ID into its full package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
