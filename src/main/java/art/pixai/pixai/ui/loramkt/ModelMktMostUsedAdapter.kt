/*
 * Feeds the list of most-used models: the ListAdapter diffs GenerateModelWithLike items and
 * creates one ModelMktMostUsedVH per row, handing it the click and like callbacks. Every bind
 * passes in the current NSFW blur flag. Changing that flag through setBlurNsfw notifies every row
 * with a string payload, and the payload bind answers either string by binding the row again.
 */
package art.pixai.pixai.ui.loramkt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import art.pixai.pixai.databinding.ItemLoraMktMostUsedBinding
import art.pixai.pixai.ui.loramkt.detail.GenerateModelWithLikeDiffUtil
import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike

class ModelMktMostUsedAdapter(
    private var blurNsfw: Boolean = true,
    private val onClickModelItem: (GenerateModelWithLike) -> Unit,
    private val onLikeModelItem: (GenerateModelWithLike) -> Boolean,
) : ListAdapter<GenerateModelWithLike, ModelMktMostUsedVH>(GenerateModelWithLikeDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelMktMostUsedVH {
        val binding = ItemLoraMktMostUsedBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ModelMktMostUsedVH(binding, onClickModelItem, onLikeModelItem)
    }

    override fun onBindViewHolder(holder: ModelMktMostUsedVH, position: Int) {
        holder.bind(getItem(position), position, blurNsfw)
    }

    override fun onBindViewHolder(
        holder: ModelMktMostUsedVH,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind was requested, so it falls back to the plain
        // bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Unknown payloads are ignored; the two blur strings must match the ones setBlurNsfw
            // sends.
            payloads.forEach { item ->
                when (item) {
                    "blurNSFWEnable",
                    "blurNSFWDisable",
                    -> holder.bind(getItem(position), position, blurNsfw)
                }
            }
        }
    }

    fun setBlurNsfw(blurNsfw: Boolean) {
        // Returning early on an unchanged flag avoids redrawing every row for nothing.
        if (this.blurNsfw == blurNsfw) return
        this.blurNsfw = blurNsfw
        notifyItemRangeChanged(
            0,
            itemCount,
            when (blurNsfw) {
                true -> "blurNSFWEnable"
                false -> "blurNSFWDisable"
            }
        )
    }
}
