/*
 * Wraps the splash screen layout, a ConstraintLayout with an app-name text view and an image view,
 * in a typed holder. The inflate methods produce the view tree and hand it to bind, which either
 * returns the holder with both children filled in or throws for the first one missing.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView stubAppName;

  @NonNull
  public final AppCompatImageView stubSplash;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView stubAppName, @NonNull AppCompatImageView stubSplash) {
    this.rootView = rootView;
    this.stubAppName = stubAppName;
    this.stubSplash = stubSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no layout parameters from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes root's layout parameters here; attaching happens on the next lines,
    // and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.stubAppName;
      MaterialTextView stubAppName = ViewBindings.findChildViewById(rootView, id);
      if (stubAppName == null) {
        break missingId;
      }

      id = R.id.stubSplash;
      AppCompatImageView stubSplash = ViewBindings.findChildViewById(rootView, id);
      if (stubSplash == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, stubAppName, stubSplash);
    }
    // Lookups run in field order, so with stubAppName missing the message names stubAppName even
    // if stubSplash is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
