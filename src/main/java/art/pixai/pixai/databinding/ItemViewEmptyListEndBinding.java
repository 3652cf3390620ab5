/*
 * Binds the item_view_empty_list_end layout, a FrameLayout root carrying a single text view named
 * hintEnd. inflate creates the view tree, and bind checks that hintEnd is present before wrapping
 * both in the holder.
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

import com.google.android.material.textview.MaterialTextView;

public final class ItemViewEmptyListEndBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView hintEnd;

  private ItemViewEmptyListEndBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView hintEnd) {
    this.rootView = rootView;
    this.hintEnd = hintEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewEmptyListEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewEmptyListEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_empty_list_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewEmptyListEndBinding bind(@NonNull View rootView) {
    // Looks up the required child view; breaks out with its id if it is missing.
    int id;
    missingId: {
      id = R.id.hintEnd;
      // A hintEnd view of another class would throw ClassCastException here rather than take the
      // missing-view path.
      MaterialTextView hintEnd = ViewBindings.findChildViewById(rootView, id);
      if (hintEnd == null) {
        break missingId;
      }

      return new ItemViewEmptyListEndBinding((FrameLayout) rootView, hintEnd);
    }
    // Reached only when hintEnd is absent, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
