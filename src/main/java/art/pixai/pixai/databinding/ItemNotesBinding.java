/*
 * Inflates item_notes and binds its FrameLayout root to a card container, an edit button and two
 * text views, prompts and title. Callers get a holder only through inflate or bind; bind checks
 * the four IDs in field order and throws on the first one missing.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemNotesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final MaterialButton funcEdit;

  @NonNull
  public final MaterialTextView prompts;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private so that bind's lookups are the only way to build a holder, which keeps every public
   * field non-null.
   */
  private ItemNotesBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView container,
      @NonNull MaterialButton funcEdit, @NonNull MaterialTextView prompts,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.funcEdit = funcEdit;
    this.prompts = prompts;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the attach is a direct addView call on
    // it.
    View root = inflater.inflate(R.layout.item_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, funcEdit, prompts, title; with funcEdit absent, id is set to
    // R.id.funcEdit and prompts and title are never searched.
    missingId: {
      MaterialCardView container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      MaterialButton funcEdit = ViewBindings.findChildViewById(rootView, R.id.funcEdit);
      if (funcEdit == null) {
        id = R.id.funcEdit;
        break missingId;
      }

      MaterialTextView prompts = ViewBindings.findChildViewById(rootView, R.id.prompts);
      if (prompts == null) {
        id = R.id.prompts;
        break missingId;
      }

      MaterialTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new ItemNotesBinding((FrameLayout) rootView, container, funcEdit, prompts, title);
    }
    // Only the first missing ID is reported, so supplying one view may expose another missing one
    // on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
