/*
 * Wraps view_select_tag, whose root is itself a Chip, with no child fields. inflate creates the
 * Chip and bind casts it, so getRoot returns that Chip directly.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import art.pixai.pixai.R;

import com.google.android.material.chip.Chip;

public final class ViewSelectTagBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ViewSelectTagBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added below, so bind receives the Chip itself rather than parent.
    View root = inflater.inflate(R.layout.view_select_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectTagBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only NullPointerException bind raises,
    // and its message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip throws ClassCastException here.
    return new ViewSelectTagBinding((Chip) rootView);
  }
}
