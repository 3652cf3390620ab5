/*
 * Gives typed access to the views of the fragment_generate layout, so callers do not need their
 * own findViewById calls. inflate builds the view tree from the layout and hands it to bind. bind
 * looks up each required child by resource ID and throws NullPointerException naming the first one
 * it cannot find. Otherwise it passes all of them to the private constructor, which stores them in
 * public final fields. The root CoordinatorLayout is kept twice, privately for getRoot and
 * publicly as root. The stubAnchorSize child is stored as a nested ListPopupWindowIconItemBinding
 * rather than as a bare view.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.base.BaseUserNestedScroll;
import art.pixai.pixai.ui.main.generate.CustomSizeView;
import art.pixai.pixai.ui.main.generate.ImageChooseView;
import art.pixai.pixai.ui.views.GenerateCostButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * this class. Everything else is public final fields, which are plain references and do no lookup
 * when read.
 */
public final class FragmentGenerateBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot. It is the very object that bind received, so
   * it is the same instance as the public root field further down.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bgGenerateFunction;

  @NonNull
  public final MaterialCheckBox checkHighPriority;

  @NonNull
  public final TextInputLayout choiceSamplingMethod;

  /**
   * The five MaterialCardView fields named clickExpand and the five AppCompatImageView fields
   * named stubIcon...Expand are separate views under separate IDs. This class does not connect
   * them, so any link between a card and an icon lives in the code that uses the binding.
   */
  @NonNull
  public final MaterialCardView clickExpandAdvanceParam;

  @NonNull
  public final MaterialCardView clickExpandControlNet;

  @NonNull
  public final MaterialCardView clickExpandLora;

  @NonNull
  public final MaterialCardView clickExpandModel;

  @NonNull
  public final MaterialCardView clickExpandStyle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerAdvanceParam;

  @NonNull
  public final ConstraintLayout containerGenerate;

  @NonNull
  public final LinearLayoutCompat containerImageControl;

  @NonNull
  public final LinearLayoutCompat containerStyle;

  @NonNull
  public final GenerateCostButton funcGenerate;

  /**
   * funcMoreCredits is a MaterialTextView, while the other func fields are MaterialButton or
   * GenerateCostButton. A click listener works on any View, but button-specific methods are not
   * available on it without a different type here.
   */
  @NonNull
  public final MaterialTextView funcMoreCredits;

  @NonNull
  public final MaterialButton funcPresentSize;

  @NonNull
  public final MaterialButton funcRandomPrompts;

  @NonNull
  public final MaterialButton funcRouteToLoraMkt;

  @NonNull
  public final MaterialButton funcTaskNotes;

  @NonNull
  public final MaterialButton funcTasks;

  @NonNull
  public final MaterialButton funcVerifyEmail;

  /**
   * The four FragmentContainerView fields are only host views. Which fragment, if any, sits inside
   * each is decided through a FragmentManager outside this class, and the binding keeps no
   * fragment reference.
   */
  @NonNull
  public final FragmentContainerView generateControlNetView;

  @NonNull
  public final FragmentContainerView generateLoraView;

  @NonNull
  public final FragmentContainerView generateModelView;

  @NonNull
  public final FragmentContainerView generateResultView;

  /**
   * ConstraintLayout Group views apply their visibility and elevation to the views they reference.
   * Setting one of these five groups to GONE therefore hides all its referenced views together.
   * The set of referenced IDs comes from the layout, not from this class.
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
   * The ChipGroup and its two Chip fields are found by separate lookups under separate IDs. Each
   * must exist in the tree on its own for bind to succeed, and this class adds no selection rule
   * between them.
   */
  @NonNull
  public final ChipGroup optionImageNumber;

  @NonNull
  public final Chip optionImageNumberMultiple;

  @NonNull
  public final Chip optionImageNumberSingle;

  @NonNull
  public final CustomSizeView optionSize;

  /**
   * Some param fields are TextInputEditText, the editable field itself. Others, namely
   * paramNgPrompts, paramPrompts and paramSeed, are TextInputLayout wrappers. Reading text from a
   * wrapper goes through its getEditText, which Material declares nullable.
   */
  @NonNull
  public final TextInputEditText paramDenoisingSteps;

  @NonNull
  public final TextInputEditText paramDenoisingStrength;

  @NonNull
  public final TextInputLayout paramNgPrompts;

  @NonNull
  public final TextInputLayout paramPrompts;

  @NonNull
  public final TextInputEditText paramResolution;

  @NonNull
  public final TextInputEditText paramScales;

  @NonNull
  public final TextInputLayout paramSeed;

  @NonNull
  public final TextInputEditText paramSteps;

  /**
   * The same CoordinatorLayout as the private rootView field. bind sets it by casting rootView,
   * not by an ID lookup, so it cannot be reported as missing.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final BaseUserNestedScroll scrollView;

  /**
   * The five Slider fields and the TextInputEditText fields with matching suffixes, such as
   * sliderSteps and paramSteps, are independent views. Nothing in this class keeps their values in
   * step.
   */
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

  /**
   * Space views draw nothing and only occupy layout room. They are still required lookups, so
   * removing one from the layout makes bind throw even though nothing visible changes.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceBottomHires;

  @NonNull
  public final Space spaceGenerateTop;

  @NonNull
  public final MaterialButton stubAlertHiresSize;

  @NonNull
  public final AppCompatImageView stubAmount;

  /**
   * Holds the nested binding built from the stubAnchorSize view, not the view itself. Code that
   * needs the underlying view must go through that binding object.
   */
  @NonNull
  public final ListPopupWindowIconItemBinding stubAnchorSize;

  /**
   * stubBgHires and stubSpaceTitleStyle are typed as plain View, like bgGenerateFunction. Only
   * View methods are available on them without a cast.
   */
  @NonNull
  public final View stubBgHires;

  @NonNull
  public final AppCompatImageView stubIconAdvanceParamExpand;

  @NonNull
  public final AppCompatImageView stubIconControlNetExpand;

  @NonNull
  public final AppCompatImageView stubIconLoraExpand;

  @NonNull
  public final AppCompatImageView stubIconModelExpand;

  @NonNull
  public final AppCompatImageView stubIconStyleExpand;

  @NonNull
  public final Space stubSpaceHireTop;

  @NonNull
  public final View stubSpaceTitleStyle;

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
  public final MaterialTextView stubTextPrompt;

  @NonNull
  public final MaterialTextView stubTextResolution;

  @NonNull
  public final MaterialTextView stubTextScales;

  @NonNull
  public final MaterialTextView stubTextSteps;

  @NonNull
  public final MaterialTextView textAlertStrengthRange;

  @NonNull
  public final MaterialTextView textBalance;

  @NonNull
  public final MaterialTextView textUpscaleResultSize;

  @NonNull
  public final ImageChooseView viewImageChoose;

  /**
   * Private, so bind is the only way to obtain an instance. Parameters follow the field order one
   * for one. Adding or removing a view means changing the field, this list, the assignment below,
   * the lookup in bind and the call at the end of bind together. A parameter shifted next to
   * another of the same type would compile and silently swap two fields.
   */
  private FragmentGenerateBinding(@NonNull CoordinatorLayout rootView, @NonNull View bgGenerateFunction,
      @NonNull MaterialCheckBox checkHighPriority, @NonNull TextInputLayout choiceSamplingMethod,
      @NonNull MaterialCardView clickExpandAdvanceParam,
      @NonNull MaterialCardView clickExpandControlNet, @NonNull MaterialCardView clickExpandLora,
      @NonNull MaterialCardView clickExpandModel, @NonNull MaterialCardView clickExpandStyle,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout containerAdvanceParam,
      @NonNull ConstraintLayout containerGenerate,
      @NonNull LinearLayoutCompat containerImageControl, @NonNull LinearLayoutCompat containerStyle,
      @NonNull GenerateCostButton funcGenerate, @NonNull MaterialTextView funcMoreCredits,
      @NonNull MaterialButton funcPresentSize, @NonNull MaterialButton funcRandomPrompts,
      @NonNull MaterialButton funcRouteToLoraMkt, @NonNull MaterialButton funcTaskNotes,
      @NonNull MaterialButton funcTasks, @NonNull MaterialButton funcVerifyEmail,
      @NonNull FragmentContainerView generateControlNetView,
      @NonNull FragmentContainerView generateLoraView,
      @NonNull FragmentContainerView generateModelView,
      @NonNull FragmentContainerView generateResultView, @NonNull Group groupHires,
      @NonNull Group groupNumber, @NonNull Group groupSize, @NonNull Group groupSliderScales,
      @NonNull Group groupSliderSteps, @NonNull ChipGroup optionImageNumber,
      @NonNull Chip optionImageNumberMultiple, @NonNull Chip optionImageNumberSingle,
      @NonNull CustomSizeView optionSize, @NonNull TextInputEditText paramDenoisingSteps,
      @NonNull TextInputEditText paramDenoisingStrength, @NonNull TextInputLayout paramNgPrompts,
      @NonNull TextInputLayout paramPrompts, @NonNull TextInputEditText paramResolution,
      @NonNull TextInputEditText paramScales, @NonNull TextInputLayout paramSeed,
      @NonNull TextInputEditText paramSteps, @NonNull CoordinatorLayout root,
      @NonNull BaseUserNestedScroll scrollView, @NonNull Slider sliderDenoisingSteps,
      @NonNull Slider sliderDenoisingStrength, @NonNull Slider sliderResolution,
      @NonNull Slider sliderScales, @NonNull Slider sliderSteps, @NonNull Space spaceBottom,
      @NonNull Space spaceBottomHires, @NonNull Space spaceGenerateTop,
      @NonNull MaterialButton stubAlertHiresSize, @NonNull AppCompatImageView stubAmount,
      @NonNull ListPopupWindowIconItemBinding stubAnchorSize, @NonNull View stubBgHires,
      @NonNull AppCompatImageView stubIconAdvanceParamExpand,
      @NonNull AppCompatImageView stubIconControlNetExpand,
      @NonNull AppCompatImageView stubIconLoraExpand,
      @NonNull AppCompatImageView stubIconModelExpand,
      @NonNull AppCompatImageView stubIconStyleExpand, @NonNull Space stubSpaceHireTop,
      @NonNull View stubSpaceTitleStyle, @NonNull MaterialTextView stubTextDenoisingSteps,
      @NonNull MaterialTextView stubTextDenoisingStrength, @NonNull MaterialTextView stubTextHires,
      @NonNull MaterialTextView stubTextImageNumber, @NonNull MaterialTextView stubTextImageSize,
      @NonNull MaterialTextView stubTextPrompt, @NonNull MaterialTextView stubTextResolution,
      @NonNull MaterialTextView stubTextScales, @NonNull MaterialTextView stubTextSteps,
      @NonNull MaterialTextView textAlertStrengthRange, @NonNull MaterialTextView textBalance,
      @NonNull MaterialTextView textUpscaleResultSize, @NonNull ImageChooseView viewImageChoose) {
    // Plain field assignments only. Constructing the binding reads no view state and changes
    // nothing in the view tree.
    this.rootView = rootView;
    this.bgGenerateFunction = bgGenerateFunction;
    this.checkHighPriority = checkHighPriority;
    this.choiceSamplingMethod = choiceSamplingMethod;
    this.clickExpandAdvanceParam = clickExpandAdvanceParam;
    this.clickExpandControlNet = clickExpandControlNet;
    this.clickExpandLora = clickExpandLora;
    this.clickExpandModel = clickExpandModel;
    this.clickExpandStyle = clickExpandStyle;
    this.container = container;
    this.containerAdvanceParam = containerAdvanceParam;
    this.containerGenerate = containerGenerate;
    this.containerImageControl = containerImageControl;
    this.containerStyle = containerStyle;
    this.funcGenerate = funcGenerate;
    this.funcMoreCredits = funcMoreCredits;
    this.funcPresentSize = funcPresentSize;
    this.funcRandomPrompts = funcRandomPrompts;
    this.funcRouteToLoraMkt = funcRouteToLoraMkt;
    this.funcTaskNotes = funcTaskNotes;
    this.funcTasks = funcTasks;
    this.funcVerifyEmail = funcVerifyEmail;
    this.generateControlNetView = generateControlNetView;
    this.generateLoraView = generateLoraView;
    this.generateModelView = generateModelView;
    this.generateResultView = generateResultView;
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
    this.paramPrompts = paramPrompts;
    this.paramResolution = paramResolution;
    this.paramScales = paramScales;
    this.paramSeed = paramSeed;
    this.paramSteps = paramSteps;
    this.root = root;
    this.scrollView = scrollView;
    this.sliderDenoisingSteps = sliderDenoisingSteps;
    this.sliderDenoisingStrength = sliderDenoisingStrength;
    this.sliderResolution = sliderResolution;
    this.sliderScales = sliderScales;
    this.sliderSteps = sliderSteps;
    this.spaceBottom = spaceBottom;
    this.spaceBottomHires = spaceBottomHires;
    this.spaceGenerateTop = spaceGenerateTop;
    this.stubAlertHiresSize = stubAlertHiresSize;
    this.stubAmount = stubAmount;
    this.stubAnchorSize = stubAnchorSize;
    this.stubBgHires = stubBgHires;
    this.stubIconAdvanceParamExpand = stubIconAdvanceParamExpand;
    this.stubIconControlNetExpand = stubIconControlNetExpand;
    this.stubIconLoraExpand = stubIconLoraExpand;
    this.stubIconModelExpand = stubIconModelExpand;
    this.stubIconStyleExpand = stubIconStyleExpand;
    this.stubSpaceHireTop = stubSpaceHireTop;
    this.stubSpaceTitleStyle = stubSpaceTitleStyle;
    this.stubTextDenoisingSteps = stubTextDenoisingSteps;
    this.stubTextDenoisingStrength = stubTextDenoisingStrength;
    this.stubTextHires = stubTextHires;
    this.stubTextImageNumber = stubTextImageNumber;
    this.stubTextImageSize = stubTextImageSize;
    this.stubTextPrompt = stubTextPrompt;
    this.stubTextResolution = stubTextResolution;
    this.stubTextScales = stubTextScales;
    this.stubTextSteps = stubTextSteps;
    this.textAlertStrengthRange = textAlertStrengthRange;
    this.textBalance = textBalance;
    this.textUpscaleResultSize = textUpscaleResultSize;
    this.viewImageChoose = viewImageChoose;
  }

  /**
   * Returns the same object as the public root field. The return type is narrowed from View to
   * CoordinatorLayout, which a Java override may do, so callers get the concrete type without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Overload without a parent. Because no parent is available to build LayoutParams, layout_
   * attributes on the layout's root element are not applied. The returned root is also not
   * attached anywhere, so the caller must add it to a container itself if needed.
   */
  @NonNull
  public static FragmentGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can create LayoutParams for
    // the root from the parent's type, while attaching is left to the next lines. With
    // attachToRoot true, inflate would return the parent rather than the layout root, and that
    // value could not be handed to bind.
    View root = inflater.inflate(R.layout.fragment_generate, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. Attaching happens before bind runs. If a required child is missing, the exception
    // is thrown after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both branches finish in bind on the fresh tree. Both inflate overloads therefore share
    // bind's lookups and its failure behaviour.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated some other way. rootView must be a CoordinatorLayout and must
   * contain every ID looked up below, or the call throws.
   */
  @NonNull
  public static FragmentGenerateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out to the lines after the block, while full success
    // returns from inside it. Reaching the code after the block therefore means exactly one lookup
    // failed. id is assigned before every break, so the compiler accepts its later use without an
    // initializer.
    missingId: {
      // Lookups run in field-name order. When several views are missing, only the first in this
      // order is reported. Restoring it in the layout may expose the next missing one on the
      // following run.
      id = R.id.bg_generate_function;
      View bgGenerateFunction = ViewBindings.findChildViewById(rootView, id);
      if (bgGenerateFunction == null) {
        break missingId;
      }

      id = R.id.check_high_priority;
      MaterialCheckBox checkHighPriority = ViewBindings.findChildViewById(rootView, id);
      if (checkHighPriority == null) {
        break missingId;
      }

      id = R.id.choice_sampling_method;
      TextInputLayout choiceSamplingMethod = ViewBindings.findChildViewById(rootView, id);
      if (choiceSamplingMethod == null) {
        break missingId;
      }

      id = R.id.click_expand_advance_param;
      MaterialCardView clickExpandAdvanceParam = ViewBindings.findChildViewById(rootView, id);
      if (clickExpandAdvanceParam == null) {
        break missingId;
      }

      // The R.id constants mix snake_case, such as click_expand_advance_param, with camelCase,
      // such as clickExpandControlNet, while every field is camelCase. Each constant must match
      // the id written in the layout exactly. Renaming a field here does not rename its ID.
      id = R.id.clickExpandControlNet;
      MaterialCardView clickExpandControlNet = ViewBindings.findChildViewById(rootView, id);
      if (clickExpandControlNet == null) {
        break missingId;
      }

      id = R.id.clickExpandLora;
      MaterialCardView clickExpandLora = ViewBindings.findChildViewById(rootView, id);
      if (clickExpandLora == null) {
        break missingId;
      }

      id = R.id.clickExpandModel;
      MaterialCardView clickExpandModel = ViewBindings.findChildViewById(rootView, id);
      if (clickExpandModel == null) {
        break missingId;
      }

      id = R.id.clickExpandStyle;
      MaterialCardView clickExpandStyle = ViewBindings.findChildViewById(rootView, id);
      if (clickExpandStyle == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_advance_param;
      ConstraintLayout containerAdvanceParam = ViewBindings.findChildViewById(rootView, id);
      if (containerAdvanceParam == null) {
        break missingId;
      }

      id = R.id.container_generate;
      ConstraintLayout containerGenerate = ViewBindings.findChildViewById(rootView, id);
      if (containerGenerate == null) {
        break missingId;
      }

      id = R.id.containerImageControl;
      LinearLayoutCompat containerImageControl = ViewBindings.findChildViewById(rootView, id);
      if (containerImageControl == null) {
        break missingId;
      }

      id = R.id.containerStyle;
      LinearLayoutCompat containerStyle = ViewBindings.findChildViewById(rootView, id);
      if (containerStyle == null) {
        break missingId;
      }

      // findChildViewById is generic and its result is cast to the declared type at this
      // assignment. If the layout uses a different class under func_generate than
      // GenerateCostButton, the failure is a ClassCastException here, not the missing-view
      // exception. The same holds for every typed lookup.
      id = R.id.func_generate;
      GenerateCostButton funcGenerate = ViewBindings.findChildViewById(rootView, id);
      if (funcGenerate == null) {
        break missingId;
      }

      id = R.id.funcMoreCredits;
      MaterialTextView funcMoreCredits = ViewBindings.findChildViewById(rootView, id);
      if (funcMoreCredits == null) {
        break missingId;
      }

      id = R.id.funcPresentSize;
      MaterialButton funcPresentSize = ViewBindings.findChildViewById(rootView, id);
      if (funcPresentSize == null) {
        break missingId;
      }

      id = R.id.func_random_prompts;
      MaterialButton funcRandomPrompts = ViewBindings.findChildViewById(rootView, id);
      if (funcRandomPrompts == null) {
        break missingId;
      }

      id = R.id.funcRouteToLoraMkt;
      MaterialButton funcRouteToLoraMkt = ViewBindings.findChildViewById(rootView, id);
      if (funcRouteToLoraMkt == null) {
        break missingId;
      }

      id = R.id.funcTaskNotes;
      MaterialButton funcTaskNotes = ViewBindings.findChildViewById(rootView, id);
      if (funcTaskNotes == null) {
        break missingId;
      }

      id = R.id.funcTasks;
      MaterialButton funcTasks = ViewBindings.findChildViewById(rootView, id);
      if (funcTasks == null) {
        break missingId;
      }

      id = R.id.funcVerifyEmail;
      MaterialButton funcVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (funcVerifyEmail == null) {
        break missingId;
      }

      id = R.id.generateControlNetView;
      FragmentContainerView generateControlNetView = ViewBindings.findChildViewById(rootView, id);
      if (generateControlNetView == null) {
        break missingId;
      }

      id = R.id.generateLoraView;
      FragmentContainerView generateLoraView = ViewBindings.findChildViewById(rootView, id);
      if (generateLoraView == null) {
        break missingId;
      }

      id = R.id.generateModelView;
      FragmentContainerView generateModelView = ViewBindings.findChildViewById(rootView, id);
      if (generateModelView == null) {
        break missingId;
      }

      id = R.id.generate_result_view;
      FragmentContainerView generateResultView = ViewBindings.findChildViewById(rootView, id);
      if (generateResultView == null) {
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

      id = R.id.param_prompts;
      TextInputLayout paramPrompts = ViewBindings.findChildViewById(rootView, id);
      if (paramPrompts == null) {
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

      // A cast rather than a lookup, so id is not updated. If rootView is not a CoordinatorLayout,
      // the ClassCastException escapes bind directly and no missing-ID message is produced.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.scroll_view;
      BaseUserNestedScroll scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.spaceBottomHires;
      Space spaceBottomHires = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomHires == null) {
        break missingId;
      }

      id = R.id.space_generate_top;
      Space spaceGenerateTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceGenerateTop == null) {
        break missingId;
      }

      id = R.id.stubAlertHiresSize;
      MaterialButton stubAlertHiresSize = ViewBindings.findChildViewById(rootView, id);
      if (stubAlertHiresSize == null) {
        break missingId;
      }

      id = R.id.stubAmount;
      AppCompatImageView stubAmount = ViewBindings.findChildViewById(rootView, id);
      if (stubAmount == null) {
        break missingId;
      }

      id = R.id.stubAnchorSize;
      // Found as plain View because its children are handled by a separate binding class. Its
      // absence is reported through the same missing-ID path as every other lookup.
      View stubAnchorSize = ViewBindings.findChildViewById(rootView, id);
      if (stubAnchorSize == null) {
        break missingId;
      }
      // Passes the found view to ListPopupWindowIconItemBinding.bind and keeps the returned object
      // for the field. This call runs before the remaining lookups, so anything it throws escapes
      // bind directly rather than through the missing-ID message at the end.
      ListPopupWindowIconItemBinding binding_stubAnchorSize = ListPopupWindowIconItemBinding.bind(stubAnchorSize);

      id = R.id.stubBgHires;
      View stubBgHires = ViewBindings.findChildViewById(rootView, id);
      if (stubBgHires == null) {
        break missingId;
      }

      id = R.id.stub_icon_advance_param_expand;
      AppCompatImageView stubIconAdvanceParamExpand = ViewBindings.findChildViewById(rootView, id);
      if (stubIconAdvanceParamExpand == null) {
        break missingId;
      }

      id = R.id.stubIconControlNetExpand;
      AppCompatImageView stubIconControlNetExpand = ViewBindings.findChildViewById(rootView, id);
      if (stubIconControlNetExpand == null) {
        break missingId;
      }

      id = R.id.stubIconLoraExpand;
      AppCompatImageView stubIconLoraExpand = ViewBindings.findChildViewById(rootView, id);
      if (stubIconLoraExpand == null) {
        break missingId;
      }

      id = R.id.stubIconModelExpand;
      AppCompatImageView stubIconModelExpand = ViewBindings.findChildViewById(rootView, id);
      if (stubIconModelExpand == null) {
        break missingId;
      }

      id = R.id.stubIconStyleExpand;
      AppCompatImageView stubIconStyleExpand = ViewBindings.findChildViewById(rootView, id);
      if (stubIconStyleExpand == null) {
        break missingId;
      }

      id = R.id.stubSpaceHireTop;
      Space stubSpaceHireTop = ViewBindings.findChildViewById(rootView, id);
      if (stubSpaceHireTop == null) {
        break missingId;
      }

      id = R.id.stubSpaceTitleStyle;
      View stubSpaceTitleStyle = ViewBindings.findChildViewById(rootView, id);
      if (stubSpaceTitleStyle == null) {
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

      id = R.id.stubTextPrompt;
      MaterialTextView stubTextPrompt = ViewBindings.findChildViewById(rootView, id);
      if (stubTextPrompt == null) {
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

      id = R.id.text_balance;
      MaterialTextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.textUpscaleResultSize;
      MaterialTextView textUpscaleResultSize = ViewBindings.findChildViewById(rootView, id);
      if (textUpscaleResultSize == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every lookup in this block produced a view.
      id = R.id.view_image_choose;
      ImageChooseView viewImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (viewImageChoose == null) {
        break missingId;
      }

      // rootView is cast again even though root already holds the same cast result. The private
      // rootView field and the public root field therefore receive the same object.
      return new FragmentGenerateBinding((CoordinatorLayout) rootView, bgGenerateFunction,
          checkHighPriority, choiceSamplingMethod, clickExpandAdvanceParam, clickExpandControlNet,
          clickExpandLora, clickExpandModel, clickExpandStyle, container, containerAdvanceParam,
          containerGenerate, containerImageControl, containerStyle, funcGenerate, funcMoreCredits,
          funcPresentSize, funcRandomPrompts, funcRouteToLoraMkt, funcTaskNotes, funcTasks,
          funcVerifyEmail, generateControlNetView, generateLoraView, generateModelView,
          generateResultView, groupHires, groupNumber, groupSize, groupSliderScales,
          groupSliderSteps, optionImageNumber, optionImageNumberMultiple, optionImageNumberSingle,
          optionSize, paramDenoisingSteps, paramDenoisingStrength, paramNgPrompts, paramPrompts,
          paramResolution, paramScales, paramSeed, paramSteps, root, scrollView,
          sliderDenoisingSteps, sliderDenoisingStrength, sliderResolution, sliderScales, sliderSteps,
          spaceBottom, spaceBottomHires, spaceGenerateTop, stubAlertHiresSize, stubAmount,
          binding_stubAnchorSize, stubBgHires, stubIconAdvanceParamExpand, stubIconControlNetExpand,
          stubIconLoraExpand, stubIconModelExpand, stubIconStyleExpand, stubSpaceHireTop,
          stubSpaceTitleStyle, stubTextDenoisingSteps, stubTextDenoisingStrength, stubTextHires,
          stubTextImageNumber, stubTextImageSize, stubTextPrompt, stubTextResolution, stubTextScales,
          stubTextSteps, textAlertStrengthRange, textBalance, textUpscaleResultSize,
          viewImageChoose);
    }
    // id still holds the constant of the lookup that failed, because each assignment comes before
    // its null check. getResourceName returns the full package:type/entry name, so a missing
    // check_high_priority is reported with a name ending in id/check_high_priority. If the ID is
    // unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind. Both inflate
    // overloads pass its result straight through, so they keep the same contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
