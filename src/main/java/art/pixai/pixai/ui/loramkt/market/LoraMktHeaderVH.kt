/*
 * Binds a header row by styling the title and subtitle, wiring search submission, filling the tag
 * strip and hooking up the three filter buttons. Each filter click sends its anchor view and its
 * label text view to the matching callback. Listeners are set again on every bind and replace the
 * earlier ones, so a recycled holder does not call the callbacks twice.
 */
package art.pixai.pixai.ui.loramkt.market

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.graphics.TypefaceCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.databinding.ItemLoraMktHeaderBinding
import art.pixai.pixai.kits.clickWithDebounce
import com.google.android.material.textview.MaterialTextView

class LoraMktHeaderVH(
    private val binding: ItemLoraMktHeaderBinding,
    private val hideSearchAndTitle: Boolean,
    private val onFilterSortClick: (View, MaterialTextView) -> Unit,
    private val onFilterTypeClick: (View, MaterialTextView) -> Unit,
    private val onFilterDateClick: (View, MaterialTextView) -> Unit,
    private val onSearchQ: (String?) -> Unit,
    private val onSearchTag: (TagWithSelect) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One tag adapter exists per holder, built with the tag callback; each bind attaches it again
     * and submits the new tags.
     */
    private val adapter = LoraTagAdapter(onSearchTag)

    fun bind(item: LoraMktHeader?) {
        // A null item returns early and leaves the previous binding on screen.
        if (null == item) return

        // Sets weight 600 on the title and 300 on the subtitle; a null family selects the default
        // family.
        binding.stubTitle.typeface = TypefaceCompat.create(
            binding.stubTitle.context,
            null,
            600,
            false
        )

        binding.stubSubtitle.typeface = TypefaceCompat.create(
            binding.stubSubtitle.context,
            null,
            300,
            false
        )

        binding.searchContainer.editText?.let { editText ->
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the search IME action is consumed; the query is null if the editable is
                    // null. Any other action returns false, so the default handling still runs.
                    onSearchQ(editText.editableText?.toString())
                    return@setOnEditorActionListener true
                }
                false
            }
        }

        binding.tagsContainer.adapter = adapter
        adapter.submitList(item.tags)

        binding.clickSort.clickWithDebounce {
            onFilterSortClick(binding.anchorSort, binding.textSort)
        }
        binding.clickType.clickWithDebounce {
            onFilterTypeClick(binding.anchorType, binding.textType)
        }
        binding.clickDate.clickWithDebounce {
            onFilterDateClick(binding.anchorDate, binding.textDate)
        }
        // The flag is fixed when the holder is built, so every bind applies the same visibility.
        binding.groupSearchAndHeader.isGone = hideSearchAndTitle

    }

}
