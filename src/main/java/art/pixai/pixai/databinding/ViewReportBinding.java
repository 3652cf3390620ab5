/*
 * Binds view_report, a FrameLayout containing a NestedScrollView, a RadioGroup and seven
 * RadioButtons, to typed fields. inflate creates the layout and passes its root to bind. bind
 * finds every child by id, first the seven buttons, then the group, then the scroll view, and
 * throws NullPointerException naming the first id it cannot find. The fields are final and set
 * once, so callers read choices, such as which button is checked, from a fully populated instance.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

public final class ViewReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each reason field is a separate RadioButton, so its checked state can be read on its own as
   * well as through reportGroup.
   */
  @NonNull
  public final RadioButton reasonInappropriateContent;

  @NonNull
  public final RadioButton reasonIrrelevantTag;

  @NonNull
  public final RadioButton reasonIrrelevantTitle;

  @NonNull
  public final RadioButton reasonMislabeledNsfw;

  @NonNull
  public final RadioButton reasonMistakenInfo;

  @NonNull
  public final RadioButton reasonNotAi;

  @NonNull
  public final RadioButton reasonSpam;

  /**
   * RadioGroup provides getCheckedRadioButtonId, which callers can compare with the ids of the
   * reason buttons to tell which reason is chosen.
   */
  @NonNull
  public final RadioGroup reportGroup;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Seven of the nine parameters share the RadioButton type. The argument order in bind must match
   * this parameter order exactly, or reasons would land in the wrong fields without a compile
   * error.
   */
  private ViewReportBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton reasonInappropriateContent, @NonNull RadioButton reasonIrrelevantTag,
      @NonNull RadioButton reasonIrrelevantTitle, @NonNull RadioButton reasonMislabeledNsfw,
      @NonNull RadioButton reasonMistakenInfo, @NonNull RadioButton reasonNotAi,
      @NonNull RadioButton reasonSpam, @NonNull RadioGroup reportGroup,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.reasonInappropriateContent = reasonInappropriateContent;
    this.reasonIrrelevantTag = reasonIrrelevantTag;
    this.reasonIrrelevantTitle = reasonIrrelevantTitle;
    this.reasonMislabeledNsfw = reasonMislabeledNsfw;
    this.reasonMistakenInfo = reasonMistakenInfo;
    this.reasonNotAi = reasonNotAi;
    this.reasonSpam = reasonSpam;
    this.reportGroup = reportGroup;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the inflated FrameLayout as the return value, which bind needs for
    // its cast.
    View root = inflater.inflate(R.layout.view_report, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since parent is used here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The resource ids use underscores while the fields use camel case, so the exception message
      // shows the underscored name, for example one ending in id/reason_inappropriate_content.
      id = R.id.reason_inappropriate_content;
      RadioButton reasonInappropriateContent = ViewBindings.findChildViewById(rootView, id);
      if (reasonInappropriateContent == null) {
        break missingId;
      }

      id = R.id.reason_irrelevant_tag;
      RadioButton reasonIrrelevantTag = ViewBindings.findChildViewById(rootView, id);
      if (reasonIrrelevantTag == null) {
        break missingId;
      }

      id = R.id.reason_irrelevant_title;
      RadioButton reasonIrrelevantTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonIrrelevantTitle == null) {
        break missingId;
      }

      id = R.id.reason_mislabeled_nsfw;
      RadioButton reasonMislabeledNsfw = ViewBindings.findChildViewById(rootView, id);
      if (reasonMislabeledNsfw == null) {
        break missingId;
      }

      id = R.id.reason_mistaken_info;
      RadioButton reasonMistakenInfo = ViewBindings.findChildViewById(rootView, id);
      if (reasonMistakenInfo == null) {
        break missingId;
      }

      id = R.id.reason_not_ai;
      RadioButton reasonNotAi = ViewBindings.findChildViewById(rootView, id);
      if (reasonNotAi == null) {
        break missingId;
      }

      id = R.id.reason_spam;
      RadioButton reasonSpam = ViewBindings.findChildViewById(rootView, id);
      if (reasonSpam == null) {
        break missingId;
      }

      // The group is looked up after its buttons; a layout missing both a button and report_group
      // reports the button.
      id = R.id.report_group;
      RadioGroup reportGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportGroup == null) {
        break missingId;
      }

      // Checked last; a missing scrollView is reported only when every reason button and
      // report_group were found.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new ViewReportBinding((FrameLayout) rootView, reasonInappropriateContent,
          reasonIrrelevantTag, reasonIrrelevantTitle, reasonMislabeledNsfw, reasonMistakenInfo,
          reasonNotAi, reasonSpam, reportGroup, scrollView);
    }
    // Example: if reason_not_ai is absent, id equals R.id.reason_not_ai when the block ends, and
    // the message that follows names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
