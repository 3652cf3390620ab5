/*
 * Shows a list of page ids as image rows. Each string becomes an ItemMangaChapterBinding row whose
 * image is loaded by id through loadID, with a spinning progress drawable passed along. Diffing
 * compares the id strings themselves, so a list update leaves rows with an unchanged id as they
 * are and does not rebind them.
 */
package art.pixai.pixai.ui.detail.manga

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import art.pixai.pixai.const_.AdapterViewTypes
import art.pixai.pixai.databinding.ItemMangaChapterBinding
import art.pixai.pixai.kits.context
import art.pixai.pixai.kits.image.loadID

class MangaAdapter : ListAdapter<String, MangaAdapter.ViewHolder>(stringDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMangaChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position))

    // View type of the manga page items
    override fun getItemViewType(position: Int): Int = AdapterViewTypes.MANGA_ADAPTER_TYPE

    companion object {
        /** Page ids are compared by value. */
        val stringDiffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        }
    }


    class ViewHolder(
        private val binding: ItemMangaChapterBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A null item leaves the row as it was last bound. Each bind creates and starts a new
         * CircularProgressDrawable, so a recycled row does not reuse the spinner from its earlier
         * binding.
         */
        fun bind(item: String?) {
            if (item == null) return
            binding.root.loadID(item,CircularProgressDrawable(binding.context).apply {
                setStyle(CircularProgressDrawable.DEFAULT)
                start()
            })
        }
    }
}
