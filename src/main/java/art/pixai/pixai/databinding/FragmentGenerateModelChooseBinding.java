/*
 * Binds the fragment_generate_model_choose layout. bind finds a RecyclerView and an EmptyView
 * under a ConstraintLayout root and wraps them, and both inflate overloads end in bind. Lookup
 * runs in order with contentContainer first, so when both views are absent only contentContainer
 * is reported.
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

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.EmptyView;

public final class FragmentGenerateModelChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentContainer;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Private; instances come only from bind after both lookups succeed.
   */
  private FragmentGenerateModelChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentContainer, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateModelChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateModelChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and attaching happens through addView below, so the binding's
    // root is the inflated layout even when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_generate_model_choose, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateModelChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentContainer;
      RecyclerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new FragmentGenerateModelChooseBinding((ConstraintLayout) rootView, contentContainer,
          emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
