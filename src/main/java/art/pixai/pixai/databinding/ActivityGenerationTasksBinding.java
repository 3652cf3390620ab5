/*
 * Connects the activity_generation_tasks layout to code. inflate creates the view tree and passes
 * it to bind. bind finds the fragment container and then the toolbar by id. When both exist, bind
 * wraps them with the root in this object. Otherwise it throws an exception with the name of the
 * first missing id.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for activity_generation_tasks: a fragment container under a toolbar.
 */
public final class ActivityGenerationTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityGenerationTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerationTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerationTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false, so inflate returns the layout's root rather than the parent;
    // attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_generation_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerationTasksBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so breaking out on a null leaves the missing id in it.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Looked up only once fragment_container was found, so a missing toolbar is reported only
      // when the container exists.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityGenerationTasksBinding((ConstraintLayout) rootView, fragmentContainer, toolbar);
    }
    // Resolves the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
