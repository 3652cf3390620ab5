package art.pixai.pixai.ui.detail

import android.widget.Toast
import art.pixai.pixai.R
import art.pixai.pixai.ui.comment.CommentSheetDialog

internal class ReportResultHandler(private val dialog: CommentSheetDialog) : (Throwable?) -> Unit {
    /**
     * A null throwable, or one with no message, shows the success text.
     */
    override fun invoke(it: Throwable?) {
        Toast.makeText(
            dialog.context,
            it?.message
                ?: dialog.getString(R.string.report_success),
            Toast.LENGTH_SHORT
        )
            .show()
    }
}
