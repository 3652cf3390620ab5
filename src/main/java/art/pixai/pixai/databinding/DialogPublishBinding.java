/*
 * Binds the views of the dialog_publish layout to typed final fields: a FrameLayout root, three
 * TextInputLayouts, three MaterialSwitches with their label and description text views, tag
 * containers, a drag handle and a publish button. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated root to bind, and both paths end in bind.
 * bind looks up every child by id and calls the private constructor only after all 22 lookups
 * succeed. So a binding either has every field set or is never created, because bind throws on the
 * first id it cannot find.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.SuggestedTagContainerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DialogPublishBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out through getRoot with its concrete
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field below is non-null for any instance, because bind returns an instance
   * only after checking each lookup result against null.
   */
  @NonNull
  public final FlexboxLayout chooseTagContainer;

  @NonNull
  public final MaterialTextView descHidePrompts;

  @NonNull
  public final MaterialTextView descNsfw;

  @NonNull
  public final MaterialTextView descPrivate;

  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final MaterialButton funcPublish;

  @NonNull
  public final MaterialTextView labelHidePrompts;

  @NonNull
  public final MaterialTextView labelNsfw;

  @NonNull
  public final MaterialTextView labelPrivate;

  @NonNull
  public final MaterialTextView labelSuggestedTag;

  @NonNull
  public final MaterialTextView labelTag;

  @NonNull
  public final TextInputLayout publishDesc;

  @NonNull
  public final TextInputLayout publishTag;

  @NonNull
  public final LinearLayoutCompat publishTagContainer;

  @NonNull
  public final TextInputLayout publishTitle;

  @NonNull
  public final LinearLayoutCompat sheetContainer;

  @NonNull
  public final Space stubSpaceBottom;

  @NonNull
  public final SuggestedTagContainerView suggestedTagView;

  @NonNull
  public final MaterialSwitch switchHidePrompts;

  @NonNull
  public final MaterialSwitch switchNsfw;

  @NonNull
  public final MaterialSwitch switchPrivate;

  /**
   * Private so that bind is the only way in, which keeps the rule that no field is ever null.
   */
  private DialogPublishBinding(@NonNull FrameLayout rootView,
      @NonNull FlexboxLayout chooseTagContainer, @NonNull MaterialTextView descHidePrompts,
      @NonNull MaterialTextView descNsfw, @NonNull MaterialTextView descPrivate,
      @NonNull MaterialTextView dialogTitle, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull MaterialButton funcPublish, @NonNull MaterialTextView labelHidePrompts,
      @NonNull MaterialTextView labelNsfw, @NonNull MaterialTextView labelPrivate,
      @NonNull MaterialTextView labelSuggestedTag, @NonNull MaterialTextView labelTag,
      @NonNull TextInputLayout publishDesc, @NonNull TextInputLayout publishTag,
      @NonNull LinearLayoutCompat publishTagContainer, @NonNull TextInputLayout publishTitle,
      @NonNull LinearLayoutCompat sheetContainer, @NonNull Space stubSpaceBottom,
      @NonNull SuggestedTagContainerView suggestedTagView, @NonNull MaterialSwitch switchHidePrompts,
      @NonNull MaterialSwitch switchNsfw, @NonNull MaterialSwitch switchPrivate) {
    this.rootView = rootView;
    this.chooseTagContainer = chooseTagContainer;
    this.descHidePrompts = descHidePrompts;
    this.descNsfw = descNsfw;
    this.descPrivate = descPrivate;
    this.dialogTitle = dialogTitle;
    this.dragHandle = dragHandle;
    this.funcPublish = funcPublish;
    this.labelHidePrompts = labelHidePrompts;
    this.labelNsfw = labelNsfw;
    this.labelPrivate = labelPrivate;
    this.labelSuggestedTag = labelSuggestedTag;
    this.labelTag = labelTag;
    this.publishDesc = publishDesc;
    this.publishTag = publishTag;
    this.publishTagContainer = publishTagContainer;
    this.publishTitle = publishTitle;
    this.sheetContainer = sheetContainer;
    this.stubSpaceBottom = stubSpaceBottom;
    this.suggestedTagView = suggestedTagView;
    this.switchHidePrompts = switchHidePrompts;
    this.switchNsfw = switchNsfw;
    this.switchPrivate = switchPrivate;
  }

  /**
   * Returns the same FrameLayout that bind received, so callers can attach it to a dialog or
   * parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static DialogPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is passed to the inflater so the root's layout params are created for that
   * parent type, while attaching is decided separately by attachToParent.
   */
  @NonNull
  public static DialogPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true LayoutInflater returns the parent instead of the
    // inflated view, and bind needs the dialog_publish root itself.
    View root = inflater.inflate(R.layout.dialog_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed, which the error message below reports.
    int id;
    // Each lookup stores its id first and breaks out of this block on a null result, so control
    // reaches the code after the block only when a view is missing.
    missingId: {
      id = R.id.chooseTagContainer;
      // Example: if chooseTagContainer is found but descHidePrompts is not, id is
      // R.id.descHidePrompts at the break, the later lookups are skipped, and the exception names
      // descHidePrompts.
      FlexboxLayout chooseTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseTagContainer == null) {
        break missingId;
      }

      id = R.id.descHidePrompts;
      MaterialTextView descHidePrompts = ViewBindings.findChildViewById(rootView, id);
      if (descHidePrompts == null) {
        break missingId;
      }

      id = R.id.descNsfw;
      MaterialTextView descNsfw = ViewBindings.findChildViewById(rootView, id);
      if (descNsfw == null) {
        break missingId;
      }

      id = R.id.descPrivate;
      MaterialTextView descPrivate = ViewBindings.findChildViewById(rootView, id);
      if (descPrivate == null) {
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

      id = R.id.funcPublish;
      MaterialButton funcPublish = ViewBindings.findChildViewById(rootView, id);
      if (funcPublish == null) {
        break missingId;
      }

      id = R.id.labelHidePrompts;
      MaterialTextView labelHidePrompts = ViewBindings.findChildViewById(rootView, id);
      if (labelHidePrompts == null) {
        break missingId;
      }

      id = R.id.labelNsfw;
      MaterialTextView labelNsfw = ViewBindings.findChildViewById(rootView, id);
      if (labelNsfw == null) {
        break missingId;
      }

      id = R.id.labelPrivate;
      MaterialTextView labelPrivate = ViewBindings.findChildViewById(rootView, id);
      if (labelPrivate == null) {
        break missingId;
      }

      id = R.id.labelSuggestedTag;
      MaterialTextView labelSuggestedTag = ViewBindings.findChildViewById(rootView, id);
      if (labelSuggestedTag == null) {
        break missingId;
      }

      id = R.id.labelTag;
      MaterialTextView labelTag = ViewBindings.findChildViewById(rootView, id);
      if (labelTag == null) {
        break missingId;
      }

      id = R.id.publishDesc;
      TextInputLayout publishDesc = ViewBindings.findChildViewById(rootView, id);
      if (publishDesc == null) {
        break missingId;
      }

      id = R.id.publishTag;
      TextInputLayout publishTag = ViewBindings.findChildViewById(rootView, id);
      if (publishTag == null) {
        break missingId;
      }

      id = R.id.publishTagContainer;
      LinearLayoutCompat publishTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (publishTagContainer == null) {
        break missingId;
      }

      id = R.id.publishTitle;
      TextInputLayout publishTitle = ViewBindings.findChildViewById(rootView, id);
      if (publishTitle == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      LinearLayoutCompat sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.stubSpaceBottom;
      Space stubSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (stubSpaceBottom == null) {
        break missingId;
      }

      id = R.id.suggestedTagView;
      SuggestedTagContainerView suggestedTagView = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTagView == null) {
        break missingId;
      }

      id = R.id.switchHidePrompts;
      MaterialSwitch switchHidePrompts = ViewBindings.findChildViewById(rootView, id);
      if (switchHidePrompts == null) {
        break missingId;
      }

      id = R.id.switchNsfw;
      MaterialSwitch switchNsfw = ViewBindings.findChildViewById(rootView, id);
      if (switchNsfw == null) {
        break missingId;
      }

      id = R.id.switchPrivate;
      MaterialSwitch switchPrivate = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivate == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new DialogPublishBinding((FrameLayout) rootView, chooseTagContainer, descHidePrompts,
          descNsfw, descPrivate, dialogTitle, dragHandle, funcPublish, labelHidePrompts, labelNsfw,
          labelPrivate, labelSuggestedTag, labelTag, publishDesc, publishTag, publishTagContainer,
          publishTitle, sheetContainer, stubSpaceBottom, suggestedTagView, switchHidePrompts,
          switchNsfw, switchPrivate);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
