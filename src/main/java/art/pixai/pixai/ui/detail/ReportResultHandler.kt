package art.pixai.pixai.ui.detail

import art.pixai.pixai.R

internal class ReportResultHandler(private val fragment: ImageDetailFragment) :
    (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // An error with a null message also shows the success text.
        val reportSuccess = error?.message ?: fragment.getString(R.string.report_success)
        fragment.showSnackbar(reportSuccess)
    }
}
