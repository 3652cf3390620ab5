/*
 * Takes a chosen report reason and asks the fragment's view model to report the comment's author,
 * with the result handled by a handler bound to the comment dialog.
 */
package art.pixai.pixai.ui.detail

import art.pixai.pixai.ui.comment.CommentSheetDialog
import io.zalvovio.graphql.model.fragment.MessageBase
import io.zalvovio.graphql.model.type.ReportReason

internal class ReportCommentReasonHandler(
    private val fragment: ImageDetailFragment,
    private val messageBase: MessageBase,
    private val dialog: CommentSheetDialog,
) : (ReportReason) -> Unit {
    override fun invoke(reason: ReportReason) {
        fragment.vm.reportUser(
            messageBase.authorId,
            reason,
            ReportResultHandler(dialog)
        )
    }
}
