/*
 * Displays paged artworks with their like state, with optional NSFW blurring and a multi-select
 * mode. Selection lives in a position-keyed SparseBooleanArray that is written by the callback
 * each view holder receives at creation, and its size is published through selectCount. Blur and
 * mode changes rebind every row, and mode switches send string payloads so the partial
 * onBindViewHolder refreshes only checkbox visibility instead of doing a full bind.
 */
package art.pixai.pixai.ui.main.image

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingDataAdapter
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemImageBinding
import art.pixai.pixai.paging.ArtworkWithLikeState
import io.zalvovio.graphql.model.fragment.ArtworkBase

class ImageAdapter(
    private val itemClick: (ArtworkBase) -> Unit,
    private val authorClick: (authorId: String) -> Unit,
    private val likeClick: (ArtworkWithLikeState) -> Boolean,
    private var blurNsfw: Boolean = true,
    private val isMultiSelectEnable: Boolean = false,
    private val onMultiSelectModelChange: (Boolean) -> Unit = {}
) : PagingDataAdapter<ArtworkWithLikeState, ImageViewHolder>(ImageDiffCallback) {
    // Only updateMultiSelectMode writes this, and it is read at full bind and by the mode
    // payloads.
    var isMultiSelectMode: Boolean = false
        private set
    // Keys are adapter positions; a key exists only while that row is selected.
    private val selectedItems = SparseBooleanArray()
    private val _selectCount = MutableLiveData<Int>(0)
    val selectCount: LiveData<Int> = _selectCount

    fun setBlurNsfw(blurNsfw: Boolean) {
        // Rebinds all rows only when the flag actually changes, so repeated calls with the same
        // value do nothing.
        if (this@ImageAdapter.blurNsfw != blurNsfw) {
            this@ImageAdapter.blurNsfw = blurNsfw
            notifyItemRangeChanged(0, itemCount)
        }
    }

    fun updateMultiSelectMode(currentMode: Boolean) {
        isMultiSelectMode = currentMode
        onMultiSelectModelChange(currentMode)
        // Leaving the mode drops every selection and publishes 0, while entering it keeps whatever
        // was already selected.
        if (!currentMode) {
            selectedItems.clear()
            _selectCount.value = getSelectedItemCount()
        }
        notifyItemRangeChanged(
            0,
            itemCount,
            if (currentMode) "multiSelectModeEnabled" else "multiSelectModeDisabled"
        )
    }

    fun getSelectedItemCount() = selectedItems.size()

    // Maps each selected position back to its loaded item in key order; getItem returns null for a
    // placeholder, which is skipped, so the list can be shorter than getSelectedItemCount.
    fun getSelectedItems(): List<ArtworkWithLikeState> {
        return ArrayList<ArtworkWithLikeState>().also {
            for (i in 0 until selectedItems.size()) {
                getItem(selectedItems.keyAt(i))?.let { item ->
                    it.add(item)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(
            position, getItem(position),
            itemClick, authorClick, likeClick,
            blurNsfw, isMultiSelectEnable, isMultiSelectMode, selectedItems.get(position)
        )
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int, payloads: List<Any>) {
        // No payload means a full bind; otherwise each known payload refreshes only the checkbox
        // aspect it names, and unknown payloads are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads.forEach { payload ->
                when (payload) {
                    "multiSelectModeEnabled" -> {
                        holder.bindCheckBoxVisibility(isMultiSelectMode)
                    }

                    "multiSelectModeDisabled" -> {
                        holder.bindCheckBoxVisibility(isMultiSelectMode)
                    }

                    "itemSelected" -> {
                        holder.bindCheckBoxSelection(selectedItems.get(position))
                    }

                    "itemUnselected" -> {
                        holder.bindCheckBoxSelection(selectedItems.get(position))
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int = AdapterViewTypes.IMAGE_ADAPTER_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // Each holder gets updateMultiSelectMode so it can switch the mode itself, plus this
        // callback for its own selection changes.
        return ImageViewHolder(
            ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            ::updateMultiSelectMode
        ) { isSelected, position ->
            if (isSelected) {
                selectedItems.put(position, true)
            } else {
                // Deleting instead of storing false keeps size() equal to the number of selected
                // rows.
                selectedItems.delete(position)
            }
            _selectCount.value = getSelectedItemCount()
        }
    }
}
