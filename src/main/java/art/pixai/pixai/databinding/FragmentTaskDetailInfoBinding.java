/*
 * Gives typed access to the fragment_task_detail_info layout: a FrameLayout root and twenty-two
 * views found beneath it. The inflate overloads build the tree and pass its root to bind. bind
 * looks up the twenty-two by resource ID, in the same order as the constructor's parameters, and
 * builds the binding only when every one is found. The first null stops the search and becomes a
 * NullPointerException that names that view's resource, so later IDs are not checked. After that,
 * the fields are plain final references for callers to fill and style.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTaskDetailInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is not among the looked-up views because findChildViewById never
   * matches the root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found anywhere under the root, since findChildViewById searches each child's subtree; the view
   * need not be a direct child.
   */
  @NonNull
  public final FlexboxLayout loraContainer;

  @NonNull
  public final AppCompatImageView modelMedia;

  @NonNull
  public final MaterialTextView modelName;

  /**
   * Typed as MaterialCardView, while modelMedia and modelName are separate fields, so callers
   * change the card and its contents through different references.
   */
  @NonNull
  public final MaterialCardView modelView;

  /**
   * Looked up by ID rather than cast because the root is a FrameLayout, so the scroll view sits
   * somewhere beneath it.
   */
  @NonNull
  public final NestedScrollView sheetContainer;

  @NonNull
  public final Space spaceBottom;

  /**
   * The nine stub-prefixed and the seven text-prefixed MaterialTextViews are stored as separate
   * fields; bind checks all nine stub-prefixed ones before any text-prefixed one.
   */
  @NonNull
  public final MaterialTextView stubTaskDetail;

  @NonNull
  public final MaterialTextView stubTextID;

  @NonNull
  public final MaterialTextView stubTextLora;

  @NonNull
  public final MaterialTextView stubTextNgPrompts;

  @NonNull
  public final MaterialTextView stubTextPrompts;

  @NonNull
  public final MaterialTextView stubTextSamplingMethods;

  @NonNull
  public final MaterialTextView stubTextSamplingSteps;

  @NonNull
  public final MaterialTextView stubTextScales;

  @NonNull
  public final MaterialTextView stubTextSize;

  @NonNull
  public final MaterialTextView textID;

  @NonNull
  public final MaterialTextView textNgPrompts;

  @NonNull
  public final MaterialTextView textPrompts;

  @NonNull
  public final MaterialTextView textSamplingMethod;

  @NonNull
  public final MaterialTextView textSamplingSteps;

  @NonNull
  public final MaterialTextView textScales;

  @NonNull
  public final MaterialTextView textSize;

  /**
   * Parameters follow bind's lookup order. Seventeen of them, modelName plus all stub- and
   * text-prefixed fields, share the type MaterialTextView, so swapping two of them in a call would
   * still compile but bind the wrong views.
   */
  private FragmentTaskDetailInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FlexboxLayout loraContainer, @NonNull AppCompatImageView modelMedia,
      @NonNull MaterialTextView modelName, @NonNull MaterialCardView modelView,
      @NonNull NestedScrollView sheetContainer, @NonNull Space spaceBottom,
      @NonNull MaterialTextView stubTaskDetail, @NonNull MaterialTextView stubTextID,
      @NonNull MaterialTextView stubTextLora, @NonNull MaterialTextView stubTextNgPrompts,
      @NonNull MaterialTextView stubTextPrompts,
      @NonNull MaterialTextView stubTextSamplingMethods,
      @NonNull MaterialTextView stubTextSamplingSteps, @NonNull MaterialTextView stubTextScales,
      @NonNull MaterialTextView stubTextSize, @NonNull MaterialTextView textID,
      @NonNull MaterialTextView textNgPrompts, @NonNull MaterialTextView textPrompts,
      @NonNull MaterialTextView textSamplingMethod, @NonNull MaterialTextView textSamplingSteps,
      @NonNull MaterialTextView textScales, @NonNull MaterialTextView textSize) {
    this.rootView = rootView;
    this.loraContainer = loraContainer;
    this.modelMedia = modelMedia;
    this.modelName = modelName;
    this.modelView = modelView;
    this.sheetContainer = sheetContainer;
    this.spaceBottom = spaceBottom;
    this.stubTaskDetail = stubTaskDetail;
    this.stubTextID = stubTextID;
    this.stubTextLora = stubTextLora;
    this.stubTextNgPrompts = stubTextNgPrompts;
    this.stubTextPrompts = stubTextPrompts;
    this.stubTextSamplingMethods = stubTextSamplingMethods;
    this.stubTextSamplingSteps = stubTextSamplingSteps;
    this.stubTextScales = stubTextScales;
    this.stubTextSize = stubTextSize;
    this.textID = textID;
    this.textNgPrompts = textNgPrompts;
    this.textPrompts = textPrompts;
    this.textSamplingMethod = textSamplingMethod;
    this.textSamplingSteps = textSamplingSteps;
    this.textScales = textScales;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its layout attributes unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the FrameLayout root and not the parent; the
    // optional attach follows by hand.
    View root = inflater.inflate(R.layout.fragment_task_detail_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, since parent is @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDetailInfoBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID that failed.
    int id;
    // Twenty-two lookups, each breaking out on null; a return happens only when all succeed.
    missingId: {
      id = R.id.loraContainer;
      FlexboxLayout loraContainer = ViewBindings.findChildViewById(rootView, id);
      if (loraContainer == null) {
        break missingId;
      }

      id = R.id.modelMedia;
      // findChildViewById returns an unchecked generic type, so a view with this ID but a class
      // that is not AppCompatImageView fails here with ClassCastException instead of reaching the
      // missing-ID message.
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

      id = R.id.sheetContainer;
      NestedScrollView sheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      // From here the order decides which error is shown: if both stubTextID and textSize are
      // missing, only stubTextID is reported, because the search stops at the first null.
      id = R.id.stubTaskDetail;
      MaterialTextView stubTaskDetail = ViewBindings.findChildViewById(rootView, id);
      if (stubTaskDetail == null) {
        break missingId;
      }

      id = R.id.stubTextID;
      MaterialTextView stubTextID = ViewBindings.findChildViewById(rootView, id);
      if (stubTextID == null) {
        break missingId;
      }

      id = R.id.stubTextLora;
      MaterialTextView stubTextLora = ViewBindings.findChildViewById(rootView, id);
      if (stubTextLora == null) {
        break missingId;
      }

      id = R.id.stubTextNgPrompts;
      MaterialTextView stubTextNgPrompts = ViewBindings.findChildViewById(rootView, id);
      if (stubTextNgPrompts == null) {
        break missingId;
      }

      id = R.id.stubTextPrompts;
      MaterialTextView stubTextPrompts = ViewBindings.findChildViewById(rootView, id);
      if (stubTextPrompts == null) {
        break missingId;
      }

      id = R.id.stubTextSamplingMethods;
      MaterialTextView stubTextSamplingMethods = ViewBindings.findChildViewById(rootView, id);
      if (stubTextSamplingMethods == null) {
        break missingId;
      }

      id = R.id.stubTextSamplingSteps;
      MaterialTextView stubTextSamplingSteps = ViewBindings.findChildViewById(rootView, id);
      if (stubTextSamplingSteps == null) {
        break missingId;
      }

      id = R.id.stubTextScales;
      MaterialTextView stubTextScales = ViewBindings.findChildViewById(rootView, id);
      if (stubTextScales == null) {
        break missingId;
      }

      id = R.id.stubTextSize;
      MaterialTextView stubTextSize = ViewBindings.findChildViewById(rootView, id);
      if (stubTextSize == null) {
        break missingId;
      }

      id = R.id.textID;
      MaterialTextView textID = ViewBindings.findChildViewById(rootView, id);
      if (textID == null) {
        break missingId;
      }

      id = R.id.textNgPrompts;
      MaterialTextView textNgPrompts = ViewBindings.findChildViewById(rootView, id);
      if (textNgPrompts == null) {
        break missingId;
      }

      id = R.id.textPrompts;
      MaterialTextView textPrompts = ViewBindings.findChildViewById(rootView, id);
      if (textPrompts == null) {
        break missingId;
      }

      id = R.id.textSamplingMethod;
      MaterialTextView textSamplingMethod = ViewBindings.findChildViewById(rootView, id);
      if (textSamplingMethod == null) {
        break missingId;
      }

      id = R.id.textSamplingSteps;
      MaterialTextView textSamplingSteps = ViewBindings.findChildViewById(rootView, id);
      if (textSamplingSteps == null) {
        break missingId;
      }

      id = R.id.textScales;
      MaterialTextView textScales = ViewBindings.findChildViewById(rootView, id);
      if (textScales == null) {
        break missingId;
      }

      id = R.id.textSize;
      MaterialTextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout top element; another type throws ClassCastException
      // even after all lookups pass.
      return new FragmentTaskDetailInfoBinding((FrameLayout) rootView, loraContainer, modelMedia,
          modelName, modelView, sheetContainer, spaceBottom, stubTaskDetail, stubTextID,
          stubTextLora, stubTextNgPrompts, stubTextPrompts, stubTextSamplingMethods,
          stubTextSamplingSteps, stubTextScales, stubTextSize, textID, textNgPrompts, textPrompts,
          textSamplingMethod, textSamplingSteps, textScales, textSize);
    }
    // The name comes from the root's Resources, so an id from this layout resolves to its full
    // package:type/entry form in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
