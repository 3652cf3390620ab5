/*
 * Displays MembershipEntry items in a RecyclerView, diffed by MembershipEntry.DiffUtil, with every
 * holder sharing the adapter's click callback and one view type.
 */
package art.pixai.pixai.ui.membership

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemMembershipEntryBinding

class MembershipEntryAdapter(
    private val onClick: () -> Unit = {}
) :
    ListAdapter<MembershipEntry, MembershipEntryVH>(MembershipEntry.DiffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembershipEntryVH {
        // Inflates without attaching to the parent, because RecyclerView attaches holder views
        // itself.
        return MembershipEntryVH(
            ItemMembershipEntryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), onClick
        )
    }

    override fun onBindViewHolder(holder: MembershipEntryVH, position: Int) {
        holder.bind(getItem(position))
    }

    // Every position reports the same shared constant type.
    override fun getItemViewType(position: Int): Int {
        return AdapterViewTypes.MEMBERSHIP_ENTRY_ADAPTER_TYPE
    }
}
