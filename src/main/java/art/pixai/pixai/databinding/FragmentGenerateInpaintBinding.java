/*
 * Holds typed references to the views of R.layout.fragment_generate_inpaint and builds them in one
 * pass. The inflate overloads build the view tree and hand its root to bind. bind looks up every
 * required child by ID in a fixed order, and either returns a fully populated instance or throws
 * naming the first ID it could not find. Callers then reach views through the public final fields
 * instead of repeated lookups. The getRoot method and the root field both lead to the same
 * CoordinatorLayout that was bound.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import art.pixai.pixai.ui.views.AlertTextView;
import art.pixai.pixai.ui.views.GenerateCostButton;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances are immutable holders: every field is final and set once in the private constructor.
 * The only way to get one is through bind or inflate, and a returned instance never holds a null
 * view reference.
 */
public final class FragmentGenerateInpaintBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is the same object as the public root field, because bind
   * passes rootView for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AlertTextView alertText;

  @NonNull
  public final View bgGenerateFunction;

  @NonNull
  public final MaterialCheckBox checkHighPriority;

  @NonNull
  public final TextInputLayout choiceSamplingMethod;

  @NonNull
  public final MaterialCardView clickExpandAdvanceParam;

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
  public final LinearLayoutCompat containerStyle;

  @NonNull
  public final FragmentContainerView editInpaintContainer;

  @NonNull
  public final GenerateCostButton funcGenerate;

  @NonNull
  public final MaterialButton funcInpaint;

  @NonNull
  public final MaterialButton funcOutpaint;

  @NonNull
  public final MaterialButton funcRemove;

  @NonNull
  public final MaterialButton funcReset;

  @NonNull
  public final MaterialButton funcRouteToLoraMkt;

  @NonNull
  public final FragmentContainerView generateLoraView;

  @NonNull
  public final FragmentContainerView generateModelView;

  /**
   * A ConstraintLayout Group has no content of its own; changing its visibility changes the
   * visibility of the views it references.
   */
  @NonNull
  public final Group groupSliderSteps;

  @NonNull
  public final MaterialTextView hintForImage;

  @NonNull
  public final AppCompatImageView paintResult;

  @NonNull
  public final FrameLayout paintResultContainer;

  @NonNull
  public final TextInputLayout paramNgPrompts;

  @NonNull
  public final TextInputLayout paramPrompts;

  @NonNull
  public final TextInputLayout paramSeed;

  /**
   * Unlike the neighbouring param fields, this is the edit text itself rather than a
   * TextInputLayout wrapper, so its text is read from it directly.
   */
  @NonNull
  public final TextInputEditText paramSteps;

  /**
   * Refers to the layout root itself, not a child. bind casts rootView rather than searching for
   * it, so this always equals what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final BaseUserNestedScroll scrollView;

  @NonNull
  public final Slider sliderSteps;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceGenerateTop;

  @NonNull
  public final LottieAnimationView stubGenerateLoading;

  @NonNull
  public final MaterialTextView stubGenerateStatus;

  @NonNull
  public final AppCompatImageView stubIconAdvanceParamExpand;

  @NonNull
  public final AppCompatImageView stubIconLoraExpand;

  @NonNull
  public final AppCompatImageView stubIconModelExpand;

  @NonNull
  public final AppCompatImageView stubIconStyleExpand;

  @NonNull
  public final View stubSpaceTitleStyle;

  @NonNull
  public final MaterialTextView stubTextSteps;

  @NonNull
  public final MaterialTextView textBalance;

  /**
   * Private so that bind is the single way in; it only stores references and performs no checks,
   * relying on bind to have found every argument.
   */
  private FragmentGenerateInpaintBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AlertTextView alertText, @NonNull View bgGenerateFunction,
      @NonNull MaterialCheckBox checkHighPriority, @NonNull TextInputLayout choiceSamplingMethod,
      @NonNull MaterialCardView clickExpandAdvanceParam,
      @NonNull MaterialCardView clickExpandLora, @NonNull MaterialCardView clickExpandModel,
      @NonNull MaterialCardView clickExpandStyle, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout containerAdvanceParam,
      @NonNull ConstraintLayout containerGenerate, @NonNull LinearLayoutCompat containerStyle,
      @NonNull FragmentContainerView editInpaintContainer,
      @NonNull GenerateCostButton funcGenerate, @NonNull MaterialButton funcInpaint,
      @NonNull MaterialButton funcOutpaint, @NonNull MaterialButton funcRemove,
      @NonNull MaterialButton funcReset, @NonNull MaterialButton funcRouteToLoraMkt,
      @NonNull FragmentContainerView generateLoraView,
      @NonNull FragmentContainerView generateModelView, @NonNull Group groupSliderSteps,
      @NonNull MaterialTextView hintForImage, @NonNull AppCompatImageView paintResult,
      @NonNull FrameLayout paintResultContainer, @NonNull TextInputLayout paramNgPrompts,
      @NonNull TextInputLayout paramPrompts, @NonNull TextInputLayout paramSeed,
      @NonNull TextInputEditText paramSteps, @NonNull CoordinatorLayout root,
      @NonNull BaseUserNestedScroll scrollView, @NonNull Slider sliderSteps,
      @NonNull Space spaceBottom, @NonNull Space spaceGenerateTop,
      @NonNull LottieAnimationView stubGenerateLoading,
      @NonNull MaterialTextView stubGenerateStatus,
      @NonNull AppCompatImageView stubIconAdvanceParamExpand,
      @NonNull AppCompatImageView stubIconLoraExpand,
      @NonNull AppCompatImageView stubIconModelExpand,
      @NonNull AppCompatImageView stubIconStyleExpand, @NonNull View stubSpaceTitleStyle,
      @NonNull MaterialTextView stubTextSteps, @NonNull MaterialTextView textBalance) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.bgGenerateFunction = bgGenerateFunction;
    this.checkHighPriority = checkHighPriority;
    this.choiceSamplingMethod = choiceSamplingMethod;
    this.clickExpandAdvanceParam = clickExpandAdvanceParam;
    this.clickExpandLora = clickExpandLora;
    this.clickExpandModel = clickExpandModel;
    this.clickExpandStyle = clickExpandStyle;
    this.container = container;
    this.containerAdvanceParam = containerAdvanceParam;
    this.containerGenerate = containerGenerate;
    this.containerStyle = containerStyle;
    this.editInpaintContainer = editInpaintContainer;
    this.funcGenerate = funcGenerate;
    this.funcInpaint = funcInpaint;
    this.funcOutpaint = funcOutpaint;
    this.funcRemove = funcRemove;
    this.funcReset = funcReset;
    this.funcRouteToLoraMkt = funcRouteToLoraMkt;
    this.generateLoraView = generateLoraView;
    this.generateModelView = generateModelView;
    this.groupSliderSteps = groupSliderSteps;
    this.hintForImage = hintForImage;
    this.paintResult = paintResult;
    this.paintResultContainer = paintResultContainer;
    this.paramNgPrompts = paramNgPrompts;
    this.paramPrompts = paramPrompts;
    this.paramSeed = paramSeed;
    this.paramSteps = paramSteps;
    this.root = root;
    this.scrollView = scrollView;
    this.sliderSteps = sliderSteps;
    this.spaceBottom = spaceBottom;
    this.spaceGenerateTop = spaceGenerateTop;
    this.stubGenerateLoading = stubGenerateLoading;
    this.stubGenerateStatus = stubGenerateStatus;
    this.stubIconAdvanceParamExpand = stubIconAdvanceParamExpand;
    this.stubIconLoraExpand = stubIconLoraExpand;
    this.stubIconModelExpand = stubIconModelExpand;
    this.stubIconStyleExpand = stubIconStyleExpand;
    this.stubSpaceTitleStyle = stubSpaceTitleStyle;
    this.stubTextSteps = stubTextSteps;
    this.textBalance = textBalance;
  }

  /**
   * Satisfies ViewBinding with a narrowed return type, so callers get the CoordinatorLayout
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it somewhere.
   */
  @NonNull
  public static FragmentGenerateInpaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the addView call
   * dereferences it. With a null parent and false, it behaves like the one-argument form.
   */
  @NonNull
  public static FragmentGenerateInpaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is requested, so parent is used
    // only to build the root's layout params. Inflating with true would return the parent rather
    // than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_generate_inpaint, parent, false);
    // Attachment happens before binding, so if bind then throws for a missing view, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that is already inflated from this layout. Each required ID is searched among
   * rootView's descendants. The view is typed by the local variable it is assigned to, so a view
   * with the right ID but an incompatible class fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static FragmentGenerateInpaintBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is written before each search so that, after a
    // break, it names exactly the view that was not found.
    int id;
    // Labeled block used as a single exit for all failures: any null result breaks out to the
    // error path below. Only the path where every lookup succeeds reaches the return inside it.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest one here is reported. For example, a layout lacking both
      // alertText and text_balance reports alertText.
      id = R.id.alertText;
      AlertTextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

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

      id = R.id.containerStyle;
      LinearLayoutCompat containerStyle = ViewBindings.findChildViewById(rootView, id);
      if (containerStyle == null) {
        break missingId;
      }

      id = R.id.editInpaintContainer;
      FragmentContainerView editInpaintContainer = ViewBindings.findChildViewById(rootView, id);
      if (editInpaintContainer == null) {
        break missingId;
      }

      id = R.id.func_generate;
      GenerateCostButton funcGenerate = ViewBindings.findChildViewById(rootView, id);
      if (funcGenerate == null) {
        break missingId;
      }

      id = R.id.funcInpaint;
      MaterialButton funcInpaint = ViewBindings.findChildViewById(rootView, id);
      if (funcInpaint == null) {
        break missingId;
      }

      id = R.id.funcOutpaint;
      MaterialButton funcOutpaint = ViewBindings.findChildViewById(rootView, id);
      if (funcOutpaint == null) {
        break missingId;
      }

      id = R.id.funcRemove;
      MaterialButton funcRemove = ViewBindings.findChildViewById(rootView, id);
      if (funcRemove == null) {
        break missingId;
      }

      id = R.id.funcReset;
      MaterialButton funcReset = ViewBindings.findChildViewById(rootView, id);
      if (funcReset == null) {
        break missingId;
      }

      id = R.id.funcRouteToLoraMkt;
      MaterialButton funcRouteToLoraMkt = ViewBindings.findChildViewById(rootView, id);
      if (funcRouteToLoraMkt == null) {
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

      id = R.id.groupSliderSteps;
      Group groupSliderSteps = ViewBindings.findChildViewById(rootView, id);
      if (groupSliderSteps == null) {
        break missingId;
      }

      id = R.id.hintForImage;
      MaterialTextView hintForImage = ViewBindings.findChildViewById(rootView, id);
      if (hintForImage == null) {
        break missingId;
      }

      id = R.id.paintResult;
      AppCompatImageView paintResult = ViewBindings.findChildViewById(rootView, id);
      if (paintResult == null) {
        break missingId;
      }

      id = R.id.paintResultContainer;
      FrameLayout paintResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (paintResultContainer == null) {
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

      // The root is not searched for; the passed view itself is cast. If the layout root is not a
      // CoordinatorLayout, this throws ClassCastException instead of the missing-view error.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.scroll_view;
      BaseUserNestedScroll scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.space_generate_top;
      Space spaceGenerateTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceGenerateTop == null) {
        break missingId;
      }

      id = R.id.stubGenerateLoading;
      LottieAnimationView stubGenerateLoading = ViewBindings.findChildViewById(rootView, id);
      if (stubGenerateLoading == null) {
        break missingId;
      }

      id = R.id.stubGenerateStatus;
      MaterialTextView stubGenerateStatus = ViewBindings.findChildViewById(rootView, id);
      if (stubGenerateStatus == null) {
        break missingId;
      }

      id = R.id.stub_icon_advance_param_expand;
      AppCompatImageView stubIconAdvanceParamExpand = ViewBindings.findChildViewById(rootView, id);
      if (stubIconAdvanceParamExpand == null) {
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

      id = R.id.stubSpaceTitleStyle;
      View stubSpaceTitleStyle = ViewBindings.findChildViewById(rootView, id);
      if (stubSpaceTitleStyle == null) {
        break missingId;
      }

      id = R.id.stubTextSteps;
      MaterialTextView stubTextSteps = ViewBindings.findChildViewById(rootView, id);
      if (stubTextSteps == null) {
        break missingId;
      }

      id = R.id.text_balance;
      MaterialTextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so the constructor receives no nulls. The
      // argument order must match the constructor's parameter list; many parameters share a type,
      // so a swapped pair would still compile and bind the wrong views.
      return new FragmentGenerateInpaintBinding((CoordinatorLayout) rootView, alertText,
          bgGenerateFunction, checkHighPriority, choiceSamplingMethod, clickExpandAdvanceParam,
          clickExpandLora, clickExpandModel, clickExpandStyle, container, containerAdvanceParam,
          containerGenerate, containerStyle, editInpaintContainer, funcGenerate, funcInpaint,
          funcOutpaint, funcRemove, funcReset, funcRouteToLoraMkt, generateLoraView,
          generateModelView, groupSliderSteps, hintForImage, paintResult, paintResultContainer,
          paramNgPrompts, paramPrompts, paramSeed, paramSteps, root, scrollView, sliderSteps,
          spaceBottom, spaceGenerateTop, stubGenerateLoading, stubGenerateStatus,
          stubIconAdvanceParamExpand, stubIconLoraExpand, stubIconModelExpand, stubIconStyleExpand,
          stubSpaceTitleStyle, stubTextSteps, textBalance);
    }
    // Converts the numeric ID of the failed lookup into its resource name in package:id/name form,
    // so the message names the layout entry, such as one ending in id/paramSteps, rather than an
    // opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that a layout lacking a required view fails at bind time,
    // instead of leaving a null field to fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
