/*
 * Binds the fragment_control_net layout, whose LinearLayoutCompat root holds an alert text, a
 * RecyclerView, an add button, a nested LinearLayoutCompat group, two bottom stubs and an image
 * chooser. Callers get an instance from either inflate overload or from bind on a tree they
 * already have; every path goes through bind's lookups. All seven children are required, and the
 * first one not found stops binding with an exception naming it. Each public field is final and
 * fixed at construction.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.main.generate.ImageChooseView;
import art.pixai.pixai.ui.views.AlertTextView;

import com.google.android.material.button.MaterialButton;

public final class FragmentControlNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AlertTextView alertText;

  @NonNull
  public final RecyclerView contentContainer;

  @NonNull
  public final MaterialButton funcAddControlNet;

  @NonNull
  public final LinearLayoutCompat groupControlNet;

  /**
   * Typed as plain View, so the layout may use any view class for this ID without the binding
   * failing.
   */
  @NonNull
  public final View stubBottom;

  @NonNull
  public final Space stubSpaceBottom;

  @NonNull
  public final ImageChooseView viewImageChoose;

  /**
   * Receives views bind has already checked for null; nothing else creates instances.
   */
  private FragmentControlNetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AlertTextView alertText, @NonNull RecyclerView contentContainer,
      @NonNull MaterialButton funcAddControlNet, @NonNull LinearLayoutCompat groupControlNet,
      @NonNull View stubBottom, @NonNull Space stubSpaceBottom,
      @NonNull ImageChooseView viewImageChoose) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.contentContainer = contentContainer;
    this.funcAddControlNet = funcAddControlNet;
    this.groupControlNet = groupControlNet;
    this.stubBottom = stubBottom;
    this.stubSpaceBottom = stubSpaceBottom;
    this.viewImageChoose = viewImageChoose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's XML layout
    // params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching; addView below does it instead, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_control_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlNetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Lookups follow declaration order and the first miss ends the search; if both stubBottom
      // and viewImageChoose were absent, only stubBottom would be reported.
      id = R.id.alertText;
      AlertTextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RecyclerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.funcAddControlNet;
      MaterialButton funcAddControlNet = ViewBindings.findChildViewById(rootView, id);
      if (funcAddControlNet == null) {
        break missingId;
      }

      id = R.id.groupControlNet;
      LinearLayoutCompat groupControlNet = ViewBindings.findChildViewById(rootView, id);
      if (groupControlNet == null) {
        break missingId;
      }

      id = R.id.stubBottom;
      View stubBottom = ViewBindings.findChildViewById(rootView, id);
      if (stubBottom == null) {
        break missingId;
      }

      id = R.id.stubSpaceBottom;
      Space stubSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (stubSpaceBottom == null) {
        break missingId;
      }

      id = R.id.viewImageChoose;
      ImageChooseView viewImageChoose = ViewBindings.findChildViewById(rootView, id);
      if (viewImageChoose == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a LinearLayoutCompat, or a
      // ClassCastException is thrown here.
      return new FragmentControlNetBinding((LinearLayoutCompat) rootView, alertText,
          contentContainer, funcAddControlNet, groupControlNet, stubBottom, stubSpaceBottom,
          viewImageChoose);
    }
    // The ID becomes its full resource name, so a missing stubSpaceBottom gives a message ending
    // in id/stubSpaceBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
