/*
 * Binds view_generate_with_high_priority, whose LinearLayoutCompat root pairs a MaterialCheckBox
 * with a GenerateCostButton from the app's own views package. inflate builds the hierarchy
 * detached and optionally adds it to parent. bind then resolves checkboxHighPriority and then
 * funcGenerate by ID, throwing with the resource name of the first one it cannot find.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.GenerateCostButton;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class ViewGenerateWithHighPriorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCheckBox checkboxHighPriority;

  @NonNull
  public final GenerateCostButton funcGenerate;

  private ViewGenerateWithHighPriorityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCheckBox checkboxHighPriority, @NonNull GenerateCostButton funcGenerate) {
    this.rootView = rootView;
    this.checkboxHighPriority = checkboxHighPriority;
    this.funcGenerate = funcGenerate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGenerateWithHighPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGenerateWithHighPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false, so the returned view is the layout root, which
    // bind then casts. Attaching to parent happens only afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_generate_with_high_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGenerateWithHighPriorityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkboxHighPriority;
      MaterialCheckBox checkboxHighPriority = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHighPriority == null) {
        break missingId;
      }

      id = R.id.funcGenerate;
      // findChildViewById is generic and its result is assigned without a type check. A view with
      // this ID but of another class would therefore fail at this assignment with
      // ClassCastException, not at the null test.
      GenerateCostButton funcGenerate = ViewBindings.findChildViewById(rootView, id);
      if (funcGenerate == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ViewGenerateWithHighPriorityBinding((LinearLayoutCompat) rootView,
          checkboxHighPriority, funcGenerate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
