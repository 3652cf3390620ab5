/*
 * Wraps the view_empty_upload_lora layout, whose ConstraintLayout root holds the MaterialButton
 * funcToLoraMkt and two MaterialTextView fields, stubTitle and stubSubtitle. Callers either
 * inflate a fresh copy or pass an existing root to bind. Both paths end in bind, which resolves
 * the three children by ID in a fixed order and only then calls the private constructor.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ViewEmptyUploadLoraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton funcToLoraMkt;

  @NonNull
  public final MaterialTextView stubSubtitle;

  @NonNull
  public final MaterialTextView stubTitle;

  private ViewEmptyUploadLoraBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton funcToLoraMkt, @NonNull MaterialTextView stubSubtitle,
      @NonNull MaterialTextView stubTitle) {
    this.rootView = rootView;
    this.funcToLoraMkt = funcToLoraMkt;
    this.stubSubtitle = stubSubtitle;
    this.stubTitle = stubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyUploadLoraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyUploadLoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_upload_lora, parent, false);
    // Attaching happens only after a detached inflate, so this branch needs a non-null parent
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyUploadLoraBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is funcToLoraMkt, stubSubtitle, stubTitle. If two are missing, only the earlier
    // one is named in the exception, because the first null breaks out of this block.
    missingId: {
      id = R.id.funcToLoraMkt;
      MaterialButton funcToLoraMkt = ViewBindings.findChildViewById(rootView, id);
      if (funcToLoraMkt == null) {
        break missingId;
      }

      id = R.id.stubSubtitle;
      MaterialTextView stubSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stubSubtitle == null) {
        break missingId;
      }

      id = R.id.stubTitle;
      MaterialTextView stubTitle = ViewBindings.findChildViewById(rootView, id);
      if (stubTitle == null) {
        break missingId;
      }

      return new ViewEmptyUploadLoraBinding((ConstraintLayout) rootView, funcToLoraMkt, stubSubtitle,
          stubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
