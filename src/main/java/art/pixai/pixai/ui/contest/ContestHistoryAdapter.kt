/*
 * Lists paged contests as history rows, diffed by contest id and full equality. onCreateViewHolder
 * gives each VH the click callback. bind fills in the name, the time range and a status badge
 * whose text and colors depend on whether the contest is ongoing. Tapping a row passes its
 * ContestBase to the callback through a debounced click listener.
 */
package art.pixai.pixai.ui.contest

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemContestHistoryBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.context
import art.pixai.pixai.kits.getColor
import art.pixai.pixai.kits.layoutInflater
import art.pixai.pixai.ui.helper.timeRangeString
import art.pixai.pixai.ui.helper.isOngoing
import com.blankj.utilcode.util.LogUtils
import io.zalvovio.graphql.model.fragment.ContestBase

class ContestHistoryAdapter(private val itemClick: (ContestBase) -> Unit) :
    PagingDataAdapter<ContestBase, ContestHistoryAdapter.VH>(ContestBaseDiffCallback) {
    override fun getItemViewType(position: Int) = AdapterViewTypes.CONTEST_HISTORY_ADAPTER_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(ItemContestHistoryBinding.inflate(parent.context.layoutInflater, parent, false), itemClick)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    class VH(private val binding: ItemContestHistoryBinding, private val itemClick: (ContestBase) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ContestBase?) {
            // A null item, such as a paging placeholder, skips all binding.
            item?.also {
                binding.contestName.text = "# " + it.name

                binding.contestTime.text = it.timeRangeString
                LogUtils.d(it.locales)
                // Both branches set the text, the background tint and the text color, so a
                // recycled row never keeps the other state's badge colors.
                binding.contestStatus.also { contestStatus ->
                    if (item.isOngoing()) {
                        contestStatus.text = binding.context.getString(R.string.contest_contest_ongoing)
                        contestStatus.backgroundTintList = ColorStateList.valueOf(binding.getColor(R.color.loraColor))
                        contestStatus.setTextColor(binding.getColor(R.color.white))
                    } else {
                        contestStatus.text = binding.context.getString(R.string.contest_contest_ended)
                        contestStatus.backgroundTintList =
                            ColorStateList.valueOf(binding.getColor(R.color.colorPrimary))
                        contestStatus.setTextColor(binding.getColor(R.color.colorOnPrimary))
                    }
                }
                // The listener is set again on every bind, so it captures the contest now bound to
                // this row.
                binding.root.clickWithDebounce {
                    itemClick(it)
                }
            }
        }
    }
}
