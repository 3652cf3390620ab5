/*
 * Gives typed access to the view_share_image layout: its ConstraintLayout root and the main_image
 * view. Both inflate overloads create the view tree and pass it to bind, which looks up the image
 * and builds the holder only when it exists, so every instance holds two non-null views.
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

public final class ViewShareImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mainImage;

    private ViewShareImageBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatImageView mainImage) {
        this.rootView = rootView;
        this.mainImage = mainImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewShareImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewShareImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so the parent only supplies layout params.
        // Attaching is done below by hand, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.view_share_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewShareImageBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block lets a failed lookup jump to the error path below, with id still
        // holding the view that was not found.
        missingId: {
            id = R.id.main_image;
            AppCompatImageView mainImage = ViewBindings.findChildViewById(rootView, id);
            if (mainImage == null) {
                break missingId;
            }

            return new ViewShareImageBinding((ConstraintLayout) rootView, mainImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
