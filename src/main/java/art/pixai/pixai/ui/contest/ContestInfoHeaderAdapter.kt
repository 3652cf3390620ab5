/*
 * Shows the header block of a contest page with its prize and rules text, one ContestBase per row,
 * diffed by ContestBaseDiffCallback. Markdown rendering is left to the transferMarkdown callback,
 * which the adapter hands to every holder it creates. bind chooses visibility from whether the
 * locale-specific prize and rules are empty, clearing text in hidden views so recycled holders
 * show nothing stale.
 */
package art.pixai.pixai.ui.contest

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.ItemContestInfoHeaderBinding
import art.pixai.pixai.kits.SpanSize
import art.pixai.pixai.kits.layoutInflater
import art.pixai.pixai.ui.helper.getLocaleByLocale
import com.google.android.material.textview.MaterialTextView
import io.zalvovio.graphql.model.fragment.ContestBase

class ContestInfoHeaderAdapter(
    private val transferMarkdown: (text: String, target: MaterialTextView) -> Unit
) : ListAdapter<ContestBase, ContestInfoHeaderAdapter.VH>(ContestBaseDiffCallback),
    SpanSize {

    class VH(
        private val binding: ItemContestInfoHeaderBinding,
        private val transferMarkdown: (text: String, target: MaterialTextView) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(contest: ContestBase?) {
            // A null contest leaves every view as it was before.
            if (contest != null) {
                // The first localized component is ignored, and only the prize and rules are used.
                val (_, prize, rules) = contest.getLocaleByLocale(GlobalValues.locale)
                if (!prize.isNullOrEmpty()) {
                    binding.contentPrize.visibility = View.VISIBLE
                    binding.stubPrize.visibility = View.VISIBLE
                    transferMarkdown(prize, binding.contentPrize)
                } else {
                    // Text is cleared as well as hidden, so a reused holder keeps no old prize
                    // markdown.
                    binding.contentPrize.text = ""
                    binding.contentPrize.visibility = View.GONE
                    binding.stubPrize.visibility = View.GONE
                    binding.spaceCenter.isVisible = false
                }
                if (!rules.isNullOrEmpty()) {
                    binding.content.isVisible = true
                    binding.contentRules.visibility = View.VISIBLE
                    binding.stubRules.visibility = View.VISIBLE
                    transferMarkdown(rules, binding.contentRules)
                    // The centre spacer shows only when both sections are present. For example, an
                    // empty prize with non-empty rules hides the spacer but keeps the content
                    // block visible.
                    binding.spaceCenter.isVisible = !prize.isNullOrEmpty()
                } else {
                    binding.contentRules.text = ""
                    binding.contentRules.visibility = View.GONE
                    binding.stubRules.visibility = View.GONE
                    binding.spaceCenter.isVisible = false
                    // With no rules, the content block stays visible only if there is a prize, so
                    // an empty prize and empty rules hide the whole block.
                    binding.content.isVisible = !prize.isNullOrEmpty()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            ItemContestInfoHeaderBinding.inflate(parent.context.layoutInflater, parent, false),
            transferMarkdown
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Every item reports the fixed value -1 through SpanSize.
     */
    override val spanSize: Int
        get() = -1
}
