/*
 * Connects the activity_generate layout to code. inflate creates the views and calls bind, which
 * looks up the ViewPager2, the back button and the tab row by id, in that order. If all three are
 * found, they are stored with the root. If one is missing, bind throws an exception with that id's
 * resource name.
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
import androidx.viewpager2.widget.ViewPager2;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed handles for activity_generate: the page container, the back button and the type tabs.
 */
public final class ActivityGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final MaterialButton funcBack;

  @NonNull
  public final TabLayout tabType;

  private ActivityGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 container, @NonNull MaterialButton funcBack,
      @NonNull TabLayout tabType) {
    this.rootView = rootView;
    this.container = container;
    this.funcBack = funcBack;
    this.tabType = tabType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout's own root; attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.activity_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.container;
      ViewPager2 container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only if container was found. The lookups run in order, so only the first missing
      // view is reported.
      id = R.id.func_back;
      MaterialButton funcBack = ViewBindings.findChildViewById(rootView, id);
      if (funcBack == null) {
        break missingId;
      }

      id = R.id.tab_type;
      TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so the layout must have one at its root, or a
      // ClassCastException is thrown.
      return new ActivityGenerateBinding((ConstraintLayout) rootView, container, funcBack,
          tabType);
    }
    // getResourceName converts the int id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
