/*
 * Turns the fragment_profile_bookmark_model layout into an object with five typed views under a
 * ConstraintLayout root. Those views are a ViewPager2, a button, a ChipGroup and two Chips.
 * inflate creates the tree and passes it to bind, which checks the IDs in field order. bind
 * returns the object only when every ID resolves and otherwise throws naming the first that
 * failed.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class FragmentProfileBookmarkModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 contentContainer;

  @NonNull
  public final MaterialButton funcManage;

  /**
   * Held as the ChipGroup itself, so callers that need the chip group's own methods can use it
   * without a cast.
   */
  @NonNull
  public final ChipGroup tabCurrentModel;

  @NonNull
  public final Chip tabTypeLora;

  @NonNull
  public final Chip tabTypeModel;

  private FragmentProfileBookmarkModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 contentContainer, @NonNull MaterialButton funcManage,
      @NonNull ChipGroup tabCurrentModel, @NonNull Chip tabTypeLora, @NonNull Chip tabTypeModel) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.funcManage = funcManage;
    this.tabCurrentModel = tabCurrentModel;
    this.tabTypeLora = tabTypeLora;
    this.tabTypeModel = tabTypeModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBookmarkModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into layout params
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBookmarkModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here; the code below handles attachment, which keeps the inflated root as
    // the value given to bind.
    View root = inflater.inflate(R.layout.fragment_profile_bookmark_model, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBookmarkModelBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the throw after the block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.contentContainer;
      ViewPager2 contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.funcManage;
      MaterialButton funcManage = ViewBindings.findChildViewById(rootView, id);
      if (funcManage == null) {
        break missingId;
      }

      id = R.id.tabCurrentModel;
      ChipGroup tabCurrentModel = ViewBindings.findChildViewById(rootView, id);
      if (tabCurrentModel == null) {
        break missingId;
      }

      id = R.id.tabTypeLora;
      Chip tabTypeLora = ViewBindings.findChildViewById(rootView, id);
      if (tabTypeLora == null) {
        break missingId;
      }

      id = R.id.tabTypeModel;
      Chip tabTypeModel = ViewBindings.findChildViewById(rootView, id);
      if (tabTypeModel == null) {
        break missingId;
      }

      return new FragmentProfileBookmarkModelBinding((ConstraintLayout) rootView, contentContainer,
          funcManage, tabCurrentModel, tabTypeLora, tabTypeModel);
    }
    // Example: if the first three views are found but tabTypeLora is not, id equals
    // R.id.tabTypeLora, so the message names a resource of the form package:id/tabTypeLora and
    // tabTypeModel is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
