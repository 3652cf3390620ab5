/*
 * Binds the fragment_image_tags layout: a ConstraintLayout root holding a single required text
 * view. inflate builds the view tree and passes its root to bind. bind finds the tags view by id
 * and wraps it with the root, or throws a NullPointerException naming the id when it is absent.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.textview.MaterialTextView;

public final class FragmentImageTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tags;

  private FragmentImageTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tags) {
    this.rootView = rootView;
    this.tags = tags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than parent, which
    // bind needs. The root is attached below only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_image_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageTagsBinding bind(@NonNull View rootView) {
    // The lookup breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.tags;
      // The search covers the root's descendants but not the root itself, so tags must sit
      // somewhere beneath it.
      MaterialTextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentImageTagsBinding((ConstraintLayout) rootView, tags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
