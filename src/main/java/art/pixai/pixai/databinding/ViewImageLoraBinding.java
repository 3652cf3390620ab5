/*
 * Binds view_image_lora, whose root is a MaterialCardView containing an AppCompatImageView, a
 * MaterialButton, a MaterialTextView and a GenerationModelMarkView from the app's own views
 * package. inflate builds the card, and bind resolves the four children by ID in a fixed order.
 * bind either returns a holder with direct references or throws with the name of the first missing
 * child.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.GenerationModelMarkView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ViewImageLoraBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton likeBtn;

  @NonNull
  public final MaterialTextView loraTitle;

  /**
   * The custom GenerationModelMarkView is bound like any platform view; this class only stores the
   * reference and never calls into it.
   */
  @NonNull
  public final GenerationModelMarkView stubTypeMark;

  private ViewImageLoraBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView image,
      @NonNull MaterialButton likeBtn, @NonNull MaterialTextView loraTitle,
      @NonNull GenerationModelMarkView stubTypeMark) {
    this.rootView = rootView;
    this.image = image;
    this.likeBtn = likeBtn;
    this.loraTitle = loraTitle;
    this.stubTypeMark = stubTypeMark;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageLoraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageLoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the card itself. bind casts it to
    // MaterialCardView, so the layout root must be of that class.
    View root = inflater.inflate(R.layout.view_image_lora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageLoraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks only under rootView, so the plain ID image is resolved inside this
      // card even if the same ID appears elsewhere on screen.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      MaterialButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.loraTitle;
      MaterialTextView loraTitle = ViewBindings.findChildViewById(rootView, id);
      if (loraTitle == null) {
        break missingId;
      }

      id = R.id.stubTypeMark;
      GenerationModelMarkView stubTypeMark = ViewBindings.findChildViewById(rootView, id);
      if (stubTypeMark == null) {
        break missingId;
      }

      return new ViewImageLoraBinding((MaterialCardView) rootView, image, likeBtn, loraTitle,
          stubTypeMark);
    }
    // When likeBtn is absent, for example, the message reads "Missing required view with ID: "
    // followed by the full resource name, such as art.pixai.pixai:id/likeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
