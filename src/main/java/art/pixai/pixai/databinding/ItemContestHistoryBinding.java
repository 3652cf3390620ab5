/*
 * Wraps the views of the item_contest_history layout, a MaterialCardView root holding a contest
 * name, a status button and a time text, in one immutable object. Both inflate overloads finish in
 * bind, which returns a binding only if all three child views are found and throws otherwise.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Typed holder for one inflated item_contest_history root; only bind creates instances.
 */
public final class ItemContestHistoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView contestName;

  @NonNull
  public final MaterialButton contestStatus;

  @NonNull
  public final MaterialTextView contestTime;

  private ItemContestHistoryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView contestName, @NonNull MaterialButton contestStatus,
      @NonNull MaterialTextView contestTime) {
    this.rootView = rootView;
    this.contestName = contestName;
    this.contestStatus = contestStatus;
    this.contestTime = contestTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContestHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContestHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand only when attachToParent is true, so the returned
    // view is the card itself.
    View root = inflater.inflate(R.layout.item_contest_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContestHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three ids are tried in order; the first one not found breaks out and skips the return.
    missingId: {
      id = R.id.contestName;
      MaterialTextView contestName = ViewBindings.findChildViewById(rootView, id);
      if (contestName == null) {
        break missingId;
      }

      id = R.id.contestStatus;
      MaterialButton contestStatus = ViewBindings.findChildViewById(rootView, id);
      if (contestStatus == null) {
        break missingId;
      }

      id = R.id.contestTime;
      MaterialTextView contestTime = ViewBindings.findChildViewById(rootView, id);
      if (contestTime == null) {
        break missingId;
      }

      // The root must be the MaterialCardView itself, or this cast throws ClassCastException even
      // though all three children were found.
      return new ItemContestHistoryBinding((MaterialCardView) rootView, contestName, contestStatus,
          contestTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
