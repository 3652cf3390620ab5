/*
 * Inflates item_manga_footer and exposes its ConstraintLayout root together with the funcLike
 * button and the stubLike text view. Both inflate overloads pass through bind, which resolves the
 * two children in field order and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemMangaFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton funcLike;

  @NonNull
  public final MaterialTextView stubLike;

  private ItemMangaFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton funcLike, @NonNull MaterialTextView stubLike) {
    this.rootView = rootView;
    this.funcLike = funcLike;
    this.stubLike = stubLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMangaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMangaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_manga_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMangaFooterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup record its ID and jump straight to the throw
    // below; the return inside is reached only when every lookup succeeds. Example: if funcLike is
    // present but stubLike is not, id becomes R.id.stubLike and the message carries that
    // resource's full name.
    missingId: {
      MaterialButton funcLike = ViewBindings.findChildViewById(rootView, R.id.funcLike);
      if (funcLike == null) {
        id = R.id.funcLike;
        break missingId;
      }

      MaterialTextView stubLike = ViewBindings.findChildViewById(rootView, R.id.stubLike);
      if (stubLike == null) {
        id = R.id.stubLike;
        break missingId;
      }

      return new ItemMangaFooterBinding((ConstraintLayout) rootView, funcLike, stubLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
