/*
 * Binds the fragment_image_prompts layout to typed view references. Either inflate method builds
 * the view tree and passes its root to bind. bind finds the card and the text view by id, requires
 * both, and keeps them with the root in an immutable holder. If either view is absent, binding
 * stops with a NullPointerException that names the missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentImagePromptsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView clickPrompts;

  @NonNull
  public final MaterialTextView prompts;

  private FragmentImagePromptsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView clickPrompts, @NonNull MaterialTextView prompts) {
    this.rootView = rootView;
    this.clickPrompts = clickPrompts;
    this.prompts = prompts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePromptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is kept separate from inflating, with attachToRoot false. That way inflate returns
   * the layout's own root rather than parent, and bind needs that root. The root is added to
   * parent afterwards, only when attachToParent is set.
   */
  @NonNull
  public static FragmentImagePromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_prompts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePromptsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.click_prompts;
      MaterialCardView clickPrompts = ViewBindings.findChildViewById(rootView, id);
      if (clickPrompts == null) {
        break missingId;
      }

      id = R.id.prompts;
      MaterialTextView prompts = ViewBindings.findChildViewById(rootView, id);
      if (prompts == null) {
        break missingId;
      }

      // Reached only when both lookups found a view. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentImagePromptsBinding((ConstraintLayout) rootView, clickPrompts, prompts);
    }
    // getResourceName turns the int id into its readable package:type/entry name. For example,
    // when the text view is absent, the message ends in id/prompts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
