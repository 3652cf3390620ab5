/*
 * Wraps the item_manga_chapter layout, whose root is itself an AppCompatImageView, so the holder
 * has no child fields and getRoot is the only view it exposes.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import art.pixai.pixai.R;

public final class ItemMangaChapterBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private ItemMangaChapterBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMangaChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMangaChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_manga_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMangaChapterBinding bind(@NonNull View rootView) {
    // With no children to look up, bind only rejects a null root; a root of any type other than
    // AppCompatImageView fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMangaChapterBinding((AppCompatImageView) rootView);
  }
}
