/*
 * Binds the sheet_refresh_recycler_with_title layout, a FrameLayout root holding a drag handle, a
 * title, a LinearLayoutCompat named sheetContainer, a SwipeRefreshLayout and a RecyclerView.
 * inflate builds the tree and passes it to bind. bind resolves the five children by id in the
 * order dialogTitle, dragHandle, mainContent, sheetContainer, swipeRefresh. It throws naming the
 * first one absent.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.textview.MaterialTextView;

public final class SheetRefreshRecyclerWithTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView dialogTitle;

  /**
   * A Material bottom sheet drag handle; it is looked up like any other child and must be present
   * for bind to succeed.
   */
  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final RecyclerView mainContent;

  @NonNull
  public final LinearLayoutCompat sheetContainer;

  /**
   * Held alongside mainContent, so callers can control both the refresh indicator and the list
   * through one holder.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private SheetRefreshRecyclerWithTitleBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView dialogTitle, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull RecyclerView mainContent, @NonNull LinearLayoutCompat sheetContainer,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dragHandle = dragHandle;
    this.mainContent = mainContent;
    this.sheetContainer = sheetContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetRefreshRecyclerWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against a container,
    // and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetRefreshRecyclerWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, while attaching is left to addView
    // below; that call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_refresh_recycler_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetRefreshRecyclerWithTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.dialogTitle;
      MaterialTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.mainContent;
      // The lookup searches below the root, so the RecyclerView may sit at any depth under it, not
      // only as a direct child.
      RecyclerView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      LinearLayoutCompat sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, throwing ClassCastException if the layout root is of
      // another type.
      return new SheetRefreshRecyclerWithTitleBinding((FrameLayout) rootView, dialogTitle,
          dragHandle, mainContent, sheetContainer, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
