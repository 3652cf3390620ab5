/*
 * Binds the views of the fragment_generate_advance_param layout to typed, final fields so callers
 * can reach the sliders, text fields, chips and groups without their own id lookups. Control runs
 * from either inflate overload to bind, which looks up every required id under the root in a fixed
 * order and only then calls the private constructor. The first id that cannot be found stops the
 * lookups and raises a NullPointerException naming that resource. The view under stubAnchorSize is
 * wrapped in its own nested binding, so its children are reached through that object.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.main.generate.CustomSizeView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * A holder of view references that is built once per inflated or supplied root; its fields never
 * change after construction, so a new root needs a new binding.
 */
public final class FragmentGenerateAdvanceParamBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind casts the supplied root to this type, so a
   * layout whose root is not a ConstraintLayout fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout choiceSamplingMethod;

  @NonNull
  public final MaterialButton funcPresentSize;

  /**
   * A ConstraintLayout Group applies its own visibility and elevation to the views whose ids it
   * references, so the five group fields let callers show or hide sets of controls with one call.
   */
  @NonNull
  public final Group groupHires;

  @NonNull
  public final Group groupNumber;

  @NonNull
  public final Group groupSize;

  @NonNull
  public final Group groupSliderScales;

  @NonNull
  public final Group groupSliderSteps;

  /**
   * The two chip fields below are looked up separately from this ChipGroup, so they may be read
   * directly instead of searching the group's children.
   */
  @NonNull
  public final ChipGroup optionImageNumber;

  @NonNull
  public final Chip optionImageNumberMultiple;

  @NonNull
  public final Chip optionImageNumberSingle;

  @NonNull
  public final CustomSizeView optionSize;

  @NonNull
  public final TextInputEditText paramDenoisingSteps;

  @NonNull
  public final TextInputEditText paramDenoisingStrength;

  @NonNull
  public final TextInputLayout paramNgPrompts;

  @NonNull
  public final TextInputEditText paramResolution;

  @NonNull
  public final TextInputEditText paramScales;

  @NonNull
  public final TextInputLayout paramSeed;

  @NonNull
  public final TextInputEditText paramSteps;

  @NonNull
  public final Slider sliderDenoisingSteps;

  @NonNull
  public final Slider sliderDenoisingStrength;

  @NonNull
  public final Slider sliderResolution;

  @NonNull
  public final Slider sliderScales;

  @NonNull
  public final Slider sliderSteps;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceBottomHires;

  @NonNull
  public final MaterialButton stubAlertHiresSize;

  /**
   * Unlike the other fields, this is not a View but the binding produced by
   * ListPopupWindowIconItemBinding.bind over the view found under the stubAnchorSize id.
   */
  @NonNull
  public final ListPopupWindowIconItemBinding stubAnchorSize;

  /**
   * Typed as plain View, so the lookup for this id accepts any view class and never fails on a
   * type mismatch.
   */
  @NonNull
  public final View stubBgHires;

  @NonNull
  public final Space stubSpaceHireTop;

  @NonNull
  public final MaterialTextView stubTextDenoisingSteps;

  @NonNull
  public final MaterialTextView stubTextDenoisingStrength;

  @NonNull
  public final MaterialTextView stubTextHires;

  @NonNull
  public final MaterialTextView stubTextImageNumber;

  @NonNull
  public final MaterialTextView stubTextImageSize;

  @NonNull
  public final MaterialTextView stubTextResolution;

  @NonNull
  public final MaterialTextView stubTextScales;

  @NonNull
  public final MaterialTextView stubTextSteps;

  @NonNull
  public final MaterialTextView textAlertStrengthRange;

  @NonNull
  public final MaterialTextView textUpscaleResultSize;

  /**
   * Private, so bind is the only way to get an instance, and by then every argument has passed a
   * null check; the annotations on the parameters match that.
   */
  private FragmentGenerateAdvanceParamBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout choiceSamplingMethod, @NonNull MaterialButton funcPresentSize,
      @NonNull Group groupHires, @NonNull Group groupNumber, @NonNull Group groupSize,
      @NonNull Group groupSliderScales, @NonNull Group groupSliderSteps,
      @NonNull ChipGroup optionImageNumber, @NonNull Chip optionImageNumberMultiple,
      @NonNull Chip optionImageNumberSingle, @NonNull CustomSizeView optionSize,
      @NonNull TextInputEditText paramDenoisingSteps,
      @NonNull TextInputEditText paramDenoisingStrength, @NonNull TextInputLayout paramNgPrompts,
      @NonNull TextInputEditText paramResolution, @NonNull TextInputEditText paramScales,
      @NonNull TextInputLayout paramSeed, @NonNull TextInputEditText paramSteps,
      @NonNull Slider sliderDenoisingSteps, @NonNull Slider sliderDenoisingStrength,
      @NonNull Slider sliderResolution, @NonNull Slider sliderScales, @NonNull Slider sliderSteps,
      @NonNull Space spaceBottom, @NonNull Space spaceBottomHires,
      @NonNull MaterialButton stubAlertHiresSize,
      @NonNull ListPopupWindowIconItemBinding stubAnchorSize, @NonNull View stubBgHires,
      @NonNull Space stubSpaceHireTop, @NonNull MaterialTextView stubTextDenoisingSteps,
      @NonNull MaterialTextView stubTextDenoisingStrength, @NonNull MaterialTextView stubTextHires,
      @NonNull MaterialTextView stubTextImageNumber, @NonNull MaterialTextView stubTextImageSize,
      @NonNull MaterialTextView stubTextResolution, @NonNull MaterialTextView stubTextScales,
      @NonNull MaterialTextView stubTextSteps, @NonNull MaterialTextView textAlertStrengthRange,
      @NonNull MaterialTextView textUpscaleResultSize) {
    // Plain field assignments with no copying or validation; the binding only stores the
    // references bind already found.
    this.rootView = rootView;
    this.choiceSamplingMethod = choiceSamplingMethod;
    this.funcPresentSize = funcPresentSize;
    this.groupHires = groupHires;
    this.groupNumber = groupNumber;
    this.groupSize = groupSize;
    this.groupSliderScales = groupSliderScales;
    this.groupSliderSteps = groupSliderSteps;
    this.optionImageNumber = optionImageNumber;
    this.optionImageNumberMultiple = optionImageNumberMultiple;
    this.optionImageNumberSingle = optionImageNumberSingle;
    this.optionSize = optionSize;
    this.paramDenoisingSteps = paramDenoisingSteps;
    this.paramDenoisingStrength = paramDenoisingStrength;
    this.paramNgPrompts = paramNgPrompts;
    this.paramResolution = paramResolution;
    this.paramScales = paramScales;
    this.paramSeed = paramSeed;
    this.paramSteps = paramSteps;
    this.sliderDenoisingSteps = sliderDenoisingSteps;
    this.sliderDenoisingStrength = sliderDenoisingStrength;
    this.sliderResolution = sliderResolution;
    this.sliderScales = sliderScales;
    this.sliderSteps = sliderSteps;
    this.spaceBottom = spaceBottom;
    this.spaceBottomHires = spaceBottomHires;
    this.stubAlertHiresSize = stubAlertHiresSize;
    this.stubAnchorSize = stubAnchorSize;
    this.stubBgHires = stubBgHires;
    this.stubSpaceHireTop = stubSpaceHireTop;
    this.stubTextDenoisingSteps = stubTextDenoisingSteps;
    this.stubTextDenoisingStrength = stubTextDenoisingStrength;
    this.stubTextHires = stubTextHires;
    this.stubTextImageNumber = stubTextImageNumber;
    this.stubTextImageSize = stubTextImageSize;
    this.stubTextResolution = stubTextResolution;
    this.stubTextScales = stubTextScales;
    this.stubTextSteps = stubTextSteps;
    this.textAlertStrengthRange = textAlertStrengthRange;
    this.textUpscaleResultSize = textUpscaleResultSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, cast once to ConstraintLayout, rather than looking it up
    // again.
    return rootView;
  }

  @NonNull
  public static FragmentGenerateAdvanceParamBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so layout_*
    // attributes on the layout's root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateAdvanceParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on; the parent, if given, only supplies layout params, and
    // the view is attached by hand below. If attachToParent is true while parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_generate_advance_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching before binding is harmless because bind searches only below the root, so the
    // lookups give the same result whether or not the view has a parent yet.
    return bind(root);
  }

  /**
   * Accepts a root made by inflate or any view already built from this layout. The result is all
   * or nothing: either every required view is found and a binding returned, or an exception is
   * thrown and no binding exists.
   */
  @NonNull
  public static FragmentGenerateAdvanceParamBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A labeled block lets every failed check leave with a single break, skipping the constructor
    // call and landing on the error path with id still set to the lookup that failed.
    missingId: {
      id = R.id.choice_sampling_method;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view with this id but a different class would throw a ClassCastException here instead of
      // reaching the null check.
      TextInputLayout choiceSamplingMethod = ViewBindings.findChildViewById(rootView, id);
      if (choiceSamplingMethod == null) {
        break missingId;
      }

      id = R.id.funcPresentSize;
      MaterialButton funcPresentSize = ViewBindings.findChildViewById(rootView, id);
      if (funcPresentSize == null) {
        break missingId;
      }

      id = R.id.groupHires;
      Group groupHires = ViewBindings.findChildViewById(rootView, id);
      if (groupHires == null) {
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

      id = R.id.groupSliderScales;
      Group groupSliderScales = ViewBindings.findChildViewById(rootView, id);
      if (groupSliderScales == null) {
        break missingId;
      }

      id = R.id.groupSliderSteps;
      Group groupSliderSteps = ViewBindings.findChildViewById(rootView, id);
      if (groupSliderSteps == null) {
        break missingId;
      }

      id = R.id.option_image_number;
      ChipGroup optionImageNumber = ViewBindings.findChildViewById(rootView, id);
      if (optionImageNumber == null) {
        break missingId;
      }

      id = R.id.option_image_number_multiple;
      Chip optionImageNumberMultiple = ViewBindings.findChildViewById(rootView, id);
      if (optionImageNumberMultiple == null) {
        break missingId;
      }

      id = R.id.option_image_number_single;
      Chip optionImageNumberSingle = ViewBindings.findChildViewById(rootView, id);
      if (optionImageNumberSingle == null) {
        break missingId;
      }

      // CustomSizeView is a project class; the lookup treats it like any other view, needing only
      // that a view of that class carries this id.
      id = R.id.optionSize;
      CustomSizeView optionSize = ViewBindings.findChildViewById(rootView, id);
      if (optionSize == null) {
        break missingId;
      }

      id = R.id.paramDenoisingSteps;
      TextInputEditText paramDenoisingSteps = ViewBindings.findChildViewById(rootView, id);
      if (paramDenoisingSteps == null) {
        break missingId;
      }

      id = R.id.paramDenoisingStrength;
      TextInputEditText paramDenoisingStrength = ViewBindings.findChildViewById(rootView, id);
      if (paramDenoisingStrength == null) {
        break missingId;
      }

      id = R.id.param_ng_prompts;
      TextInputLayout paramNgPrompts = ViewBindings.findChildViewById(rootView, id);
      if (paramNgPrompts == null) {
        break missingId;
      }

      id = R.id.paramResolution;
      TextInputEditText paramResolution = ViewBindings.findChildViewById(rootView, id);
      if (paramResolution == null) {
        break missingId;
      }

      id = R.id.paramScales;
      TextInputEditText paramScales = ViewBindings.findChildViewById(rootView, id);
      if (paramScales == null) {
        break missingId;
      }

      id = R.id.param_seed;
      TextInputLayout paramSeed = ViewBindings.findChildViewById(rootView, id);
      if (paramSeed == null) {
        break missingId;
      }

      id = R.id.paramSteps;
      TextInputEditText paramSteps = ViewBindings.findChildViewById(rootView, id);
      if (paramSteps == null) {
        break missingId;
      }

      id = R.id.sliderDenoisingSteps;
      Slider sliderDenoisingSteps = ViewBindings.findChildViewById(rootView, id);
      if (sliderDenoisingSteps == null) {
        break missingId;
      }

      id = R.id.sliderDenoisingStrength;
      Slider sliderDenoisingStrength = ViewBindings.findChildViewById(rootView, id);
      if (sliderDenoisingStrength == null) {
        break missingId;
      }

      id = R.id.sliderResolution;
      Slider sliderResolution = ViewBindings.findChildViewById(rootView, id);
      if (sliderResolution == null) {
        break missingId;
      }

      id = R.id.sliderScales;
      Slider sliderScales = ViewBindings.findChildViewById(rootView, id);
      if (sliderScales == null) {
        break missingId;
      }

      id = R.id.sliderSteps;
      Slider sliderSteps = ViewBindings.findChildViewById(rootView, id);
      if (sliderSteps == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.spaceBottomHires;
      Space spaceBottomHires = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomHires == null) {
        break missingId;
      }

      // Although the id is prefixed stub, the lookup is still required: a null here ends binding
      // like any other field.
      id = R.id.stubAlertHiresSize;
      MaterialButton stubAlertHiresSize = ViewBindings.findChildViewById(rootView, id);
      if (stubAlertHiresSize == null) {
        break missingId;
      }

      id = R.id.stubAnchorSize;
      // Looked up as a plain View because it is the root of a nested layout; the typed children
      // are resolved by the nested bind call on the next line.
      View stubAnchorSize = ViewBindings.findChildViewById(rootView, id);
      if (stubAnchorSize == null) {
        break missingId;
      }
      // The nested bind runs inside the labeled block but has no break of its own; a failure
      // inside it leaves through whatever that class throws, not through this method's missing-id
      // path.
      ListPopupWindowIconItemBinding binding_stubAnchorSize = ListPopupWindowIconItemBinding.bind(stubAnchorSize);

      // Like stubAnchorSize above, this is fetched as a plain View, but no nested binding is made
      // for it.
      id = R.id.stubBgHires;
      View stubBgHires = ViewBindings.findChildViewById(rootView, id);
      if (stubBgHires == null) {
        break missingId;
      }

      id = R.id.stubSpaceHireTop;
      Space stubSpaceHireTop = ViewBindings.findChildViewById(rootView, id);
      if (stubSpaceHireTop == null) {
        break missingId;
      }

      id = R.id.stubTextDenoisingSteps;
      MaterialTextView stubTextDenoisingSteps = ViewBindings.findChildViewById(rootView, id);
      if (stubTextDenoisingSteps == null) {
        break missingId;
      }

      id = R.id.stubTextDenoisingStrength;
      MaterialTextView stubTextDenoisingStrength = ViewBindings.findChildViewById(rootView, id);
      if (stubTextDenoisingStrength == null) {
        break missingId;
      }

      id = R.id.stubTextHires;
      MaterialTextView stubTextHires = ViewBindings.findChildViewById(rootView, id);
      if (stubTextHires == null) {
        break missingId;
      }

      // The ids mix naming styles, such as snake_case here and camelCase just above; the Java
      // field names are the same regardless, so callers use stubTextImageNumber either way.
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

      id = R.id.stubTextResolution;
      MaterialTextView stubTextResolution = ViewBindings.findChildViewById(rootView, id);
      if (stubTextResolution == null) {
        break missingId;
      }

      id = R.id.stubTextScales;
      MaterialTextView stubTextScales = ViewBindings.findChildViewById(rootView, id);
      if (stubTextScales == null) {
        break missingId;
      }

      id = R.id.stubTextSteps;
      MaterialTextView stubTextSteps = ViewBindings.findChildViewById(rootView, id);
      if (stubTextSteps == null) {
        break missingId;
      }

      id = R.id.textAlertStrengthRange;
      MaterialTextView textAlertStrengthRange = ViewBindings.findChildViewById(rootView, id);
      if (textAlertStrengthRange == null) {
        break missingId;
      }

      // Last lookup in the chain; reaching the return below means all 39 required lookups returned
      // non-null.
      id = R.id.textUpscaleResultSize;
      MaterialTextView textUpscaleResultSize = ViewBindings.findChildViewById(rootView, id);
      if (textUpscaleResultSize == null) {
        break missingId;
      }

      // The root is cast without a check; it must be the ConstraintLayout from the layout file, or
      // this line throws a ClassCastException after all children were already found.
      return new FragmentGenerateAdvanceParamBinding((ConstraintLayout) rootView,
          choiceSamplingMethod, funcPresentSize, groupHires, groupNumber, groupSize,
          groupSliderScales, groupSliderSteps, optionImageNumber, optionImageNumberMultiple,
          optionImageNumberSingle, optionSize, paramDenoisingSteps, paramDenoisingStrength,
          paramNgPrompts, paramResolution, paramScales, paramSeed, paramSteps, sliderDenoisingSteps,
          sliderDenoisingStrength, sliderResolution, sliderScales, sliderSteps, spaceBottom,
          spaceBottomHires, stubAlertHiresSize, binding_stubAnchorSize, stubBgHires,
          stubSpaceHireTop, stubTextDenoisingSteps, stubTextDenoisingStrength, stubTextHires,
          stubTextImageNumber, stubTextImageSize, stubTextResolution, stubTextScales,
          stubTextSteps, textAlertStrengthRange, textUpscaleResultSize);
    }
    // Reached only through a break, so id holds the first id that was not found. getResourceName
    // gives the full package:type/entry form, for example art.pixai.pixai:id/param_seed when
    // paramSeed is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a checked exception, so callers need no try block; the message
    // names the missing resource to point at a mismatch between this class and the XML.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
