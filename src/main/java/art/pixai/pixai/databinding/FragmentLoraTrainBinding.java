/*
 * Binds the fragment_lora_train layout: a CoordinatorLayout root holding two LinearLayoutCompat
 * views, a ViewPager2, a MaterialButton, a TrainLoraCostButton, a Space and a TabLayout. Both
 * inflate overloads inflate detached and end in bind. bind looks the seven ids up in field order
 * and throws a NullPointerException naming the first one missing; if none is missing, it builds
 * the binding through the private constructor. Nothing here sets adapters or listeners; the fields
 * only expose views.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.TrainLoraCostButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLoraTrainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomContent;

  @NonNull
  public final LinearLayoutCompat container;

  /**
   * A ViewPager2 despite the name fragmentContainer; the binding only stores it and attaches no
   * adapter.
   */
  @NonNull
  public final ViewPager2 fragmentContainer;

  @NonNull
  public final MaterialButton funcBack;

  /**
   * Typed as TrainLoraCostButton, so the view under funcNext must be that class or a subclass; any
   * other view there makes bind fail with ClassCastException.
   */
  @NonNull
  public final TrainLoraCostButton funcNext;

  @NonNull
  public final Space spaceBetween;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentLoraTrainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat bottomContent, @NonNull LinearLayoutCompat container,
      @NonNull ViewPager2 fragmentContainer, @NonNull MaterialButton funcBack,
      @NonNull TrainLoraCostButton funcNext, @NonNull Space spaceBetween,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.funcBack = funcBack;
    this.funcNext = funcNext;
    this.spaceBetween = spaceBetween;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoraTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoraTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own root; attaching afterwards with addView
    // appends it as the parent's last child and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lora_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoraTrainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves it naming the missing view. Example:
      // if bottomContent, container and fragmentContainer are found but funcBack is not, id is
      // R.id.funcBack and funcNext, spaceBetween and tabLayout are never searched.
      id = R.id.bottomContent;
      LinearLayoutCompat bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      ViewPager2 fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.funcBack;
      MaterialButton funcBack = ViewBindings.findChildViewById(rootView, id);
      if (funcBack == null) {
        break missingId;
      }

      id = R.id.funcNext;
      TrainLoraCostButton funcNext = ViewBindings.findChildViewById(rootView, id);
      if (funcNext == null) {
        break missingId;
      }

      id = R.id.spaceBetween;
      Space spaceBetween = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetween == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all seven children exist; the cast fails with ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentLoraTrainBinding((CoordinatorLayout) rootView, bottomContent, container,
          fragmentContainer, funcBack, funcNext, spaceBetween, tabLayout);
    }
    // getResourceName gives the package:type/entry form, so the message ends with the id's entry
    // name, such as id/funcBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
