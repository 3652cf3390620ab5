/*
 * Binds the dialog_setting layout, a ConstraintLayout root with three MaterialSwitches and three
 * MaterialTextView labels, to typed final fields. Both inflate methods end in bind, which finds
 * each view by id in a fixed order and builds the binding only when none is missing. Otherwise it
 * throws with the name of the first missing id, so no instance ever has a null field.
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

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class DialogSettingBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView labelBlurNsfw;

  @NonNull
  public final MaterialTextView labelNsfwContent;

  @NonNull
  public final MaterialTextView labelSafeSearch;

  @NonNull
  public final MaterialSwitch switchBlurNsfw;

  @NonNull
  public final MaterialSwitch switchNsfw;

  @NonNull
  public final MaterialSwitch switchSafeSearch;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private DialogSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView labelBlurNsfw, @NonNull MaterialTextView labelNsfwContent,
      @NonNull MaterialTextView labelSafeSearch, @NonNull MaterialSwitch switchBlurNsfw,
      @NonNull MaterialSwitch switchNsfw, @NonNull MaterialSwitch switchSafeSearch) {
    this.rootView = rootView;
    this.labelBlurNsfw = labelBlurNsfw;
    this.labelNsfwContent = labelNsfwContent;
    this.labelSafeSearch = labelSafeSearch;
    this.switchBlurNsfw = switchBlurNsfw;
    this.switchNsfw = switchNsfw;
    this.switchSafeSearch = switchSafeSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent;
    // attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labels are looked up first and then the switches; whichever lookup first returns null
    // leaves its id in id and jumps past the return to the error code.
    missingId: {
      id = R.id.label_blur_nsfw;
      MaterialTextView labelBlurNsfw = ViewBindings.findChildViewById(rootView, id);
      if (labelBlurNsfw == null) {
        break missingId;
      }

      id = R.id.label_nsfw_content;
      MaterialTextView labelNsfwContent = ViewBindings.findChildViewById(rootView, id);
      if (labelNsfwContent == null) {
        break missingId;
      }

      id = R.id.label_safe_search;
      MaterialTextView labelSafeSearch = ViewBindings.findChildViewById(rootView, id);
      if (labelSafeSearch == null) {
        break missingId;
      }

      id = R.id.switch_blur_nsfw;
      MaterialSwitch switchBlurNsfw = ViewBindings.findChildViewById(rootView, id);
      if (switchBlurNsfw == null) {
        break missingId;
      }

      id = R.id.switch_nsfw;
      MaterialSwitch switchNsfw = ViewBindings.findChildViewById(rootView, id);
      if (switchNsfw == null) {
        break missingId;
      }

      id = R.id.switch_safe_search;
      MaterialSwitch switchSafeSearch = ViewBindings.findChildViewById(rootView, id);
      if (switchSafeSearch == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogSettingBinding((ConstraintLayout) rootView, labelBlurNsfw, labelNsfwContent,
          labelSafeSearch, switchBlurNsfw, switchNsfw, switchSafeSearch);
    }
    // The id left from the failed lookup is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
