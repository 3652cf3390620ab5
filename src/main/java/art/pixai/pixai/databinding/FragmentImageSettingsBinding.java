/*
 * Binds the fragment_image_settings layout to typed references for fifteen required views. These
 * are two barriers, one guideline, six text views and six stub-prefixed text views. Either inflate
 * method builds the view tree from the layout and hands its root to bind. bind looks each view up
 * by id in a fixed order and passes them, with the ConstraintLayout root, to the private
 * constructor. The result is an immutable holder whose fields are all non-null. The first view not
 * found stops binding with a NullPointerException naming that id, so a half-filled binding is
 * never returned.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.textview.MaterialTextView;

public final class FragmentImageSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are constraint helpers that show no content. bind still looks them up
   * like any other child, and the layout must contain them.
   */
  @NonNull
  public final Barrier barrierModel;

  @NonNull
  public final Barrier barrierSampling;

  @NonNull
  public final MaterialTextView cfgScale;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final MaterialTextView method;

  @NonNull
  public final MaterialTextView model;

  @NonNull
  public final MaterialTextView seed;

  @NonNull
  public final MaterialTextView size;

  @NonNull
  public final MaterialTextView steps;

  /**
   * The six stub-prefixed text views pair by name with the six text views above. bind requires
   * every one of them as well.
   */
  @NonNull
  public final MaterialTextView stubCfgScale;

  @NonNull
  public final MaterialTextView stubMethod;

  @NonNull
  public final MaterialTextView stubModel;

  @NonNull
  public final MaterialTextView stubSeed;

  @NonNull
  public final MaterialTextView stubSize;

  @NonNull
  public final MaterialTextView stubSteps;

  /**
   * Private, so bind is the only caller, and it has already checked every argument for null.
   */
  private FragmentImageSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierModel, @NonNull Barrier barrierSampling,
      @NonNull MaterialTextView cfgScale, @NonNull Guideline guideCenter,
      @NonNull MaterialTextView method, @NonNull MaterialTextView model,
      @NonNull MaterialTextView seed, @NonNull MaterialTextView size,
      @NonNull MaterialTextView steps, @NonNull MaterialTextView stubCfgScale,
      @NonNull MaterialTextView stubMethod, @NonNull MaterialTextView stubModel,
      @NonNull MaterialTextView stubSeed, @NonNull MaterialTextView stubSize,
      @NonNull MaterialTextView stubSteps) {
    this.rootView = rootView;
    this.barrierModel = barrierModel;
    this.barrierSampling = barrierSampling;
    this.cfgScale = cfgScale;
    this.guideCenter = guideCenter;
    this.method = method;
    this.model = model;
    this.seed = seed;
    this.size = size;
    this.steps = steps;
    this.stubCfgScale = stubCfgScale;
    this.stubMethod = stubMethod;
    this.stubModel = stubModel;
    this.stubSeed = stubSeed;
    this.stubSize = stubSize;
    this.stubSteps = stubSteps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root instead of parent, which
    // bind needs. Attaching happens on the next line, only when requested.
    View root = inflater.inflate(R.layout.fragment_image_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, barriers first and stub views last. When several views are
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.barrier_model;
      // findChildViewById searches the subtrees under the root rather than the root itself. A view
      // with this id must therefore be a descendant, at any depth.
      Barrier barrierModel = ViewBindings.findChildViewById(rootView, id);
      if (barrierModel == null) {
        break missingId;
      }

      id = R.id.barrier_sampling;
      Barrier barrierSampling = ViewBindings.findChildViewById(rootView, id);
      if (barrierSampling == null) {
        break missingId;
      }

      id = R.id.cfg_scale;
      MaterialTextView cfgScale = ViewBindings.findChildViewById(rootView, id);
      if (cfgScale == null) {
        break missingId;
      }

      id = R.id.guide_center;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.method;
      MaterialTextView method = ViewBindings.findChildViewById(rootView, id);
      if (method == null) {
        break missingId;
      }

      id = R.id.model;
      MaterialTextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.seed;
      MaterialTextView seed = ViewBindings.findChildViewById(rootView, id);
      if (seed == null) {
        break missingId;
      }

      id = R.id.size;
      MaterialTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.steps;
      MaterialTextView steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.stub_cfg_scale;
      MaterialTextView stubCfgScale = ViewBindings.findChildViewById(rootView, id);
      if (stubCfgScale == null) {
        break missingId;
      }

      id = R.id.stub_method;
      MaterialTextView stubMethod = ViewBindings.findChildViewById(rootView, id);
      if (stubMethod == null) {
        break missingId;
      }

      id = R.id.stub_model;
      MaterialTextView stubModel = ViewBindings.findChildViewById(rootView, id);
      if (stubModel == null) {
        break missingId;
      }

      id = R.id.stub_seed;
      MaterialTextView stubSeed = ViewBindings.findChildViewById(rootView, id);
      if (stubSeed == null) {
        break missingId;
      }

      id = R.id.stub_size;
      MaterialTextView stubSize = ViewBindings.findChildViewById(rootView, id);
      if (stubSize == null) {
        break missingId;
      }

      id = R.id.stub_steps;
      MaterialTextView stubSteps = ViewBindings.findChildViewById(rootView, id);
      if (stubSteps == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentImageSettingsBinding((ConstraintLayout) rootView, barrierModel,
          barrierSampling, cfgScale, guideCenter, method, model, seed, size, steps, stubCfgScale,
          stubMethod, stubModel, stubSeed, stubSize, stubSteps);
    }
    // Example: a layout lacking seed passes the first six checks, barrierModel through model. It
    // then breaks with id = R.id.seed, and the exception message ends in id/seed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
