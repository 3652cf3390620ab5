/*
 * Binds the view_artwork_type_mark layout: a LinearLayoutCompat root, which also fills the
 * container field, plus an image and a text view. inflate creates the tree. bind casts the root,
 * then looks up stubMark and stubText, throwing with the name of the first one missing.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.textview.MaterialTextView;

public final class ViewArtworkTypeMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView stubMark;

  @NonNull
  public final MaterialTextView stubText;

  private ViewArtworkTypeMarkBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatImageView stubMark,
      @NonNull MaterialTextView stubText) {
    this.rootView = rootView;
    this.container = container;
    this.stubMark = stubMark;
    this.stubText = stubText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArtworkTypeMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArtworkTypeMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, provides layout params. Attaching is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_artwork_type_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArtworkTypeMarkBinding bind(@NonNull View rootView) {
    // The root view itself serves as the container.
    LinearLayoutCompat container = (LinearLayoutCompat) rootView;

    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    // The root has already been cast above, so a root that is not a LinearLayoutCompat fails with
    // ClassCastException before any missing child is reported.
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

      return new ViewArtworkTypeMarkBinding((LinearLayoutCompat) rootView, container, stubMark,
          stubText);
    }
    // Reached only if stubMark or stubText is absent; when both are absent, stubMark is named
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
