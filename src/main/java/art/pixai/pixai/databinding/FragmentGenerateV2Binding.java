/*
 * Binds the fragment_generate_v2 layout. A CoordinatorLayout root holds a scroll view, a prompt
 * input, toolkit tabs and container, balance text, several action buttons and a
 * GenerateCostButton, plus layout-only views such as a Barrier and a Space. Both inflate overloads
 * end in bind, which resolves twenty-two children in a fixed order and then calls the private
 * constructor. Every field is required: if any lookup fails, no binding is built and a
 * NullPointerException names the first missing id. The public root field and getRoot return the
 * same object.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.base.BaseUserNestedScroll;
import art.pixai.pixai.ui.views.GenerateCostButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentGenerateV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout helper that only positions other views; it is still required, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierTop;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View bgGenerateFunction;

  @NonNull
  public final MaterialCheckBox checkHighPriority;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerGenerate;

  @NonNull
  public final MaterialButton funcClearParams;

  @NonNull
  public final MaterialButton funcContest;

  @NonNull
  public final MaterialButton funcCredits;

  @NonNull
  public final GenerateCostButton funcGenerate;

  @NonNull
  public final MaterialTextView funcMoreCredits;

  @NonNull
  public final MaterialButton funcRandomPrompts;

  @NonNull
  public final MaterialButton funcTaskNotes;

  @NonNull
  public final MaterialButton funcTasks;

  @NonNull
  public final MaterialButton funcVerifyEmail;

  @NonNull
  public final FrameLayout generateToolkitsContainer;

  @NonNull
  public final TabLayout generateToolkitsTabs;

  @NonNull
  public final TextInputLayout paramPrompts;

  /**
   * Not found by a child lookup: bind sets it to the root view itself, the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final BaseUserNestedScroll scrollView;

  @NonNull
  public final Space spaceGenerateTop;

  @NonNull
  public final AppCompatImageView stubAmount;

  @NonNull
  public final MaterialTextView stubTextPrompt;

  @NonNull
  public final MaterialTextView textBalance;

  /**
   * Private, with parameters in the same order as the fields. bind passes them by position, so
   * reordering one list without the other would silently swap views of the same type, such as the
   * MaterialButtons.
   */
  private FragmentGenerateV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrierTop, @NonNull View bgGenerateFunction,
      @NonNull MaterialCheckBox checkHighPriority, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout containerGenerate, @NonNull MaterialButton funcClearParams,
      @NonNull MaterialButton funcContest, @NonNull MaterialButton funcCredits,
      @NonNull GenerateCostButton funcGenerate, @NonNull MaterialTextView funcMoreCredits,
      @NonNull MaterialButton funcRandomPrompts, @NonNull MaterialButton funcTaskNotes,
      @NonNull MaterialButton funcTasks, @NonNull MaterialButton funcVerifyEmail,
      @NonNull FrameLayout generateToolkitsContainer, @NonNull TabLayout generateToolkitsTabs,
      @NonNull TextInputLayout paramPrompts, @NonNull CoordinatorLayout root,
      @NonNull BaseUserNestedScroll scrollView, @NonNull Space spaceGenerateTop,
      @NonNull AppCompatImageView stubAmount, @NonNull MaterialTextView stubTextPrompt,
      @NonNull MaterialTextView textBalance) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.bgGenerateFunction = bgGenerateFunction;
    this.checkHighPriority = checkHighPriority;
    this.container = container;
    this.containerGenerate = containerGenerate;
    this.funcClearParams = funcClearParams;
    this.funcContest = funcContest;
    this.funcCredits = funcCredits;
    this.funcGenerate = funcGenerate;
    this.funcMoreCredits = funcMoreCredits;
    this.funcRandomPrompts = funcRandomPrompts;
    this.funcTaskNotes = funcTaskNotes;
    this.funcTasks = funcTasks;
    this.funcVerifyEmail = funcVerifyEmail;
    this.generateToolkitsContainer = generateToolkitsContainer;
    this.generateToolkitsTabs = generateToolkitsTabs;
    this.paramPrompts = paramPrompts;
    this.root = root;
    this.scrollView = scrollView;
    this.spaceGenerateTop = spaceGenerateTop;
    this.stubAmount = stubAmount;
    this.stubTextPrompt = stubTextPrompt;
    this.textBalance = textBalance;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated CoordinatorLayout
    // rather than the parent; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_generate_v2, parent, false);
    if (attachToParent) {
      // Manual attach, which needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Field names are camelCase forms of the ids, so a snake_case id such as
      // bg_generate_function maps to bgGenerateFunction. Only the id constants, not the field
      // names, have to match the layout.
      id = R.id.barrierTop;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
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

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_generate;
      ConstraintLayout containerGenerate = ViewBindings.findChildViewById(rootView, id);
      if (containerGenerate == null) {
        break missingId;
      }

      id = R.id.funcClearParams;
      MaterialButton funcClearParams = ViewBindings.findChildViewById(rootView, id);
      if (funcClearParams == null) {
        break missingId;
      }

      id = R.id.funcContest;
      MaterialButton funcContest = ViewBindings.findChildViewById(rootView, id);
      if (funcContest == null) {
        break missingId;
      }

      id = R.id.funcCredits;
      MaterialButton funcCredits = ViewBindings.findChildViewById(rootView, id);
      if (funcCredits == null) {
        break missingId;
      }

      // findChildViewById infers its return type from this variable, so a view with this id of
      // some other class fails here with ClassCastException rather than returning null.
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

      id = R.id.func_random_prompts;
      MaterialButton funcRandomPrompts = ViewBindings.findChildViewById(rootView, id);
      if (funcRandomPrompts == null) {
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

      id = R.id.generateToolkitsContainer;
      FrameLayout generateToolkitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (generateToolkitsContainer == null) {
        break missingId;
      }

      id = R.id.generateToolkitsTabs;
      TabLayout generateToolkitsTabs = ViewBindings.findChildViewById(rootView, id);
      if (generateToolkitsTabs == null) {
        break missingId;
      }

      id = R.id.param_prompts;
      TextInputLayout paramPrompts = ViewBindings.findChildViewById(rootView, id);
      if (paramPrompts == null) {
        break missingId;
      }

      // The cast runs here, before scrollView and the later lookups. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException even if those later views are also
      // missing.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // Lookups resume after the root cast and keep writing to the same id variable, so a failure
      // from here on still reports the view that was not found.
      id = R.id.scroll_view;
      BaseUserNestedScroll scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space_generate_top;
      Space spaceGenerateTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceGenerateTop == null) {
        break missingId;
      }

      id = R.id.stubAmount;
      AppCompatImageView stubAmount = ViewBindings.findChildViewById(rootView, id);
      if (stubAmount == null) {
        break missingId;
      }

      id = R.id.stubTextPrompt;
      MaterialTextView stubTextPrompt = ViewBindings.findChildViewById(rootView, id);
      if (stubTextPrompt == null) {
        break missingId;
      }

      id = R.id.text_balance;
      MaterialTextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      // The same root instance is passed twice: once as rootView for getRoot and once as the
      // public root field.
      return new FragmentGenerateV2Binding((CoordinatorLayout) rootView, barrierTop,
          bgGenerateFunction, checkHighPriority, container, containerGenerate, funcClearParams,
          funcContest, funcCredits,
          funcGenerate, funcMoreCredits, funcRandomPrompts, funcTaskNotes, funcTasks,
          funcVerifyEmail, generateToolkitsContainer, generateToolkitsTabs, paramPrompts, root,
          scrollView, spaceGenerateTop, stubAmount, stubTextPrompt, textBalance);
    }
    // getResourceName gives the stored id in full package:type/entry form; if text_balance is the
    // first missing view, for example, the message ends with the resource name of
    // R.id.text_balance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
