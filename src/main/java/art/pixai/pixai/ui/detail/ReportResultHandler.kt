/*
 * Shows a report's outcome either as a short toast in a comment sheet dialog or as a snackbar in
 * the image detail fragment; each public constructor sets exactly one of the two targets.
 */
package art.pixai.pixai.ui.detail

import android.widget.Toast
import art.pixai.pixai.R
import art.pixai.pixai.ui.comment.CommentSheetDialog

internal class ReportResultHandler private constructor(
    private val fragment: ImageDetailFragment?,
    private val dialog: CommentSheetDialog?,
) : (Throwable?) -> Unit {
    constructor(fragment: ImageDetailFragment) : this(fragment, null)
    constructor(dialog: CommentSheetDialog) : this(null, dialog)

    override fun invoke(error: Throwable?) {
        // The dialog target is checked first and returns early.
        if (dialog != null) {
            Toast.makeText(
                dialog.context,
                error?.message
                    ?: dialog.getString(R.string.report_success),
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        val fragment = fragment ?: return
        // An error without a message falls back to toString; no error shows the success string.
        val reportSuccess = error?.let { it.message ?: it.toString() } ?: fragment.getString(R.string.report_success)
        fragment.showSnackbar(reportSuccess)
    }
}
