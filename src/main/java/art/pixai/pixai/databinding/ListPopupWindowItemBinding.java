/*
 * Wraps the list_popup_window_item layout, whose root is itself the only view of interest, a
 * MaterialTextView, so no child lookups are needed.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import art.pixai.pixai.R;

import com.google.android.material.textview.MaterialTextView;

public final class ListPopupWindowItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ListPopupWindowItemBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPopupWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPopupWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_popup_window_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPopupWindowItemBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below, because casting null succeeds,
    // and the holder would store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any view other than a MaterialTextView.
    return new ListPopupWindowItemBinding((MaterialTextView) rootView);
  }
}
