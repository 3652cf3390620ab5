/*
 * Sends the chosen report reason to the fragment's view model, with results shown by a
 * fragment-bound handler.
 */
package art.pixai.pixai.ui.detail

import io.zalvovio.graphql.model.type.ReportReason

internal class ReportReasonHandler(private val fragment: ImageDetailFragment) :
    (ReportReason) -> Unit {
    override fun invoke(reason: ReportReason) {
        fragment.vm.report(reason, ReportResultHandler(fragment))
    }
}
