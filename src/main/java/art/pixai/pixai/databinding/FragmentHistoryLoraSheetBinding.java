/*
 * Binds the fragment_history_lora_sheet layout, a bottom sheet with a CoordinatorLayout root, to
 * typed fields for five child views: the title, drag handle, scroll-to-top button, list and sheet
 * container. The inflate overloads and bind follow one path: inflate without attaching, optionally
 * add to the parent, then resolve every view in bind. A binding is returned only when every view
 * is present; otherwise an exception names the first missing id.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentHistoryLoraSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final FloatingActionButton funcScrollToTop;

  @NonNull
  public final RecyclerView mainContent;

  @NonNull
  public final ConstraintLayout sheetContainer;

  private FragmentHistoryLoraSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView dialogTitle, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull FloatingActionButton funcScrollToTop, @NonNull RecyclerView mainContent,
      @NonNull ConstraintLayout sheetContainer) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dragHandle = dragHandle;
    this.funcScrollToTop = funcScrollToTop;
    this.mainContent = mainContent;
    this.sheetContainer = sheetContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryLoraSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryLoraSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is held at false so the returned view is the inflated root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_history_lora_sheet, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryLoraSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Storing the id before each lookup lets the code after the block report exactly which view
    // was absent. The order here fixes which id is named if several are missing.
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

      id = R.id.funcScrollToTop;
      FloatingActionButton funcScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (funcScrollToTop == null) {
        break missingId;
      }

      // This layout uses the id mainContent, a different resource from main_content in the task
      // list layout, even though both fields are named mainContent.
      id = R.id.mainContent;
      RecyclerView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      ConstraintLayout sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      // Only reached once all five views were found. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentHistoryLoraSheetBinding((CoordinatorLayout) rootView, dialogTitle,
          dragHandle, funcScrollToTop, mainContent, sheetContainer);
    }
    // Converts the stored id into its resource name, for example package:id/dragHandle when the
    // drag handle was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
