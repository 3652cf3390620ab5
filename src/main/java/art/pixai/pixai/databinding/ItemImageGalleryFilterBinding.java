/*
 * Binds the item_image_gallery_filter layout, rooted at a LinearLayoutCompat, to typed references
 * for its nine child views. inflate builds the tree and passes it to bind. bind checks each ID in
 * a fixed order and constructs the binding only when all nine are present. If one is absent, it
 * throws a NullPointerException carrying the missing view's resource name. The resulting object
 * only holds references; it adds no behaviour to the views.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemImageGalleryFilterBinding implements ViewBinding {
  /**
   * Root of the filter row. It is private and returned by getRoot as a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as MaterialTextView while anchorSort is a plain View, so only this anchor offers text
   * methods to callers.
   */
  @NonNull
  public final MaterialTextView anchorArtworkType;

  @NonNull
  public final View anchorSort;

  @NonNull
  public final MaterialCardView clickArtworkType;

  @NonNull
  public final MaterialCardView clickSort;

  @NonNull
  public final MaterialButton funcUploadArtwork;

  @NonNull
  public final AppCompatImageView stubArrowDownArtworkType;

  @NonNull
  public final AppCompatImageView stubArrowDownSort;

  @NonNull
  public final MaterialTextView textArtworkType;

  @NonNull
  public final MaterialTextView textSort;

  /**
   * Private constructor that stores each view reference once. bind is its only caller and passes
   * views in this parameter order.
   */
  private ItemImageGalleryFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView anchorArtworkType, @NonNull View anchorSort,
      @NonNull MaterialCardView clickArtworkType, @NonNull MaterialCardView clickSort,
      @NonNull MaterialButton funcUploadArtwork,
      @NonNull AppCompatImageView stubArrowDownArtworkType,
      @NonNull AppCompatImageView stubArrowDownSort, @NonNull MaterialTextView textArtworkType,
      @NonNull MaterialTextView textSort) {
    this.rootView = rootView;
    this.anchorArtworkType = anchorArtworkType;
    this.anchorSort = anchorSort;
    this.clickArtworkType = clickArtworkType;
    this.clickSort = clickSort;
    this.funcUploadArtwork = funcUploadArtwork;
    this.stubArrowDownArtworkType = stubArrowDownArtworkType;
    this.stubArrowDownSort = stubArrowDownSort;
    this.textArtworkType = textArtworkType;
    this.textSort = textSort;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience overload equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static ItemImageGalleryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageGalleryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true. Attaching is left to
    // addView below, which dereferences parent, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_gallery_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageGalleryFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break from any check jumps past the return to the error path, leaving id at the value that
    // failed.
    missingId: {
      id = R.id.anchorArtworkType;
      // findChildViewById is generic, so the declared type of the local variable decides the cast.
      // If the view with this ID were of another class, the assignment would throw
      // ClassCastException rather than reach the null check.
      MaterialTextView anchorArtworkType = ViewBindings.findChildViewById(rootView, id);
      if (anchorArtworkType == null) {
        break missingId;
      }

      id = R.id.anchorSort;
      View anchorSort = ViewBindings.findChildViewById(rootView, id);
      if (anchorSort == null) {
        break missingId;
      }

      id = R.id.clickArtworkType;
      MaterialCardView clickArtworkType = ViewBindings.findChildViewById(rootView, id);
      if (clickArtworkType == null) {
        break missingId;
      }

      id = R.id.clickSort;
      MaterialCardView clickSort = ViewBindings.findChildViewById(rootView, id);
      if (clickSort == null) {
        break missingId;
      }

      id = R.id.funcUploadArtwork;
      MaterialButton funcUploadArtwork = ViewBindings.findChildViewById(rootView, id);
      if (funcUploadArtwork == null) {
        break missingId;
      }

      id = R.id.stubArrowDownArtworkType;
      AppCompatImageView stubArrowDownArtworkType = ViewBindings.findChildViewById(rootView, id);
      if (stubArrowDownArtworkType == null) {
        break missingId;
      }

      id = R.id.stubArrowDownSort;
      AppCompatImageView stubArrowDownSort = ViewBindings.findChildViewById(rootView, id);
      if (stubArrowDownSort == null) {
        break missingId;
      }

      id = R.id.textArtworkType;
      MaterialTextView textArtworkType = ViewBindings.findChildViewById(rootView, id);
      if (textArtworkType == null) {
        break missingId;
      }

      id = R.id.textSort;
      MaterialTextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayoutCompat. A different root type throws
      // ClassCastException even when all nine children were found.
      return new ItemImageGalleryFilterBinding((LinearLayoutCompat) rootView, anchorArtworkType,
          anchorSort, clickArtworkType, clickSort, funcUploadArtwork, stubArrowDownArtworkType,
          stubArrowDownSort, textArtworkType, textSort);
    }
    // Converts the failing numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
