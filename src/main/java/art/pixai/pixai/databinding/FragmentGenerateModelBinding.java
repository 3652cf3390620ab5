/*
 * Gives typed access to the views of the fragment_generate_model layout. Either inflate overload
 * inflates the layout and passes it to bind, which looks up seven child views in a fixed order. It
 * stops at the first absent one; otherwise it builds the binding through the private constructor.
 * The root must be a ConstraintLayout because bind casts it, and all view references are final, so
 * a binding stays tied to the tree it was built from.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentGenerateModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 chooseContainer;

  @NonNull
  public final MaterialButton funcAll;

  @NonNull
  public final MaterialButton funcSearch;

  @NonNull
  public final AppCompatImageView modelMedia;

  @NonNull
  public final MaterialTextView modelName;

  @NonNull
  public final MaterialCardView modelView;

  @NonNull
  public final TabLayout tabType;

  /**
   * Private, so bind is the only creator, and it passes only views it has already checked for
   * null.
   */
  private FragmentGenerateModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 chooseContainer, @NonNull MaterialButton funcAll,
      @NonNull MaterialButton funcSearch, @NonNull AppCompatImageView modelMedia,
      @NonNull MaterialTextView modelName, @NonNull MaterialCardView modelView,
      @NonNull TabLayout tabType) {
    this.rootView = rootView;
    this.chooseContainer = chooseContainer;
    this.funcAll = funcAll;
    this.funcSearch = funcSearch;
    this.modelMedia = modelMedia;
    this.modelName = modelName;
    this.modelView = modelView;
    this.tabType = tabType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes have no parent
    // to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done by the addView below instead, so bind receives
    // the inflated layout rather than the parent; in this call the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_generate_model, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still set to that view's id; if funcAll is
    // absent, for example, the block exits with id equal to R.id.funcAll, and funcSearch onward
    // are never searched.
    missingId: {
      id = R.id.chooseContainer;
      ViewPager2 chooseContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseContainer == null) {
        break missingId;
      }

      id = R.id.funcAll;
      MaterialButton funcAll = ViewBindings.findChildViewById(rootView, id);
      if (funcAll == null) {
        break missingId;
      }

      id = R.id.funcSearch;
      MaterialButton funcSearch = ViewBindings.findChildViewById(rootView, id);
      if (funcSearch == null) {
        break missingId;
      }

      id = R.id.modelMedia;
      AppCompatImageView modelMedia = ViewBindings.findChildViewById(rootView, id);
      if (modelMedia == null) {
        break missingId;
      }

      id = R.id.modelName;
      MaterialTextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      id = R.id.modelView;
      MaterialCardView modelView = ViewBindings.findChildViewById(rootView, id);
      if (modelView == null) {
        break missingId;
      }

      id = R.id.tabType;
      TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all seven
      // children were found.
      return new FragmentGenerateModelBinding((ConstraintLayout) rootView, chooseContainer, funcAll,
          funcSearch, modelMedia, modelName, modelView, tabType);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
