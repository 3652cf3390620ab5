/*
 * Holds one header row's id and optional tag list. Its diff callback matches rows by id and
 * compares their contents with data-class equality, which includes the tag list.
 */
package art.pixai.pixai.ui.loramkt.market

data class LoraMktHeader(
    val id: Int = 0,
    val tags: List<TagWithSelect>?
) {

    companion object DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<LoraMktHeader>() {

        override fun areItemsTheSame(oldItem: LoraMktHeader, newItem: LoraMktHeader): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: LoraMktHeader, newItem: LoraMktHeader): Boolean {
            return oldItem == newItem
        }

    }

}
