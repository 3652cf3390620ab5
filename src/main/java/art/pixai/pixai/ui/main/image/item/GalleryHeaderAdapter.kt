/*
 * Shows a filter header as list adapter rows that all share one view type. It inflates the filter
 * layout and passes its five callbacks unchanged into each GalleryVH, which attaches them to the
 * sort, artwork-type and end button views on bind. Items are diffed with GalleryHeader.DiffUtil,
 * so a resubmitted header with the same id is treated as unchanged.
 */
package art.pixai.pixai.ui.main.image.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemImageGalleryFilterBinding
import art.pixai.pixai.kits.SpanSize

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class GalleryHeaderAdapter(
  private val onFilterSortClick: (View, MaterialTextView) -> Unit,
  private val onFilterArtworkTypeClick: (MaterialTextView, MaterialTextView) -> Unit,
  private val setupFilterArtwork: (MaterialTextView) -> Unit,
  private val setupEndButton: (MaterialButton) -> Unit = {},
  private val onEndButtonClick: () -> Unit = {},
) : ListAdapter<GalleryHeader, GalleryVH>(GalleryHeader.DiffUtil), SpanSize {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryVH {
    // The parent is passed to inflate without attaching, so root layout params from the XML are applied.
    val binding = ItemImageGalleryFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return GalleryVH(
      binding, onFilterSortClick, onFilterArtworkTypeClick,
      setupFilterArtwork, setupEndButton, onEndButtonClick
    )
  }

  // The item is passed on to bind, but bind reads none of its fields; the views are set up only
  // from the stored callbacks.
  override fun onBindViewHolder(holder: GalleryVH, position: Int) {
    holder.bind(getItem(position))
  }

  // Header spans the full row
  override val spanSize: Int
    get() = -1

  // Every position returns the same type.
  override fun getItemViewType(position: Int): Int {
    return AdapterViewTypes.IMAGE_FRAGMENT_HEADER_ADAPTER_HEADER_TYPE
  }
}
