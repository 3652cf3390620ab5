/*
 * Gives typed access to the view_share_panel layout: four MaterialCardView share targets and one
 * MaterialButton for copying a link, under a ConstraintLayout root. inflate builds the view tree
 * and hands it to bind, and bind can also be used alone on an existing view. bind checks the five
 * ids in a fixed order and stops at the first one that is absent, so a built instance holds all
 * five views and a failure reports a single id.
 */
package art.pixai.pixai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import art.pixai.pixai.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ViewSharePanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView clickShareFacebook;

    @NonNull
    public final MaterialCardView clickSharePinterest;

    @NonNull
    public final MaterialCardView clickShareReddit;

    @NonNull
    public final MaterialCardView clickShareTwitter;

    @NonNull
    public final MaterialButton funcCopyLink;

    private ViewSharePanelBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull MaterialCardView clickShareFacebook,
                                  @NonNull MaterialCardView clickSharePinterest,
                                  @NonNull MaterialCardView clickShareReddit,
                                  @NonNull MaterialCardView clickShareTwitter,
                                  @NonNull MaterialButton funcCopyLink) {
        this.rootView = rootView;
        this.clickShareFacebook = clickShareFacebook;
        this.clickSharePinterest = clickSharePinterest;
        this.clickShareReddit = clickShareReddit;
        this.clickShareTwitter = clickShareTwitter;
        this.funcCopyLink = funcCopyLink;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSharePanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the view is not attached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSharePanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then adding the root by hand keeps one path for
        // both cases. parent must be non-null when attachToParent is true, or addView fails.
        View root = inflater.inflate(R.layout.view_share_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSharePanelBinding bind(@NonNull View rootView) {

        // id is reassigned before each lookup so that, after a break, it names the view that
        // failed. For example, if click_share_facebook is found but click_share_pinterest is not,
        // the reddit, twitter and copy-link lookups are skipped and the message names the
        // pinterest id.
        int id;
        missingId: {
            id = R.id.click_share_facebook;
            MaterialCardView clickShareFacebook = ViewBindings.findChildViewById(rootView, id);
            if (clickShareFacebook == null) {
                break missingId;
            }

            id = R.id.click_share_pinterest;
            MaterialCardView clickSharePinterest = ViewBindings.findChildViewById(rootView, id);
            if (clickSharePinterest == null) {
                break missingId;
            }

            id = R.id.click_share_reddit;
            MaterialCardView clickShareReddit = ViewBindings.findChildViewById(rootView, id);
            if (clickShareReddit == null) {
                break missingId;
            }

            id = R.id.click_share_twitter;
            MaterialCardView clickShareTwitter = ViewBindings.findChildViewById(rootView, id);
            if (clickShareTwitter == null) {
                break missingId;
            }

            id = R.id.func_copy_link;
            MaterialButton funcCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (funcCopyLink == null) {
                break missingId;
            }

            // Casting rootView assumes the layout's root element is a ConstraintLayout; any other
            // root type makes this throw ClassCastException.
            return new ViewSharePanelBinding((ConstraintLayout) rootView, clickShareFacebook,
                    clickSharePinterest, clickShareReddit, clickShareTwitter, funcCopyLink);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
