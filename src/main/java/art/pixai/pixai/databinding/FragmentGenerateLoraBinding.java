/*
 * Gives typed access to the views of R.layout.fragment_generate_lora through the same
 * inflate-then-bind path as the inpaint binding. inflate builds the view tree, then bind resolves
 * eight required children by ID and either returns a populated instance or throws naming the first
 * missing ID.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.AlertTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Unlike the inpaint binding, the root here is a ConstraintLayout and there is no public root
 * field; getRoot is the only way to reach it.
 */
public final class FragmentGenerateLoraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlertTextView alertText;

  @NonNull
  public final ViewPager2 chooseContainer;

  @NonNull
  public final RecyclerView contentContainer;

  @NonNull
  public final MaterialTextView currentlyLoraCount;

  @NonNull
  public final MaterialButton funcAll;

  @NonNull
  public final MaterialButton funcSearch;

  @NonNull
  public final MaterialTextView funcUseMore;

  @NonNull
  public final TabLayout tabType;

  /**
   * Private, so only bind creates instances, and it does so only after all eight views were found.
   */
  private FragmentGenerateLoraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertTextView alertText, @NonNull ViewPager2 chooseContainer,
      @NonNull RecyclerView contentContainer, @NonNull MaterialTextView currentlyLoraCount,
      @NonNull MaterialButton funcAll, @NonNull MaterialButton funcSearch,
      @NonNull MaterialTextView funcUseMore, @NonNull TabLayout tabType) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.chooseContainer = chooseContainer;
    this.contentContainer = contentContainer;
    this.currentlyLoraCount = currentlyLoraCount;
    this.funcAll = funcAll;
    this.funcSearch = funcSearch;
    this.funcUseMore = funcUseMore;
    this.tabType = tabType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateLoraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateLoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attaching is done by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_generate_lora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateLoraBinding bind(@NonNull View rootView) {
    int id;
    // Same single-exit pattern: id is set before each search, and the first null skips past the
    // return to the error path. Only the earliest missing view in this order is reported.
    missingId: {
      id = R.id.alertText;
      AlertTextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.chooseContainer;
      ViewPager2 chooseContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RecyclerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.currentlyLoraCount;
      MaterialTextView currentlyLoraCount = ViewBindings.findChildViewById(rootView, id);
      if (currentlyLoraCount == null) {
        break missingId;
      }

      id = R.id.funcAll;
      MaterialButton funcAll = ViewBindings.findChildViewById(rootView, id);
      if (funcAll == null) {
        break missingId;
      }

      id = R.id.funcSearch;
      MaterialButton funcSearch = ViewBindings.findChildViewById(rootView, id);
      if (funcSearch == null) {
        break missingId;
      }

      id = R.id.funcUseMore;
      MaterialTextView funcUseMore = ViewBindings.findChildViewById(rootView, id);
      if (funcUseMore == null) {
        break missingId;
      }

      id = R.id.tabType;
      TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all children have been found.
      return new FragmentGenerateLoraBinding((ConstraintLayout) rootView, alertText, chooseContainer,
          contentContainer, currentlyLoraCount, funcAll, funcSearch, funcUseMore, tabType);
    }
    // Turns the failed ID into its resource name for the message, so the exception shows the
    // layout entry rather than the integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
