/*
 * A frame layout that inflates the report layout and reads the chosen reason from its radio group
 * by mapping button ids to ReportReason values. The companion also exposes the reason labels and a
 * lookup by list position for list-style dialogs.
 */
package art.pixai.pixai.ui.detail

import androidx.core.view.ViewCompat
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.RadioGroup

import art.pixai.pixai.R

import io.zalvovio.graphql.model.type.ReportReason

class ReportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val reportGroup: RadioGroup

    /**
     * Returns the reason paired with the checked button's id. If nothing is checked (id -1) or the
     * id is not in the map, it falls back to MISLABELED_NSFW.
     */
    val reportReason: ReportReason
        get() = REPORT_REASON_REF.firstOrNull { it.first == reportGroup.checkedRadioButtonId }?.second ?: ReportReason.MISLABELED_NSFW

    init {
        inflate(context, R.layout.view_report, this)
        // requireViewById throws if report_group is missing from the inflated layout, so the field
        // always holds a view.
        reportGroup = ViewCompat.requireViewById(this, R.id.report_group)
    }

    companion object {
        /**
         * Order matters because positions here must match REPORT_REASON_LIST. getReportReason
         * indexes this list with a position taken from that one.
         */
        private val REPORT_REASON_REF = listOf(
            R.id.reason_mistaken_info to ReportReason.MISTAKEN_INFO,
            R.id.reason_inappropriate_content to ReportReason.INAPPROPRIATE_CONTENT,
            R.id.reason_mislabeled_nsfw to ReportReason.MISLABELED_NSFW,
            R.id.reason_irrelevant_tag to ReportReason.IRRELEVANT_TAG,
            R.id.reason_irrelevant_title to ReportReason.IRRELEVANT_TITLE,
            R.id.reason_spam to ReportReason.SPAM,
            R.id.reason_not_ai to ReportReason.NOT_AI_ARTWORK
        )

        val REPORT_REASON_LIST = listOf(
            R.string.report_reasons_mistaken_info,
            R.string.report_reasons_inappropriate_content,
            R.string.report_reasons_mislabeled_nsfw,
            R.string.report_reasons_irrelevant_tag,
            R.string.report_reasons_irrelevant_title,
            R.string.report_reasons_spam,
            R.string.report_reasons_not_ai_artwork
        )

        /**
         * Indexes REPORT_REASON_REF by position, in the order of REPORT_REASON_LIST (the reasons the
         * report dialog lists): 0 gives MISTAKEN_INFO, 6 gives NOT_AI_ARTWORK, and anything outside
         * 0..6 falls back to MISLABELED_NSFW.
         */
        fun getReportReason(which: Int) =
            REPORT_REASON_REF.getOrNull(which)?.second ?: ReportReason.MISLABELED_NSFW
    }
}
