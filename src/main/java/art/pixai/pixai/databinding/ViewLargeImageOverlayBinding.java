/*
 * Adds the view_large_image_overlay layout's views into a container the caller supplies, and
 * exposes the func_share button. Unlike the other holders here, the root is the parent itself:
 * inflate attaches straight into parent and then binds parent.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;

public final class ViewLargeImageOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton funcShare;

  private ViewLargeImageOverlayBinding(@NonNull View rootView, @NonNull MaterialButton funcShare) {
    this.rootView = rootView;
    this.funcShare = funcShare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLargeImageOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected explicitly before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the views to parent. Its
    // return value is ignored because parent is the root bound next.
    inflater.inflate(R.layout.view_large_image_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLargeImageOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.func_share;
      MaterialButton funcShare = ViewBindings.findChildViewById(rootView, id);
      if (funcShare == null) {
        break missingId;
      }

      return new ViewLargeImageOverlayBinding(rootView, funcShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
