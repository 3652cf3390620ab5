/*
 * Gives typed access to the view_upload_or_import_tasks layout: a LinearLayoutCompat root with
 * import and upload MaterialButtons. inflate builds the tree and calls bind, which looks up
 * funcImport and then funcUpload and constructs the holder only when both exist. A missing id ends
 * in a NullPointerException naming it, so any returned instance has both buttons set.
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

import com.google.android.material.button.MaterialButton;

public final class ViewUploadOrImportTasksBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton funcImport;

    @NonNull
    public final MaterialButton funcUpload;

    private ViewUploadOrImportTasksBinding(@NonNull LinearLayoutCompat rootView,
                                           @NonNull MaterialButton funcImport,
                                           @NonNull MaterialButton funcUpload) {
        this.rootView = rootView;
        this.funcImport = funcImport;
        this.funcUpload = funcUpload;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUploadOrImportTasksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUploadOrImportTasksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. When attachToParent is true the root is added
        // below, so that call requires a non-null parent.
        View root = inflater.inflate(R.layout.view_upload_or_import_tasks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUploadOrImportTasksBinding bind(@NonNull View rootView) {

        int id;
        // Breaking out of this labeled block skips straight to the error path. If funcImport is
        // absent, funcUpload is never looked up and the message names R.id.funcImport.
        missingId: {
            id = R.id.funcImport;
            MaterialButton funcImport = ViewBindings.findChildViewById(rootView, id);
            if (funcImport == null) {
                break missingId;
            }

            id = R.id.funcUpload;
            MaterialButton funcUpload = ViewBindings.findChildViewById(rootView, id);
            if (funcUpload == null) {
                break missingId;
            }

            // The cast requires a LinearLayoutCompat root; any other root type throws
            // ClassCastException here.
            return new ViewUploadOrImportTasksBinding((LinearLayoutCompat) rootView, funcImport,
                    funcUpload);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
