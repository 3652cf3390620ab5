/*
 * Binds the view_loading layout, a FrameLayout holding a CircularProgressIndicator and a text
 * view, to typed fields. inflate creates the layout and passes its root to bind. bind finds both
 * children by id, loading first, and either builds an instance with both set or throws
 * NullPointerException naming the missing id.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialTextView textLoading;

  private ViewLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialTextView textLoading) {
    this.rootView = rootView;
    this.loading = loading;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller adds getRoot to a
   * parent itself.
   */
  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand below, so bind receives the inflated
    // FrameLayout and not parent.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textLoading;
      MaterialTextView textLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      // A root of any class other than FrameLayout fails this cast with ClassCastException.
      return new ViewLoadingBinding((FrameLayout) rootView, loading, textLoading);
    }
    // With both views missing, the message names only loading, since that lookup runs and breaks
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
