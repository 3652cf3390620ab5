/*
 * Gives typed access to the view_train_lora_cost_button layout: a ConstraintLayout root holding a
 * MaterialButton, a CircularProgressIndicator, a cost icon and four MaterialTextView texts.
 * inflate passes the new tree to bind, which resolves the seven child ids in declaration order and
 * builds the holder only after all of them are found. The first id that cannot be found stops the
 * search and is reported in a NullPointerException, so every instance has all seven fields set.
 * The fields are final and public, so callers read the views directly rather than through getters.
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

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ViewTrainLoraCostButtonBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it with its ConstraintLayout
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton funcGenerate;

    @NonNull
    public final CircularProgressIndicator generateStubLoadingView;

    @NonNull
    public final AppCompatImageView stubGenerateCostIcon;

    @NonNull
    public final MaterialTextView stubGenerateText;

    @NonNull
    public final MaterialTextView textFreeGenerate;

    @NonNull
    public final MaterialTextView textGenerateCost;

    @NonNull
    public final MaterialTextView textGenerateOriginPrice;

    private ViewTrainLoraCostButtonBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull MaterialButton funcGenerate,
                                           @NonNull CircularProgressIndicator generateStubLoadingView,
                                           @NonNull AppCompatImageView stubGenerateCostIcon,
                                           @NonNull MaterialTextView stubGenerateText,
                                           @NonNull MaterialTextView textFreeGenerate,
                                           @NonNull MaterialTextView textGenerateCost,
                                           @NonNull MaterialTextView textGenerateOriginPrice) {
        this.rootView = rootView;
        this.funcGenerate = funcGenerate;
        this.generateStubLoadingView = generateStubLoadingView;
        this.stubGenerateCostIcon = stubGenerateCostIcon;
        this.stubGenerateText = stubGenerateText;
        this.textFreeGenerate = textFreeGenerate;
        this.textGenerateCost = textGenerateCost;
        this.textGenerateOriginPrice = textGenerateOriginPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTrainLoraCostButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach, so the caller must add getRoot
        // to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTrainLoraCostButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching below means the parent only supplies layout params
        // during inflation. With attachToParent set to true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_train_lora_cost_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTrainLoraCostButtonBinding bind(@NonNull View rootView) {

        // id is overwritten before each of the seven lookups, and after a break it still holds the
        // one that failed. For example, if the first three views are found and stubGenerateText is
        // not, id is R.id.stubGenerateText and the four later lookups never run.
        int id;
        missingId: {
            id = R.id.funcGenerate;
            MaterialButton funcGenerate = ViewBindings.findChildViewById(rootView, id);
            if (funcGenerate == null) {
                break missingId;
            }

            id = R.id.generateStubLoadingView;
            CircularProgressIndicator generateStubLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (generateStubLoadingView == null) {
                break missingId;
            }

            id = R.id.stubGenerateCostIcon;
            AppCompatImageView stubGenerateCostIcon = ViewBindings.findChildViewById(rootView, id);
            if (stubGenerateCostIcon == null) {
                break missingId;
            }

            id = R.id.stubGenerateText;
            MaterialTextView stubGenerateText = ViewBindings.findChildViewById(rootView, id);
            if (stubGenerateText == null) {
                break missingId;
            }

            id = R.id.textFreeGenerate;
            MaterialTextView textFreeGenerate = ViewBindings.findChildViewById(rootView, id);
            if (textFreeGenerate == null) {
                break missingId;
            }

            id = R.id.textGenerateCost;
            MaterialTextView textGenerateCost = ViewBindings.findChildViewById(rootView, id);
            if (textGenerateCost == null) {
                break missingId;
            }

            id = R.id.textGenerateOriginPrice;
            MaterialTextView textGenerateOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (textGenerateOriginPrice == null) {
                break missingId;
            }

            // All seven views have been found by this point. The cast assumes the layout root is a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new ViewTrainLoraCostButtonBinding((ConstraintLayout) rootView, funcGenerate,
                    generateStubLoadingView, stubGenerateCostIcon, stubGenerateText, textFreeGenerate,
                    textGenerateCost, textGenerateOriginPrice);
        }
        // getResourceName converts the numeric id that failed into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
