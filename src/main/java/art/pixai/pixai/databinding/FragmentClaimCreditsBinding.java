/*
 * Binds the fragment_claim_credits layout, a ConstraintLayout root, to typed fields: a claim
 * button, six MaterialTextViews, a ConstraintLayout Group and a ComposeView. inflate creates the
 * view tree and passes it to bind, which looks up the nine children by id in a fixed order and
 * builds the binding only if all of them exist. A missing child makes bind throw a
 * NullPointerException naming it, so each field of a returned binding is non-null.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentClaimCreditsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonClaim;

  /**
   * A ConstraintLayout Group is a helper whose visibility and elevation are applied to the views
   * it references, so changing this one field can show or hide several views together.
   */
  @NonNull
  public final Group groupExtraClaimContent;

  /**
   * ComposeView lets Jetpack Compose content be set into this otherwise view-based layout via its
   * setContent method.
   */
  @NonNull
  public final ComposeView membershipEntryContainer;

  @NonNull
  public final MaterialTextView stubDailyRewards;

  @NonNull
  public final MaterialTextView stubTextBalance;

  @NonNull
  public final MaterialTextView textBalance;

  @NonNull
  public final MaterialTextView textDailyRewards;

  @NonNull
  public final MaterialTextView textExtraClaimContent;

  @NonNull
  public final MaterialTextView titleTextExtraClaimContent;

  private FragmentClaimCreditsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonClaim, @NonNull Group groupExtraClaimContent,
      @NonNull ComposeView membershipEntryContainer, @NonNull MaterialTextView stubDailyRewards,
      @NonNull MaterialTextView stubTextBalance, @NonNull MaterialTextView textBalance,
      @NonNull MaterialTextView textDailyRewards, @NonNull MaterialTextView textExtraClaimContent,
      @NonNull MaterialTextView titleTextExtraClaimContent) {
    this.rootView = rootView;
    this.buttonClaim = buttonClaim;
    this.groupExtraClaimContent = groupExtraClaimContent;
    this.membershipEntryContainer = membershipEntryContainer;
    this.stubDailyRewards = stubDailyRewards;
    this.stubTextBalance = stubTextBalance;
    this.textBalance = textBalance;
    this.textDailyRewards = textDailyRewards;
    this.textExtraClaimContent = textExtraClaimContent;
    this.titleTextExtraClaimContent = titleTextExtraClaimContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent, no attaching; the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentClaimCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the inflated layout, which bind
    // requires, and leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_claim_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimCreditsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup; on a null result the break leaves id naming that
    // view, e.g. a missing groupExtraClaimContent stops here after buttonClaim was found.
    missingId: {
      id = R.id.buttonClaim;
      MaterialButton buttonClaim = ViewBindings.findChildViewById(rootView, id);
      if (buttonClaim == null) {
        break missingId;
      }

      id = R.id.groupExtraClaimContent;
      Group groupExtraClaimContent = ViewBindings.findChildViewById(rootView, id);
      if (groupExtraClaimContent == null) {
        break missingId;
      }

      id = R.id.membershipEntryContainer;
      ComposeView membershipEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (membershipEntryContainer == null) {
        break missingId;
      }

      id = R.id.stubDailyRewards;
      MaterialTextView stubDailyRewards = ViewBindings.findChildViewById(rootView, id);
      if (stubDailyRewards == null) {
        break missingId;
      }

      id = R.id.stubTextBalance;
      MaterialTextView stubTextBalance = ViewBindings.findChildViewById(rootView, id);
      if (stubTextBalance == null) {
        break missingId;
      }

      id = R.id.textBalance;
      MaterialTextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.textDailyRewards;
      MaterialTextView textDailyRewards = ViewBindings.findChildViewById(rootView, id);
      if (textDailyRewards == null) {
        break missingId;
      }

      id = R.id.textExtraClaimContent;
      MaterialTextView textExtraClaimContent = ViewBindings.findChildViewById(rootView, id);
      if (textExtraClaimContent == null) {
        break missingId;
      }

      id = R.id.titleTextExtraClaimContent;
      MaterialTextView titleTextExtraClaimContent = ViewBindings.findChildViewById(rootView, id);
      if (titleTextExtraClaimContent == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new FragmentClaimCreditsBinding((ConstraintLayout) rootView, buttonClaim,
          groupExtraClaimContent, membershipEntryContainer, stubDailyRewards, stubTextBalance,
          textBalance, textDailyRewards, textExtraClaimContent, titleTextExtraClaimContent);
    }
    // Converts the recorded id to its package:type/entry resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
