/*
 * Wraps the item_lora_train_route layout: a LinearLayoutCompat root holding one required button.
 * inflate creates the tree and calls bind, which either finds the button and builds the instance
 * or throws with the button's resource name.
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

import com.google.android.material.button.MaterialButton;

/**
 * An instance always holds the button; a tree without it produces an exception instead.
 */
public final class ItemLoraTrainRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton funcRouteToLoraTrain;

  private ItemLoraTrainRouteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton funcRouteToLoraTrain) {
    this.rootView = rootView;
    this.funcRouteToLoraTrain = funcRouteToLoraTrain;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root's layout_ attributes unapplied.
   */
  @NonNull
  public static ItemLoraTrainRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static ItemLoraTrainRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayoutCompat itself is returned; any attaching happens
    // below.
    View root = inflater.inflate(R.layout.item_lora_train_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayoutCompat or the cast throws ClassCastException; the button is
   * searched only below it.
   */
  @NonNull
  public static ItemLoraTrainRouteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.funcRouteToLoraTrain;
      MaterialButton funcRouteToLoraTrain = ViewBindings.findChildViewById(rootView, id);
      if (funcRouteToLoraTrain == null) {
        break missingId;
      }

      return new ItemLoraTrainRouteBinding((LinearLayoutCompat) rootView, funcRouteToLoraTrain);
    }
    // With one lookup, this name always ends in id/funcRouteToLoraTrain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
