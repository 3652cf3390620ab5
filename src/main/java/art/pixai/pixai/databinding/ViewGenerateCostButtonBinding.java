/*
 * Binds the view_generate_cost_button layout: a ConstraintLayout root holding a MaterialButton, a
 * CircularProgressIndicator, an AppCompatImageView and three MaterialTextView children. The two
 * inflate overloads create the hierarchy and hand its root to bind, which resolves all six
 * children by ID before constructing the holder. bind can also be called directly on a root the
 * caller already has. The children are public final fields, so callers reach each one without
 * further lookups, while the root is exposed only through getRoot.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ViewGenerateCostButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton funcGenerate;

  @NonNull
  public final CircularProgressIndicator generateStubLoadingView;

  @NonNull
  public final AppCompatImageView stubGenerateCostIcon;

  @NonNull
  public final MaterialTextView stubGenerateText;

  @NonNull
  public final MaterialTextView textGenerateCost;

  @NonNull
  public final MaterialTextView textGenerateOriginPrice;

  private ViewGenerateCostButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton funcGenerate,
      @NonNull CircularProgressIndicator generateStubLoadingView,
      @NonNull AppCompatImageView stubGenerateCostIcon, @NonNull MaterialTextView stubGenerateText,
      @NonNull MaterialTextView textGenerateCost, @NonNull MaterialTextView textGenerateOriginPrice) {
    this.rootView = rootView;
    this.funcGenerate = funcGenerate;
    this.generateStubLoadingView = generateStubLoadingView;
    this.stubGenerateCostIcon = stubGenerateCostIcon;
    this.stubGenerateText = stubGenerateText;
    this.textGenerateCost = textGenerateCost;
    this.textGenerateOriginPrice = textGenerateOriginPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGenerateCostButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGenerateCostButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent still supplies layout params but the inflater returns the
    // layout's own root rather than parent. That root is what bind casts, and attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.view_generate_cost_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGenerateCostButtonBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in declaration order, and each writes its ID to id first. When one returns
    // null, the break leaves id pointing at that view, and the code below turns it into a full
    // resource name, for example art.pixai.pixai:id/textGenerateCost if that view is absent.
    missingId: {
      id = R.id.funcGenerate;
      MaterialButton funcGenerate = ViewBindings.findChildViewById(rootView, id);
      if (funcGenerate == null) {
        break missingId;
      }

      id = R.id.generateStubLoadingView;
      CircularProgressIndicator generateStubLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (generateStubLoadingView == null) {
        break missingId;
      }

      id = R.id.stubGenerateCostIcon;
      AppCompatImageView stubGenerateCostIcon = ViewBindings.findChildViewById(rootView, id);
      if (stubGenerateCostIcon == null) {
        break missingId;
      }

      id = R.id.stubGenerateText;
      MaterialTextView stubGenerateText = ViewBindings.findChildViewById(rootView, id);
      if (stubGenerateText == null) {
        break missingId;
      }

      id = R.id.textGenerateCost;
      MaterialTextView textGenerateCost = ViewBindings.findChildViewById(rootView, id);
      if (textGenerateCost == null) {
        break missingId;
      }

      id = R.id.textGenerateOriginPrice;
      MaterialTextView textGenerateOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (textGenerateOriginPrice == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout matches getRoot's return type. A root of another
      // class fails here with ClassCastException even after every child was found.
      return new ViewGenerateCostButtonBinding((ConstraintLayout) rootView, funcGenerate,
          generateStubLoadingView, stubGenerateCostIcon, stubGenerateText, textGenerateCost,
          textGenerateOriginPrice);
    }
    // getResourceName throws Resources.NotFoundException for an ID unknown to rootView's
    // resources, in which case that exception surfaces instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
