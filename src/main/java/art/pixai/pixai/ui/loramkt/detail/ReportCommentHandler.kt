/*
 * Handles an action on a comment view by anchoring the fragment's shared report popup to that view
 * and showing it. Picking the first popup item opens a report dialog, then reports the comment's
 * author through the fragment's report ViewModel and toasts the outcome.
 */
package art.pixai.pixai.ui.loramkt.detail

import android.view.View
import android.widget.Toast

import art.pixai.pixai.R
import art.pixai.pixai.ui.comment.CommentSheetDialog
import art.pixai.pixai.ui.views.showReportDialog

import io.zalvovio.graphql.model.fragment.MessageBase

class ReportCommentHandler(
    private val fragment: GenerationModelDetailFragment,
    private val dialog: CommentSheetDialog
) : (View, MessageBase) -> Boolean {
    override fun invoke(view: View, messageBase: MessageBase): Boolean {
        fragment.reportCommentPopup.anchorView = view
        // The listener is replaced on every call, so the shared popup always acts on the comment
        // pressed most recently.
        fragment.reportCommentPopup.setOnItemClickListener { _, _, which, _ ->
            if (which == 0) {
                showReportDialog(
                    dialog.requireContext(),
                    R.string.report_comment_title,
                    R.string.report_comment_description
                ) {
                    // When the report callback gets an error, its message is shown; a null error
                    // or null message falls back to the success text.
                    fragment.reportVM.reportUser(messageBase.authorId, it) {
                        Toast.makeText(
                            dialog.context,
                            it?.message ?: dialog.getString(R.string.report_success),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // Every item closes the popup, including items other than the first that trigger
            // nothing.
            fragment.reportCommentPopup.dismiss()
        }
        fragment.reportCommentPopup.show()
        // Returning true reports the event as handled.
        return true
    }
}
