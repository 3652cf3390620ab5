/*
 * Wraps the view_suggested_tag_container layout, whose only required view is its
 * LinearLayoutCompat root. Because of that, bind does no child lookups and only checks for null
 * before casting, and callers reach the root through getRoot.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import art.pixai.pixai.R;

public final class ViewSuggestedTagContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    private ViewSuggestedTagContainerBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSuggestedTagContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSuggestedTagContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; the view is attached below by hand, so
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_suggested_tag_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSuggestedTagContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires a LinearLayoutCompat root; any other type throws ClassCastException
        // rather than returning a binding.
        return new ViewSuggestedTagContainerBinding((LinearLayoutCompat) rootView);
    }
}
