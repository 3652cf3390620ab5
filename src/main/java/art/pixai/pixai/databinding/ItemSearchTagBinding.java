/*
 * Wraps item_search_tag, whose root is itself a MaterialTextView, and exposes that same view
 * twice: through getRoot and as the tagContent field.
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

public final class ItemSearchTagBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Refers to the same object as rootView, so changes made through tagContent show on getRoot and
   * the reverse.
   */
  @NonNull
  public final MaterialTextView tagContent;

  private ItemSearchTagBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tagContent) {
    this.rootView = rootView;
    this.tagContent = tagContent;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens; the root is cast once for tagContent and again for rootView, and a
    // root of another type throws ClassCastException.
    MaterialTextView tagContent = (MaterialTextView) rootView;

    return new ItemSearchTagBinding((MaterialTextView) rootView, tagContent);
  }
}
