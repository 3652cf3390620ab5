/*
 * Holds the views of the comment bottom sheet layout: a RecyclerView of comments, a text input, a
 * send button, the app's EmptyView and a drag handle inside a LinearLayoutCompat, all under a
 * FrameLayout root. inflate builds the tree from the layout resource and passes it to bind, which
 * searches for the six required children in a fixed order. Either all six are found and a holder
 * is returned, or a NullPointerException names the first missing id.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;
import art.pixai.pixai.ui.views.EmptyView;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView commentContainer;

  @NonNull
  public final TextInputLayout commentMessage;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  /**
   * The type is the app's own EmptyView, so the layout must declare that exact class for the
   * lookup to return it.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final MaterialButton funcComment;

  @NonNull
  public final LinearLayoutCompat sheetContainer;

  private DialogCommentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView commentContainer, @NonNull TextInputLayout commentMessage,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull EmptyView emptyView,
      @NonNull MaterialButton funcComment, @NonNull LinearLayoutCompat sheetContainer) {
    this.rootView = rootView;
    this.commentContainer = commentContainer;
    this.commentMessage = commentMessage;
    this.dragHandle = dragHandle;
    this.emptyView = emptyView;
    this.funcComment = funcComment;
    this.sheetContainer = sheetContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container-based layout parameters are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive root's layout parameters; adding root to it is a separate
    // step that requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block ends either by returning the holder or by a break; the statements after it run
    // only on a break.
    missingId: {
      id = R.id.commentContainer;
      RecyclerView commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.commentMessage;
      TextInputLayout commentMessage = ViewBindings.findChildViewById(rootView, id);
      if (commentMessage == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.funcComment;
      MaterialButton funcComment = ViewBindings.findChildViewById(rootView, id);
      if (funcComment == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      LinearLayoutCompat sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; another root type throws ClassCastException
      // at this cast.
      return new DialogCommentBinding((FrameLayout) rootView, commentContainer, commentMessage,
          dragHandle, emptyView, funcComment, sheetContainer);
    }
    // If commentContainer and commentMessage resolve but dragHandle does not, id is
    // R.id.dragHandle and the message names dragHandle, whatever the state of the later three
    // views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
