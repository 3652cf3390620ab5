/*
 * Comment callback that anchors the fragment's shared report popup to the given view and shows it.
 * Picking the first item opens a report dialog that passes the chosen reason to
 * ReportCommentReasonHandler.
 */
package art.pixai.pixai.ui.detail

import android.view.View
import art.pixai.pixai.R
import art.pixai.pixai.ui.comment.CommentSheetDialog
import art.pixai.pixai.ui.views.showReportDialog
import io.zalvovio.graphql.model.fragment.MessageBase

internal class ReportCommentPopupHandler(
    private val fragment: ImageDetailFragment,
    private val dialog: CommentSheetDialog,
) : (View, MessageBase) -> Boolean {
    override fun invoke(view: View, messageBase: MessageBase): Boolean {
        fragment.reportCommentPopup.run {
            anchorView = view
            // The listener is set again on every call, so it captures the current message. Any
            // other position only dismisses the popup.
            setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> {
                        showReportDialog(
                            dialog.requireContext(),
                            R.string.report_comment_title,
                            R.string.report_comment_description,
                            ReportCommentReasonHandler(fragment, messageBase, dialog)
                        )
                    }
                }
                fragment.reportCommentPopup.dismiss()
            }
            show()
        }
        // Returning true marks the event as handled.
        return true
    }
}
