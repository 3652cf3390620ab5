/*
 * Turns the fragment_model_choose layout into an object with one typed field per needed view.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up eight child
 * views by ID in a fixed order and calls the private constructor only when all eight are found.
 * Otherwise it throws and names the first ID it could not find. Every field points into that one
 * tree, and getRoot returns the ConstraintLayout at its top.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import art.pixai.pixai.R;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentModelChooseBinding implements ViewBinding {
  /**
   * Private so that only getRoot exposes it; bind casts the inflated root to ConstraintLayout, so
   * a layout whose root is some other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 contentContainer;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final MaterialButton funcManage;

  @NonNull
  public final LinearLayoutCompat groupSheetTitle;

  @NonNull
  public final TextInputLayout searchBar;

  @NonNull
  public final LinearLayoutCompat sheetContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialTextView textTitle;

  private FragmentModelChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 contentContainer, @NonNull BottomSheetDragHandleView dragHandle,
      @NonNull MaterialButton funcManage, @NonNull LinearLayoutCompat groupSheetTitle,
      @NonNull TextInputLayout searchBar, @NonNull LinearLayoutCompat sheetContainer,
      @NonNull TabLayout tabs, @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dragHandle = dragHandle;
    this.funcManage = funcManage;
    this.groupSheetTitle = groupSheetTitle;
    this.searchBar = searchBar;
    this.sheetContainer = sheetContainer;
    this.tabs = tabs;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params from and the
    // root's layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true: the parent still
    // supplies layout params, and the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_model_choose, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here, so callers
      // must pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelChooseBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup now being tried, so after a break it names the view that
    // was not found.
    int id;
    // Every break leaves this labeled block before the constructor and falls through to the throw;
    // the return is reached only when all eight lookups succeed.
    missingId: {
      id = R.id.contentContainer;
      ViewPager2 contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.funcManage;
      MaterialButton funcManage = ViewBindings.findChildViewById(rootView, id);
      if (funcManage == null) {
        break missingId;
      }

      id = R.id.groupSheetTitle;
      LinearLayoutCompat groupSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupSheetTitle == null) {
        break missingId;
      }

      id = R.id.searchBar;
      TextInputLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.sheetContainer;
      LinearLayoutCompat sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentModelChooseBinding((ConstraintLayout) rootView, contentContainer,
          dragHandle, funcManage, groupSheetTitle, searchBar, sheetContainer, tabs, textTitle);
    }
    // Example: if contentContainer is found but dragHandle is not, id still equals
    // R.id.dragHandle, so the message ends with a name in the form package:id/dragHandle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
