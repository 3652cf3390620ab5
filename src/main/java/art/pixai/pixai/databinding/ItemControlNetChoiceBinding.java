/*
 * Binds the three child views of the item_control_net_choice layout under a FrameLayout root.
 * inflate builds the view tree and hands its root to bind. bind finds each id in order, fails on
 * the first one that is absent, and otherwise builds an instance whose fields never change
 * afterwards.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemControlNetChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView clickControlNet;

  @NonNull
  public final AppCompatImageView controlNetPreview;

  @NonNull
  public final MaterialTextView controlNetTitle;

  /**
   * Reached only from bind, once all three lookups have returned non-null.
   */
  private ItemControlNetChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView clickControlNet, @NonNull AppCompatImageView controlNetPreview,
      @NonNull MaterialTextView controlNetTitle) {
    this.rootView = rootView;
    this.clickControlNet = clickControlNet;
    this.controlNetPreview = controlNetPreview;
    this.controlNetTitle = controlNetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemControlNetChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemControlNetChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; attaching, if requested,
    // happens next.
    View root = inflater.inflate(R.layout.item_control_net_choice, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemControlNetChoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, so breaking out leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.clickControlNet;
      MaterialCardView clickControlNet = ViewBindings.findChildViewById(rootView, id);
      if (clickControlNet == null) {
        break missingId;
      }

      id = R.id.controlNetPreview;
      AppCompatImageView controlNetPreview = ViewBindings.findChildViewById(rootView, id);
      if (controlNetPreview == null) {
        break missingId;
      }

      id = R.id.controlNetTitle;
      MaterialTextView controlNetTitle = ViewBindings.findChildViewById(rootView, id);
      if (controlNetTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new ItemControlNetChoiceBinding((FrameLayout) rootView, clickControlNet,
          controlNetPreview, controlNetTitle);
    }
    // The message names only the first absent view in check order, even if later ones are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
