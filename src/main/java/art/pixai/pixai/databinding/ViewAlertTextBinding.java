/*
 * Holds the image and text views of the view_alert_text layout, whose root is a
 * LinearLayoutCompat. inflate builds the tree, and bind looks up stubAlert and then textAlert. The
 * holder is returned only when both exist; otherwise bind throws with the missing id's resource
 * name.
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

public final class ViewAlertTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView stubAlert;

  @NonNull
  public final MaterialTextView textAlert;

  /**
   * Private, so instances come only from bind, after both children were found.
   */
  private ViewAlertTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView stubAlert, @NonNull MaterialTextView textAlert) {
    this.rootView = rootView;
    this.stubAlert = stubAlert;
    this.textAlert = textAlert;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but left detached. The addView below attaches it,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_alert_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.stubAlert;
      AppCompatImageView stubAlert = ViewBindings.findChildViewById(rootView, id);
      if (stubAlert == null) {
        break missingId;
      }

      id = R.id.textAlert;
      MaterialTextView textAlert = ViewBindings.findChildViewById(rootView, id);
      if (textAlert == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ViewAlertTextBinding((LinearLayoutCompat) rootView, stubAlert, textAlert);
    }
    // getResourceName gives the full name, of the form package:id/name, so the message shows
    // stubAlert or textAlert rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
