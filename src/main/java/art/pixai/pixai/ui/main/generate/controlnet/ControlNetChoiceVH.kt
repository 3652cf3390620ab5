/*
 * Binds one ControlNet method choice row. A debounced tap on the card reports the item, the title
 * shows the method name in weight-600 text, and Glide loads the item's demo into the preview
 * image.
 */
package art.pixai.pixai.ui.main.generate.controlnet

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.TypefaceCompat
import androidx.recyclerview.widget.RecyclerView
import art.pixai.pixai.R
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.setting.ControlNetItemModel
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class ControlNetChoiceVH(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: ControlNetItemModel?, onChoose: (ControlNetItemModel) -> Unit) {
        // A null item leaves the row untouched, so a recycled view keeps its previous title, image
        // and click handler.
        if (item == null) {
            return
        }

        // The listener is set again on each bind, so it captures the item now bound rather than
        // one from an earlier use of this view.
        itemView.findViewById<MaterialCardView>(R.id.clickControlNet)?.clickWithDebounce {
            onChoose.invoke(item)
        }

        itemView.findViewById<MaterialTextView>(R.id.controlNetTitle)?.apply {
            text = item.method
            // A null family gives the default typeface at weight 600, not italic.
            typeface = TypefaceCompat.create(context, null, 600, false)
        }

        itemView.findViewById<AppCompatImageView>(R.id.controlNetPreview)?.apply {
            Glide.with(this)
                .load(item.demo)
                .into(this)
        }
    }
}
