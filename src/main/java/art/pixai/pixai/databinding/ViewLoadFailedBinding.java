/*
 * Holds typed references to the views of the view_load_failed layout: an error text, four buttons
 * and an image under a FrameLayout root. An instance comes either from inflate, which inflates the
 * layout and hands the new root to bind, or from bind called directly on an already inflated view.
 * bind looks up each child by id in a fixed order and throws NullPointerException naming the first
 * id it cannot find. Only after every lookup succeeds does it build the object, so a returned
 * instance has every field set.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ViewLoadFailedBinding implements ViewBinding {
  /**
   * Kept private; the only way out is getRoot, which returns the same FrameLayout that bind was
   * given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView errorMessage;

  @NonNull
  public final MaterialButton funcBack;

  @NonNull
  public final MaterialButton funcCopyError;

  @NonNull
  public final MaterialButton funcCopyFullError;

  @NonNull
  public final MaterialButton funcRetry;

  @NonNull
  public final AppCompatImageView imageLoadFailed;

  /**
   * Private, so bind is the one place that creates instances, and only after every lookup has
   * returned a non-null view.
   */
  private ViewLoadFailedBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView errorMessage, @NonNull MaterialButton funcBack,
      @NonNull MaterialButton funcCopyError, @NonNull MaterialButton funcCopyFullError,
      @NonNull MaterialButton funcRetry, @NonNull AppCompatImageView imageLoadFailed) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.funcBack = funcBack;
    this.funcCopyError = funcCopyError;
    this.funcCopyFullError = funcCopyFullError;
    this.funcRetry = funcRetry;
    this.imageLoadFailed = imageLoadFailed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ViewLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent, yet it still returns the inflated root rather than parent. With true it
    // would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_load_failed, parent, false);
    // attachToParent true requires a non-null parent, since parent is dereferenced without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadFailedBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.errorMessage;
      // findChildViewById is generic, so a view found with this id but of another class fails with
      // ClassCastException at this assignment rather than leading to the break.
      MaterialTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.funcBack;
      MaterialButton funcBack = ViewBindings.findChildViewById(rootView, id);
      if (funcBack == null) {
        break missingId;
      }

      id = R.id.funcCopyError;
      MaterialButton funcCopyError = ViewBindings.findChildViewById(rootView, id);
      if (funcCopyError == null) {
        break missingId;
      }

      id = R.id.funcCopyFullError;
      MaterialButton funcCopyFullError = ViewBindings.findChildViewById(rootView, id);
      if (funcCopyFullError == null) {
        break missingId;
      }

      id = R.id.funcRetry;
      MaterialButton funcRetry = ViewBindings.findChildViewById(rootView, id);
      if (funcRetry == null) {
        break missingId;
      }

      id = R.id.imageLoadFailed;
      AppCompatImageView imageLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadFailed == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; bind on any other view type
      // throws ClassCastException here, after all six lookups have passed.
      return new ViewLoadFailedBinding((FrameLayout) rootView, errorMessage, funcBack,
          funcCopyError, funcCopyFullError, funcRetry, imageLoadFailed);
    }
    // Example: if errorMessage is found but funcBack is not, id still holds R.id.funcBack, so the
    // message names funcBack and the errorMessage already found is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
