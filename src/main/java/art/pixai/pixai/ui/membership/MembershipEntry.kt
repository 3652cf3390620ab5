/*
 * Field-less membership list item whose DiffUtil callback treats any two entries as the same item
 * with equal contents.
 */
package art.pixai.pixai.ui.membership

class MembershipEntry {
    companion object DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<MembershipEntry>() {
        override fun areItemsTheSame(
            oldItem: MembershipEntry,
            newItem: MembershipEntry
        ): Boolean {
            return true
        }

        override fun areContentsTheSame(
            oldItem: MembershipEntry,
            newItem: MembershipEntry
        ): Boolean {
            // With non-null parameters this always yields true.
            return (oldItem == null && newItem == null) ||
                    (oldItem != null && newItem != null)
        }
    }

}
