/*
 * Header row item for a list adapter, plus the diff callback the adapter uses to compare header
 * rows.
 */
package art.pixai.pixai.ui.main.image.item

import androidx.recyclerview.widget.DiffUtil.ItemCallback

data class GalleryHeader(
  val id: Int = 0,
) {
  object DiffUtil : ItemCallback<GalleryHeader>() {
    override fun areItemsTheSame(oldItem: GalleryHeader, newItem: GalleryHeader): Boolean {
      return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GalleryHeader, newItem: GalleryHeader): Boolean {
      // With id as the only property, data-class equality compares just the id.
      return oldItem == newItem
    }
  }
}
