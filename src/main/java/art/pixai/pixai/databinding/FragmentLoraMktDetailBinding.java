/*
 * Binds the fragment_lora_mkt_detail layout: a CoordinatorLayout root with a RecyclerView, a
 * FloatingActionButton, two MaterialButtons, a ConstraintLayout and a LoadFailedView, all
 * required. Both inflate overloads inflate detached and end in bind. bind looks the six ids up in
 * field order and throws a NullPointerException naming the first one absent; otherwise it hands
 * all six to the private constructor. The fields are final, so the binding stays tied to the one
 * hierarchy it was built from.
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
import art.pixai.pixai.ui.views.LoadFailedView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentLoraMktDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final FloatingActionButton funcScrollToTop;

  @NonNull
  public final MaterialButton funcShowComment;

  @NonNull
  public final MaterialButton funcShowInfo;

  /**
   * Held as a plain ConstraintLayout; lookups search every descendant of the root, so whether
   * other bound views sit inside it does not change binding.
   */
  @NonNull
  public final ConstraintLayout hoverFunction;

  @NonNull
  public final LoadFailedView loadFailedView;

  /**
   * Private, so bind is the only way to get an instance; the argument order in bind must match
   * this parameter list.
   */
  private FragmentLoraMktDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView content, @NonNull FloatingActionButton funcScrollToTop,
      @NonNull MaterialButton funcShowComment, @NonNull MaterialButton funcShowInfo,
      @NonNull ConstraintLayout hoverFunction, @NonNull LoadFailedView loadFailedView) {
    this.rootView = rootView;
    this.content = content;
    this.funcScrollToTop = funcScrollToTop;
    this.funcShowComment = funcShowComment;
    this.funcShowInfo = funcShowInfo;
    this.hoverFunction = hoverFunction;
    this.loadFailedView = loadFailedView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoraMktDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoraMktDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's root; when attachToParent is true it
    // is added to parent right after, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_lora_mkt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoraMktDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example of the failure path: if content and funcScrollToTop are found but funcShowComment
      // is not, id is R.id.funcShowComment at the break and the last three lookups never run.
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.funcScrollToTop;
      FloatingActionButton funcScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (funcScrollToTop == null) {
        break missingId;
      }

      id = R.id.funcShowComment;
      MaterialButton funcShowComment = ViewBindings.findChildViewById(rootView, id);
      if (funcShowComment == null) {
        break missingId;
      }

      id = R.id.funcShowInfo;
      MaterialButton funcShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (funcShowInfo == null) {
        break missingId;
      }

      id = R.id.hoverFunction;
      ConstraintLayout hoverFunction = ViewBindings.findChildViewById(rootView, id);
      if (hoverFunction == null) {
        break missingId;
      }

      id = R.id.loadFailedView;
      LoadFailedView loadFailedView = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedView == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast throws ClassCastException if the root is
      // not a CoordinatorLayout.
      return new FragmentLoraMktDetailBinding((CoordinatorLayout) rootView, content,
          funcScrollToTop, funcShowComment, funcShowInfo, hoverFunction, loadFailedView);
    }
    // The resource name, not the raw int, goes into the message, so the text names the id as the
    // layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
