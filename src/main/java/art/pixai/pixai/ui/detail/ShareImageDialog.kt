/*
 * Shows the share dialog, taking its input from the activity-scoped ShareImageViewModel. It hands
 * the stored media to a ShareImageView, and when the view reports an outcome it forwards that to
 * both view-model callbacks and dismisses itself. If no media is stored, update is skipped and no
 * image is loaded.
 */
package art.pixai.pixai.ui.detail

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ShareImageDialog : DialogFragment() {
    private val viewModel: ShareImageViewModel by activityViewModels()

    companion object {
        const val TAG = "ShareImageDialog"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val shareImage = ShareImageView(requireContext())
        viewModel.media?.let { shareImage.update(it) }
        // Both callbacks get the same completed flag. The task callback gets the stored task id,
        // which may be null.
        shareImage.callback = { completed, mediaId ->
            viewModel.shareCallback(completed, mediaId)
            viewModel.shareTaskCallback(completed, viewModel.taskCombineMediaId)
            dismiss()
        }

        return MaterialAlertDialogBuilder(requireContext())
            .setView(shareImage)
            .create()
    }
}
