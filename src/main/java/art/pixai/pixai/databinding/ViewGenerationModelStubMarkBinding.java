/*
 * Binds view_generation_model_stub_mark, a ConstraintLayout holding the image view stubMark and
 * the text view stubText. inflate creates the views, and bind resolves both children, throwing
 * with the resource name of the first one it cannot find. The resulting holder keeps direct
 * references, so callers avoid repeated lookups.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.textview.MaterialTextView;

public final class ViewGenerationModelStubMarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView stubMark;

  @NonNull
  public final MaterialTextView stubText;

  private ViewGenerationModelStubMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView stubMark, @NonNull MaterialTextView stubText) {
    this.rootView = rootView;
    this.stubMark = stubMark;
    this.stubText = stubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGenerationModelStubMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGenerationModelStubMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_generation_model_stub_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGenerationModelStubMarkBinding bind(@NonNull View rootView) {
    int id;
    // The block exits normally only through the return. Every break falls through to the throw, so
    // a successful bind never reaches the resource-name lookup.
    missingId: {
      id = R.id.stubMark;
      AppCompatImageView stubMark = ViewBindings.findChildViewById(rootView, id);
      if (stubMark == null) {
        break missingId;
      }

      id = R.id.stubText;
      MaterialTextView stubText = ViewBindings.findChildViewById(rootView, id);
      if (stubText == null) {
        break missingId;
      }

      // The root itself is never looked up by ID. It is whatever view was passed in, cast to
      // ConstraintLayout, which throws ClassCastException for any other class.
      return new ViewGenerationModelStubMarkBinding((ConstraintLayout) rootView, stubMark, stubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
