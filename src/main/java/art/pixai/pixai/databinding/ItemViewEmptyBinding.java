/*
 * Wraps the item_view_empty layout in a holder with typed fields: a FrameLayout root holding an
 * error image, an error text and a plain View named stubFrame. The inflate overloads create the
 * layout and hand it to bind. bind resolves the three children by id and throws, naming the first
 * one that is absent.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.textview.MaterialTextView;

public final class ItemViewEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageError;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View stubFrame;

  @NonNull
  public final MaterialTextView textError;

  private ItemViewEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageError, @NonNull View stubFrame,
      @NonNull MaterialTextView textError) {
    this.rootView = rootView;
    this.imageError = imageError;
    this.stubFrame = stubFrame;
    this.textError = textError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached by the inflater. Attaching
    // happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // Lookups run imageError, stubFrame, textError, so if stubFrame and textError were both
      // missing, the exception would name stubFrame.
      id = R.id.imageError;
      AppCompatImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.stubFrame;
      View stubFrame = ViewBindings.findChildViewById(rootView, id);
      if (stubFrame == null) {
        break missingId;
      }

      id = R.id.textError;
      MaterialTextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a FrameLayout.
      return new ItemViewEmptyBinding((FrameLayout) rootView, imageError, stubFrame, textError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
