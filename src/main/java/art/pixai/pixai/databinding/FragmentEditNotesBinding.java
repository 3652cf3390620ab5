/*
 * Holds typed references to every view that the fragment_edit_notes layout needs, so that screen
 * code can reach them without repeated id lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up each required view by id in a fixed order and either
 * returns a filled instance or throws naming the first id it could not find. Once built, an
 * instance only exposes final fields and getRoot, and keeps no other state.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.main.generate.ImageChooseView;
import art.pixai.pixai.ui.views.LoadingView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each public field is final and set once in the private constructor, so a binding always points
 * at the views of the single tree it was built from; inflating again gives a new instance rather
 * than updating this one.
 */
public final class FragmentEditNotesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view passed to bind, already
   * cast to CoordinatorLayout there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * bind finds this first; if it is missing, the error names choice_sampling_method even when
   * later ids are missing too.
   */
  @NonNull
  public final TextInputLayout choiceSamplingMethod;

  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final MaterialButton funcDelete;

  @NonNull
  public final MaterialButton funcSave;

  /**
   * A ConstraintLayout Group, so a visibility change set on it applies to every view the layout
   * lists as its member; the same holds for groupSize.
   */
  @NonNull
  public final Group groupNumber;

  @NonNull
  public final Group groupSize;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FlexboxLayout modelContainer;

  @NonNull
  public final ChipGroup optionImageNumber;

  @NonNull
  public final Chip optionImageNumber1;

  @NonNull
  public final Chip optionImageNumber2;

  @NonNull
  public final Chip optionImageNumber3;

  @NonNull
  public final ChipGroup optionSize;

  @NonNull
  public final Chip optionSize1;

  @NonNull
  public final Chip optionSize2;

  @NonNull
  public final Chip optionSize3;

  @NonNull
  public final TextInputLayout paramNgPrompts;

  @NonNull
  public final TextInputLayout paramPrompts;

  /**
   * Unlike the TextInputLayout fields such as paramSeed, this field and paramSteps are the edit
   * fields themselves, so their text is read directly instead of through getEditText.
   */
  @NonNull
  public final TextInputEditText paramScales;

  @NonNull
  public final TextInputLayout paramSeed;

  @NonNull
  public final TextInputEditText paramSteps;

  @NonNull
  public final TextInputLayout paramTitle;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final ConstraintLayout sheetContainer;

  @NonNull
  public final Slider sliderScales;

  @NonNull
  public final Slider sliderSteps;

  @NonNull
  public final MaterialTextView stubTextImageNumber;

  @NonNull
  public final MaterialTextView stubTextImageSize;

  @NonNull
  public final MaterialTextView stubTextModel;

  @NonNull
  public final MaterialTextView stubTextScales;

  @NonNull
  public final MaterialTextView stubTextSteps;

  @NonNull
  public final ImageChooseView viewImageChoose;

  /**
   * Private, so bind is the only way to get an instance. It stores each argument as given without
   * null checks, and relies on bind having rejected every missing view first.
   */
  private FragmentEditNotesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout choiceSamplingMethod, @NonNull MaterialTextView dialogTitle,
      @NonNull MaterialButton funcDelete, @NonNull MaterialButton funcSave,
      @NonNull Group groupNumber, @NonNull Group groupSize, @NonNull LoadingView loadingView,
      @NonNull FlexboxLayout modelContainer, @NonNull ChipGroup optionImageNumber,
      @NonNull Chip optionImageNumber1, @NonNull Chip optionImageNumber2,
      @NonNull Chip optionImageNumber3, @NonNull ChipGroup optionSize, @NonNull Chip optionSize1,
      @NonNull Chip optionSize2, @NonNull Chip optionSize3, @NonNull TextInputLayout paramNgPrompts,
      @NonNull TextInputLayout paramPrompts, @NonNull TextInputEditText paramScales,
      @NonNull TextInputLayout paramSeed, @NonNull TextInputEditText paramSteps,
      @NonNull TextInputLayout paramTitle, @NonNull NestedScrollView scrollContainer,
      @NonNull ConstraintLayout scrollContent, @NonNull ConstraintLayout sheetContainer,
      @NonNull Slider sliderScales, @NonNull Slider sliderSteps,
      @NonNull MaterialTextView stubTextImageNumber, @NonNull MaterialTextView stubTextImageSize,
      @NonNull MaterialTextView stubTextModel, @NonNull MaterialTextView stubTextScales,
      @NonNull MaterialTextView stubTextSteps, @NonNull ImageChooseView viewImageChoose) {
    this.rootView = rootView;
    this.choiceSamplingMethod = choiceSamplingMethod;
    this.dialogTitle = dialogTitle;
    this.funcDelete = funcDelete;
    this.funcSave = funcSave;
    this.groupNumber = groupNumber;
    this.groupSize = groupSize;
    this.loadingView = loadingView;
    this.modelContainer = modelContainer;
    this.optionImageNumber = optionImageNumber;
    this.optionImageNumber1 = optionImageNumber1;
    this.optionImageNumber2 = optionImageNumber2;
    this.optionImageNumber3 = optionImageNumber3;
    this.optionSize = optionSize;
    this.optionSize1 = optionSize1;
    this.optionSize2 = optionSize2;
    this.optionSize3 = optionSize3;
    this.paramNgPrompts = paramNgPrompts;
    this.paramPrompts = paramPrompts;
    this.paramScales = paramScales;
    this.paramSeed = paramSeed;
    this.paramSteps = paramSteps;
    this.paramTitle = paramTitle;
    this.scrollContainer = scrollContainer;
    this.scrollContent = scrollContent;
    this.sheetContainer = sheetContainer;
    this.sliderScales = sliderScales;
    this.sliderSteps = sliderSteps;
    this.stubTextImageNumber = stubTextImageNumber;
    this.stubTextImageSize = stubTextImageSize;
    this.stubTextModel = stubTextModel;
    this.stubTextScales = stubTextScales;
    this.stubTextSteps = stubTextSteps;
    this.viewImageChoose = viewImageChoose;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, typed narrowly so callers can use
   * coordinator features without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no parent LayoutParams, and the result
   * is left detached for the caller to place.
   */
  @NonNull
  public static FragmentEditNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise parent.addView throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentEditNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false even when the caller asked to attach. With attach true,
    // LayoutInflater returns the parent rather than the new root, and bind would then search the
    // wrong tree. The parent is still passed so the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_edit_notes, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the inflated layout itself, which
      // bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only when all 33 required child views are found; the view passed in must itself be a
   * CoordinatorLayout or the cast at the end throws ClassCastException. Each lookup's generic
   * result is assigned to a typed local, so a view with the right id but a different class fails
   * with ClassCastException at that assignment rather than being reported as missing.
   */
  @NonNull
  public static FragmentEditNotesBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    // A labelled plain block rather than a loop. Each break jumps straight past the return to the
    // error code below, and the success path returns from inside, so the lines after the block run
    // only when a view is missing.
    missingId: {
      // The order of these checks decides which id is reported. For example, if both funcSave and
      // slider_steps were absent, id would hold funcSave when the break fires, and slider_steps
      // would never be checked.
      id = R.id.choice_sampling_method;
      // Repeats for every field below: id is reassigned before each lookup, so at any break it
      // holds exactly the id that failed.
      TextInputLayout choiceSamplingMethod = ViewBindings.findChildViewById(rootView, id);
      if (choiceSamplingMethod == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      MaterialTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.funcDelete;
      MaterialButton funcDelete = ViewBindings.findChildViewById(rootView, id);
      if (funcDelete == null) {
        break missingId;
      }

      id = R.id.funcSave;
      MaterialButton funcSave = ViewBindings.findChildViewById(rootView, id);
      if (funcSave == null) {
        break missingId;
      }

      id = R.id.groupNumber;
      Group groupNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupNumber == null) {
        break missingId;
      }

      id = R.id.groupSize;
      Group groupSize = ViewBindings.findChildViewById(rootView, id);
      if (groupSize == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.model_container;
      FlexboxLayout modelContainer = ViewBindings.findChildViewById(rootView, id);
      if (modelContainer == null) {
        break missingId;
      }

      id = R.id.option_image_number;
      ChipGroup optionImageNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionImageNumber == null) {
        break missingId;
      }

      id = R.id.option_image_number_1;
      Chip optionImageNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (optionImageNumber1 == null) {
        break missingId;
      }

      id = R.id.option_image_number_2;
      Chip optionImageNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (optionImageNumber2 == null) {
        break missingId;
      }

      id = R.id.option_image_number_3;
      Chip optionImageNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (optionImageNumber3 == null) {
        break missingId;
      }

      id = R.id.option_size;
      ChipGroup optionSize = ViewBindings.findChildViewById(rootView, id);
      if (optionSize == null) {
        break missingId;
      }

      id = R.id.option_size_1;
      Chip optionSize1 = ViewBindings.findChildViewById(rootView, id);
      if (optionSize1 == null) {
        break missingId;
      }

      id = R.id.option_size_2;
      Chip optionSize2 = ViewBindings.findChildViewById(rootView, id);
      if (optionSize2 == null) {
        break missingId;
      }

      id = R.id.option_size_3;
      Chip optionSize3 = ViewBindings.findChildViewById(rootView, id);
      if (optionSize3 == null) {
        break missingId;
      }

      id = R.id.param_ng_prompts;
      TextInputLayout paramNgPrompts = ViewBindings.findChildViewById(rootView, id);
      if (paramNgPrompts == null) {
        break missingId;
      }

      id = R.id.paramPrompts;
      TextInputLayout paramPrompts = ViewBindings.findChildViewById(rootView, id);
      if (paramPrompts == null) {
        break missingId;
      }

      id = R.id.param_scales;
      TextInputEditText paramScales = ViewBindings.findChildViewById(rootView, id);
      if (paramScales == null) {
        break missingId;
      }

      id = R.id.param_seed;
      TextInputLayout paramSeed = ViewBindings.findChildViewById(rootView, id);
      if (paramSeed == null) {
        break missingId;
      }

      id = R.id.param_steps;
      TextInputEditText paramSteps = ViewBindings.findChildViewById(rootView, id);
      if (paramSteps == null) {
        break missingId;
      }

      id = R.id.paramTitle;
      TextInputLayout paramTitle = ViewBindings.findChildViewById(rootView, id);
      if (paramTitle == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      ConstraintLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.slider_scales;
      Slider sliderScales = ViewBindings.findChildViewById(rootView, id);
      if (sliderScales == null) {
        break missingId;
      }

      id = R.id.slider_steps;
      Slider sliderSteps = ViewBindings.findChildViewById(rootView, id);
      if (sliderSteps == null) {
        break missingId;
      }

      id = R.id.stub_text_image_number;
      MaterialTextView stubTextImageNumber = ViewBindings.findChildViewById(rootView, id);
      if (stubTextImageNumber == null) {
        break missingId;
      }

      id = R.id.stub_text_image_size;
      MaterialTextView stubTextImageSize = ViewBindings.findChildViewById(rootView, id);
      if (stubTextImageSize == null) {
        break missingId;
      }

      id = R.id.stub_text_model;
      MaterialTextView stubTextModel = ViewBindings.findChildViewById(rootView, id);
      if (stubTextModel == null) {
        break missingId;
      }

      id = R.id.stub_text_scales;
      MaterialTextView stubTextScales = ViewBindings.findChildViewById(rootView, id);
      if (stubTextScales == null) {
        break missingId;
      }

      id = R.id.stub_text_steps;
      MaterialTextView stubTextSteps = ViewBindings.findChildViewById(rootView, id);
      if (stubTextSteps == null) {
        break missingId;
      }

      // This is the last check. Reaching the return means every earlier lookup gave a non-null
      // view of the declared type.
      id = R.id.view_image_choose;
      ImageChooseView viewImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (viewImageChoose == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbours share a
      // type, such as the Chip and MaterialTextView runs, so a swap here would still compile and
      // would silently bind the wrong view to a field.
      return new FragmentEditNotesBinding((CoordinatorLayout) rootView, choiceSamplingMethod,
          dialogTitle, funcDelete, funcSave, groupNumber, groupSize, loadingView, modelContainer,
          optionImageNumber, optionImageNumber1, optionImageNumber2, optionImageNumber3, optionSize,
          optionSize1, optionSize2, optionSize3, paramNgPrompts, paramPrompts, paramScales,
          paramSeed, paramSteps, paramTitle, scrollContainer, scrollContent, sheetContainer,
          sliderScales, sliderSteps, stubTextImageNumber, stubTextImageSize, stubTextModel,
          stubTextScales, stubTextSteps, viewImageChoose);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, for example
    // art.pixai.pixai:id/funcSave, which is more useful in a crash log than the number. It would
    // throw Resources.NotFoundException for an unknown id, but id always holds one of the R.id
    // constants used above.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an immediate NullPointerException at bind time instead of as a
    // null field that would fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
