/*
 * Holds one membership row and renders MembershipEntryView into the binding root, forwarding its
 * clicks to the callback.
 */
package art.pixai.pixai.ui.membership

import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.databinding.ItemMembershipEntryBinding

class MembershipEntryVH(
    private val binding: ItemMembershipEntryBinding,
    private val onClick: () -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MembershipEntry?) {
        // A null item leaves the previous content in place.
        if (item != null) {
            binding.root.setContent {
                MembershipEntryView(onClick = { onClick() })
            }
        }
    }
}
