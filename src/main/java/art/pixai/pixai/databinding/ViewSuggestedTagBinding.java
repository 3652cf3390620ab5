/*
 * Wraps the view_suggested_tag layout, whose root is itself a MaterialButton, so the holder has no
 * child fields and getRoot returns that button directly. inflate creates the button and passes it
 * to bind, which only checks for null and casts.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;

public final class ViewSuggestedTagBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    private ViewSuggestedTagBinding(@NonNull MaterialButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSuggestedTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSuggestedTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_suggested_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSuggestedTagBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null argument is rejected here with a
        // NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type makes this cast throw ClassCastException.
        return new ViewSuggestedTagBinding((MaterialButton) rootView);
    }
}
