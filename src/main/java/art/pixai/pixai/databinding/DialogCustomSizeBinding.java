/*
 * Wraps the custom size dialog layout, a ConstraintLayout with width and height input fields,
 * their TextInputLayout containers and a text view, in a typed holder. Both inflate methods route
 * through bind, which resolves the five children in a fixed order. A holder is built only when all
 * five exist; otherwise the first missing id is reported in a NullPointerException.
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

import art.pixai.pixai.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DialogCustomSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The edit field sits inside inputHeightContainer; both are looked up independently from the
   * root, so each must carry its own id in the layout.
   */
  @NonNull
  public final TextInputEditText inputHeight;

  @NonNull
  public final TextInputLayout inputHeightContainer;

  @NonNull
  public final TextInputEditText inputWidth;

  @NonNull
  public final TextInputLayout inputWidthContainer;

  @NonNull
  public final MaterialTextView stubMulti;

  private DialogCustomSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputHeight, @NonNull TextInputLayout inputHeightContainer,
      @NonNull TextInputEditText inputWidth, @NonNull TextInputLayout inputWidthContainer,
      @NonNull MaterialTextView stubMulti) {
    this.rootView = rootView;
    this.inputHeight = inputHeight;
    this.inputHeightContainer = inputHeightContainer;
    this.inputWidth = inputWidth;
    this.inputWidthContainer = inputWidthContainer;
    this.stubMulti = stubMulti;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent, so no container layout parameters are set and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives root the parent's layout parameters; attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_custom_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go height field, height container, width field, width container, then stubMulti, and
    // stop at the first failure.
    missingId: {
      id = R.id.inputHeight;
      TextInputEditText inputHeight = ViewBindings.findChildViewById(rootView, id);
      if (inputHeight == null) {
        break missingId;
      }

      id = R.id.inputHeightContainer;
      TextInputLayout inputHeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputHeightContainer == null) {
        break missingId;
      }

      id = R.id.inputWidth;
      TextInputEditText inputWidth = ViewBindings.findChildViewById(rootView, id);
      if (inputWidth == null) {
        break missingId;
      }

      id = R.id.inputWidthContainer;
      TextInputLayout inputWidthContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputWidthContainer == null) {
        break missingId;
      }

      id = R.id.stubMulti;
      MaterialTextView stubMulti = ViewBindings.findChildViewById(rootView, id);
      if (stubMulti == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout root; other root types throw
      // ClassCastException.
      return new DialogCustomSizeBinding((ConstraintLayout) rootView, inputHeight,
          inputHeightContainer, inputWidth, inputWidthContainer, stubMulti);
    }
    // With inputHeight and inputHeightContainer present but inputWidth missing, id is
    // R.id.inputWidth and the exception names inputWidth in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
