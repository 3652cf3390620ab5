/*
 * Keeps the six child views of the item_contest_info_header layout, rooted in a FrameLayout, in
 * final public fields. Callers either inflate the layout, which forwards the new root to bind, or
 * call bind on a view tree they already have. bind checks the ids in field order and throws on the
 * first one it cannot find.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.textview.MaterialTextView;

public final class ItemContestInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final MaterialTextView contentPrize;

  @NonNull
  public final MaterialTextView contentRules;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final MaterialTextView stubPrize;

  @NonNull
  public final MaterialTextView stubRules;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemContestInfoHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat content, @NonNull MaterialTextView contentPrize,
      @NonNull MaterialTextView contentRules, @NonNull Space spaceCenter,
      @NonNull MaterialTextView stubPrize, @NonNull MaterialTextView stubRules) {
    this.rootView = rootView;
    this.content = content;
    this.contentPrize = contentPrize;
    this.contentRules = contentRules;
    this.spaceCenter = spaceCenter;
    this.stubPrize = stubPrize;
    this.stubRules = stubRules;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContestInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContestInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout's own root; the parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.item_contest_info_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContestInfoHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A missing view breaks out of this block with id naming it; falling through to the return
    // means all six views were found.
    missingId: {
      id = R.id.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentPrize;
      MaterialTextView contentPrize = ViewBindings.findChildViewById(rootView, id);
      if (contentPrize == null) {
        break missingId;
      }

      id = R.id.contentRules;
      MaterialTextView contentRules = ViewBindings.findChildViewById(rootView, id);
      if (contentRules == null) {
        break missingId;
      }

      id = R.id.spaceCenter;
      Space spaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
        break missingId;
      }

      id = R.id.stubPrize;
      MaterialTextView stubPrize = ViewBindings.findChildViewById(rootView, id);
      if (stubPrize == null) {
        break missingId;
      }

      id = R.id.stubRules;
      MaterialTextView stubRules = ViewBindings.findChildViewById(rootView, id);
      if (stubRules == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemContestInfoHeaderBinding((FrameLayout) rootView, content, contentPrize,
          contentRules, spaceCenter, stubPrize, stubRules);
    }
    // Only the first missing id in check order is reported; for example, with both stubPrize and
    // stubRules absent, the message names stubPrize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
