/*
 * Binds the fragment_manga_detail layout: a CoordinatorLayout root with a RecyclerView, four
 * MaterialButtons, a LottieAnimationView and one plain View, all required. Both inflate overloads
 * inflate detached and pass the root to bind. bind searches the seven ids in field order and
 * throws a NullPointerException naming the first one absent; otherwise it passes all seven to the
 * private constructor. Each field is final and set once.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public final class FragmentMangaDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView contentContainer;

  @NonNull
  public final MaterialButton funcBack;

  @NonNull
  public final MaterialButton funcCopyLink;

  @NonNull
  public final MaterialButton funcMore;

  @NonNull
  public final MaterialButton funcShare;

  @NonNull
  public final LottieAnimationView loadingView;

  /**
   * Typed as plain View, so any view class under stub_anchor_more satisfies the lookup; bind only
   * checks that it is present.
   */
  @NonNull
  public final View stubAnchorMore;

  private FragmentMangaDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView contentContainer, @NonNull MaterialButton funcBack,
      @NonNull MaterialButton funcCopyLink, @NonNull MaterialButton funcMore,
      @NonNull MaterialButton funcShare, @NonNull LottieAnimationView loadingView,
      @NonNull View stubAnchorMore) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.funcBack = funcBack;
    this.funcCopyLink = funcCopyLink;
    this.funcMore = funcMore;
    this.funcShare = funcShare;
    this.loadingView = loadingView;
    this.stubAnchorMore = stubAnchorMore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMangaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMangaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true the root is added to parent afterwards,
    // so parent must be non-null then, while bind still receives the layout root.
    View root = inflater.inflate(R.layout.fragment_manga_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMangaDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentContainer;
      RecyclerView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Several ids here are snake_case (func_back, func_copy_link, func_more, func_share,
      // stub_anchor_more) while the fields are camelCase, so search the layout by the id form.
      id = R.id.func_back;
      MaterialButton funcBack = ViewBindings.findChildViewById(rootView, id);
      if (funcBack == null) {
        break missingId;
      }

      id = R.id.func_copy_link;
      MaterialButton funcCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (funcCopyLink == null) {
        break missingId;
      }

      id = R.id.func_more;
      MaterialButton funcMore = ViewBindings.findChildViewById(rootView, id);
      if (funcMore == null) {
        break missingId;
      }

      id = R.id.func_share;
      MaterialButton funcShare = ViewBindings.findChildViewById(rootView, id);
      if (funcShare == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.stub_anchor_more;
      View stubAnchorMore = ViewBindings.findChildViewById(rootView, id);
      if (stubAnchorMore == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; a root of another type than CoordinatorLayout
      // throws ClassCastException at this cast.
      return new FragmentMangaDetailBinding((CoordinatorLayout) rootView, contentContainer,
          funcBack, funcCopyLink, funcMore, funcShare, loadingView, stubAnchorMore);
    }
    // Example: if contentContainer and func_back are found but func_copy_link is not, id is
    // R.id.func_copy_link at the break, the message ends with id/func_copy_link, and the remaining
    // four ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
