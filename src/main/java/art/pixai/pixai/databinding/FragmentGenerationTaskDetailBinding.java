/*
 * Wraps the task-detail layout, whose root is a CoordinatorLayout, and holds typed references to
 * ten of its child views so callers avoid repeated id lookups. Callers either use one of the
 * inflate methods, which both end in bind, or pass an existing root straight to bind. bind
 * resolves every view up front. A binding object therefore exists only when all ten views were
 * found; otherwise bind throws and nothing is returned.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.base.BaseUserNestedScroll;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentGenerationTaskDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the accessor the ViewBinding interface
   * requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView clickTaskDetail;

  @NonNull
  public final MaterialButton funcReload;

  @NonNull
  public final MaterialButton funcReroll;

  @NonNull
  public final MaterialButton funcToGenerate;

  @NonNull
  public final FragmentContainerView generateResultView;

  @NonNull
  public final LinearLayoutCompat groupTask;

  @NonNull
  public final CircularProgressIndicator loadingTaskGroup;

  @NonNull
  public final CircularProgressIndicator loadingView;

  @NonNull
  public final BaseUserNestedScroll scrollView;

  @NonNull
  public final Space spaceBottom;

  private FragmentGenerationTaskDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView clickTaskDetail, @NonNull MaterialButton funcReload,
      @NonNull MaterialButton funcReroll, @NonNull MaterialButton funcToGenerate,
      @NonNull FragmentContainerView generateResultView, @NonNull LinearLayoutCompat groupTask,
      @NonNull CircularProgressIndicator loadingTaskGroup,
      @NonNull CircularProgressIndicator loadingView, @NonNull BaseUserNestedScroll scrollView,
      @NonNull Space spaceBottom) {
    this.rootView = rootView;
    this.clickTaskDetail = clickTaskDetail;
    this.funcReload = funcReload;
    this.funcReroll = funcReroll;
    this.funcToGenerate = funcToGenerate;
    this.generateResultView = generateResultView;
    this.groupTask = groupTask;
    this.loadingTaskGroup = loadingTaskGroup;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.spaceBottom = spaceBottom;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerationTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerationTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is always false here because inflating with attach set to true would return the
    // parent rather than the new view. A parent, when given, still supplies layout params, and
    // attaching is done by hand below so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_generation_task_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerationTaskDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so at a break the variable holds the id that
    // failed. Views are checked in this fixed order: if both funcReload and scrollView are absent,
    // only funcReload is reported.
    missingId: {
      id = R.id.clickTaskDetail;
      MaterialTextView clickTaskDetail = ViewBindings.findChildViewById(rootView, id);
      if (clickTaskDetail == null) {
        break missingId;
      }

      id = R.id.funcReload;
      MaterialButton funcReload = ViewBindings.findChildViewById(rootView, id);
      if (funcReload == null) {
        break missingId;
      }

      id = R.id.funcReroll;
      MaterialButton funcReroll = ViewBindings.findChildViewById(rootView, id);
      if (funcReroll == null) {
        break missingId;
      }

      id = R.id.funcToGenerate;
      MaterialButton funcToGenerate = ViewBindings.findChildViewById(rootView, id);
      if (funcToGenerate == null) {
        break missingId;
      }

      id = R.id.generate_result_view;
      FragmentContainerView generateResultView = ViewBindings.findChildViewById(rootView, id);
      if (generateResultView == null) {
        break missingId;
      }

      id = R.id.groupTask;
      LinearLayoutCompat groupTask = ViewBindings.findChildViewById(rootView, id);
      if (groupTask == null) {
        break missingId;
      }

      id = R.id.loadingTaskGroup;
      CircularProgressIndicator loadingTaskGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingTaskGroup == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CircularProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      BaseUserNestedScroll scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast assumes the layout root is a
      // CoordinatorLayout and throws ClassCastException if it is not.
      return new FragmentGenerationTaskDetailBinding((CoordinatorLayout) rootView, clickTaskDetail,
          funcReload, funcReroll, funcToGenerate, generateResultView, groupTask, loadingTaskGroup,
          loadingView, scrollView, spaceBottom);
    }
    // Turns the numeric id into its resource name, in the form package:id/funcReload when
    // funcReload was the first absent view, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is fatal, so a binding with a null field is never created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
