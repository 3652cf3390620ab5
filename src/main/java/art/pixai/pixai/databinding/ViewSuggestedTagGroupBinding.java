/*
 * Gives typed access to the view_suggested_tag_group layout: a LinearLayoutCompat root holding a
 * MaterialTextView label and a FlexboxLayout container. inflate builds the tree and calls bind,
 * which looks up container first and label second and builds the holder only when both exist. A
 * failed lookup throws a NullPointerException naming that id, so callers never receive a partly
 * filled instance.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ViewSuggestedTagGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FlexboxLayout container;

    @NonNull
    public final MaterialTextView label;

    private ViewSuggestedTagGroupBinding(@NonNull LinearLayoutCompat rootView,
                                         @NonNull FlexboxLayout container,
                                         @NonNull MaterialTextView label) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSuggestedTagGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSuggestedTagGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_suggested_tag_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSuggestedTagGroupBinding bind(@NonNull View rootView) {

        // Holds the id of the lookup in progress. If container is absent, the label lookup never
        // runs and the message names R.id.container.
        int id;
        missingId: {
            id = R.id.container;
            FlexboxLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.label;
            MaterialTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new ViewSuggestedTagGroupBinding((LinearLayoutCompat) rootView, container,
                    label);
        }
        // getResourceName turns the numeric id into its full resource name, so the error text
        // shows the layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
