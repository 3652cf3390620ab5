/*
 * Sets up the filter header row by attaching caller-supplied callbacks to its views. The holder
 * keeps the binding and callbacks it was built with. Each bind call sets click handlers on the
 * sort, end button and artwork-type views and passes the matching anchor and text views to the
 * callbacks.
 */
package art.pixai.pixai.ui.main.image.item

import android.view.View

import androidx.appcompat.widget.TooltipCompat
import androidx.recyclerview.widget.RecyclerView

import art.pixai.pixai.R
import art.pixai.pixai.databinding.ItemImageGalleryFilterBinding
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.context

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class GalleryVH(
  private val binding: ItemImageGalleryFilterBinding,
  private val onFilterSortClick: (View, MaterialTextView) -> Unit,
  private val onFilterArtworkTypeClick: (MaterialTextView, MaterialTextView) -> Unit,
  private val setupFilterArtwork: (MaterialTextView) -> Unit,
  private val setupEndButton: (MaterialButton) -> Unit,
  private val onEndButtonClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(item: GalleryHeader) {
    binding.clickSort.clickWithDebounce {
      onFilterSortClick(binding.anchorSort, binding.textSort)
    }

    binding.funcUploadArtwork.apply {
      TooltipCompat.setTooltipText(this, binding.context.getString(R.string.upload_image))
      // The setup hook runs after the tooltip is set.
      setupEndButton(this)
      clickWithDebounce { onEndButtonClick() }
    }

    binding.clickArtworkType.apply {
      // This runs on every bind, before the click handler is attached.
      setupFilterArtwork(binding.anchorArtworkType)
      clickWithDebounce { onFilterArtworkTypeClick(binding.anchorArtworkType, binding.textArtworkType) }
    }
  }
}
