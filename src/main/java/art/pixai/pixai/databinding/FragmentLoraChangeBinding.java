/*
 * Binds the fragment_lora_change layout to typed references for eleven required children of a
 * ConstraintLayout root. They include a drag handle, a confirm button, two image views, a card, a
 * slider, four text views and a second ConstraintLayout. Either inflate method builds the view
 * tree and passes its root to bind. bind looks the children up by id in a fixed order and hands
 * them, with the root, to the private constructor, so every field of the result is non-null. The
 * first child not found stops binding with a NullPointerException naming its id.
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

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentLoraChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView choiceLora;

  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final MaterialButton funcConfirm;

  @NonNull
  public final AppCompatImageView loraPreview;

  @NonNull
  public final MaterialCardView loraPreviewContainer;

  @NonNull
  public final AppCompatImageView loraPreviewPlaceholder;

  /**
   * A ConstraintLayout distinct from the root. bind finds it beneath the root, so it is never the
   * view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout sheetContainer;

  @NonNull
  public final Slider sliderLoraWeight;

  @NonNull
  public final MaterialTextView stubRecommendModel;

  @NonNull
  public final MaterialTextView textLoraWeight;

  /**
   * Private, so a binding only comes from bind, after all eleven views have been found.
   */
  private FragmentLoraChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView choiceLora, @NonNull MaterialTextView dialogTitle,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull MaterialButton funcConfirm,
      @NonNull AppCompatImageView loraPreview, @NonNull MaterialCardView loraPreviewContainer,
      @NonNull AppCompatImageView loraPreviewPlaceholder, @NonNull ConstraintLayout sheetContainer,
      @NonNull Slider sliderLoraWeight, @NonNull MaterialTextView stubRecommendModel,
      @NonNull MaterialTextView textLoraWeight) {
    this.rootView = rootView;
    this.choiceLora = choiceLora;
    this.dialogTitle = dialogTitle;
    this.dragHandle = dragHandle;
    this.funcConfirm = funcConfirm;
    this.loraPreview = loraPreview;
    this.loraPreviewContainer = loraPreviewContainer;
    this.loraPreviewPlaceholder = loraPreviewPlaceholder;
    this.sheetContainer = sheetContainer;
    this.sliderLoraWeight = sliderLoraWeight;
    this.stubRecommendModel = stubRecommendModel;
    this.textLoraWeight = textLoraWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoraChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoraChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which bind requires. When attachToParent is set, the root is added afterwards.
    View root = inflater.inflate(R.layout.fragment_lora_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoraChangeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in constructor-parameter order, and that order decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.choiceLora;
      // findChildViewById searches the subtrees below the root, so a matching view nested at any
      // depth is found. The root itself is not matched.
      MaterialTextView choiceLora = ViewBindings.findChildViewById(rootView, id);
      if (choiceLora == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      MaterialTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.funcConfirm;
      MaterialButton funcConfirm = ViewBindings.findChildViewById(rootView, id);
      if (funcConfirm == null) {
        break missingId;
      }

      id = R.id.loraPreview;
      AppCompatImageView loraPreview = ViewBindings.findChildViewById(rootView, id);
      if (loraPreview == null) {
        break missingId;
      }

      id = R.id.loraPreviewContainer;
      MaterialCardView loraPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (loraPreviewContainer == null) {
        break missingId;
      }

      id = R.id.loraPreviewPlaceholder;
      AppCompatImageView loraPreviewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loraPreviewPlaceholder == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      ConstraintLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.sliderLoraWeight;
      Slider sliderLoraWeight = ViewBindings.findChildViewById(rootView, id);
      if (sliderLoraWeight == null) {
        break missingId;
      }

      id = R.id.stubRecommendModel;
      MaterialTextView stubRecommendModel = ViewBindings.findChildViewById(rootView, id);
      if (stubRecommendModel == null) {
        break missingId;
      }

      id = R.id.textLoraWeight;
      MaterialTextView textLoraWeight = ViewBindings.findChildViewById(rootView, id);
      if (textLoraWeight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentLoraChangeBinding((ConstraintLayout) rootView, choiceLora, dialogTitle,
          dragHandle, funcConfirm, loraPreview, loraPreviewContainer, loraPreviewPlaceholder,
          sheetContainer, sliderLoraWeight, stubRecommendModel, textLoraWeight);
    }
    // Example: if only sliderLoraWeight is absent, the first eight checks pass and the ninth
    // breaks with id = R.id.sliderLoraWeight. The message then ends in id/sliderLoraWeight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
