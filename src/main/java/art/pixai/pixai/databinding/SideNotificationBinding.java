/*
 * Wraps the side_notification layout in a holder of typed fields: a ConstraintLayout root with a
 * RecyclerView, a circular progress indicator and a text view. inflate creates the layout, and
 * bind fills the fields, throwing with the name of the first id it cannot find.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class SideNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView content;

  /**
   * Bound from the id loading_view; the field name is its camel-case form, so searches for the id
   * must use the underscore spelling.
   */
  @NonNull
  public final CircularProgressIndicator loadingView;

  @NonNull
  public final MaterialTextView notification;

  private SideNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView content, @NonNull CircularProgressIndicator loadingView,
      @NonNull MaterialTextView notification) {
    this.rootView = rootView;
    this.content = content;
    this.loadingView = loadingView;
    this.notification = notification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. addView below attaches
    // the root on request and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.side_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // The lookup order is content, loading_view, notification; if all three were missing, the
      // message would name content.
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // A view with this id whose class is not CircularProgressIndicator throws ClassCastException
      // here, not the missing-view exception.
      CircularProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.notification;
      MaterialTextView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      return new SideNotificationBinding((ConstraintLayout) rootView, content, loadingView,
          notification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
