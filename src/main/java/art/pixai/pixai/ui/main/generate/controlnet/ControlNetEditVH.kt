/*
 * Binds one row of an editable control-net list, with a method picker, an input image slot, a
 * result preview with an upload spinner, a weight slider and a remove button. Callbacks get the
 * row's layoutPosition rather than the item, so the owner looks the entry up by position. A null
 * item draws an empty row. The slider writes the weight straight back into the bound item.
 */
package art.pixai.pixai.ui.main.generate.controlnet

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.TypefaceCompat
import androidx.recyclerview.widget.RecyclerView

import art.pixai.pixai.R
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.model.generate.ControlNetUseModel

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import kotlin.math.roundToInt

class ControlNetEditVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(
        item: ControlNetUseModel?,
        onSelectModel: (Int) -> Unit,
        onChooseImage: (Int, Boolean, Boolean) -> Unit,
        onRemoveClick: (Int) -> Unit,
    ) {
        // While the item is uploading, the tap is dropped and onSelectModel is not called.
        itemView.findViewById<MaterialCardView>(R.id.choiceControlNet)?.clickWithDebounce {
            if (item?.uploading == true) {
                return@clickWithDebounce
            }

            onSelectModel.invoke(layoutPosition)
        }
        itemView.findViewById<MaterialTextView>(R.id.textControlNet)?.apply textLabel@{
            // With no item, or an item whose method is null, the default method label is shown.
            text = item?.method ?: context.getString(R.string.generation_control_net_method)
        }
        itemView.findViewById<MaterialCardView>(R.id.originImageContainer)?.apply {
            // Evaluated once at bind time
            val isEnabled = item != null && (!item.uploading || item.resultMediaUrl != null)
            clickWithDebounce {
                // For example, an item that is uploading with no result URL yet gives (position,
                // false, true), and a null item gives (position, false, false).
                onChooseImage.invoke(
                    layoutPosition,
                    isEnabled,
                    item?.uploading == true
                )
            }
        }
        itemView.findViewById<AppCompatImageView>(R.id.originImage)?.apply originImage@{
            Glide.with(this).load(item?.input).into(this)
        }
        itemView.findViewById<AppCompatImageView>(R.id.stubUploadIcon)?.apply {
            // The upload icon shows only while no input image is set.
            visibility = if (item?.input == null) View.VISIBLE else View.GONE
        }
        itemView.findViewById<AppCompatImageView>(R.id.resultImage)?.apply {
            Glide.with(this).load(item?.resultMediaUrl).into(this)
        }
        itemView.findViewById<CircularProgressIndicator>(R.id.processingImage)?.apply {
            visibility = if (item?.uploading == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        itemView.findViewById<MaterialTextView>(R.id.textControlNetWeight)?.apply sliderTitle@{
            // This uses a weight of 600, non-italic, with no base typeface.
            typeface = TypefaceCompat.create(context, null, 600, false)
            text = StringBuilder(context.getText(R.string.generation_lora_weight)).apply {
                if (item != null) {
                    append(" ${item.weight}")
                }
            }
            // The weight label and the slider are both hidden until a result media id exists.
            visibility =
                if (item?.resultMediaId == null) View.GONE else View.VISIBLE
        }
        itemView.findViewById<MaterialButton>(R.id.funcRemove)?.apply innerRemove@{
            // The button is hidden on each bind, though its click handler is still set.
            visibility = View.GONE
            clickWithDebounce {
                // Taps during an upload are ignored, the same as the method picker.
                if (item?.uploading == true) {
                    return@clickWithDebounce
                }
                onRemoveClick.invoke(layoutPosition)
            }
        }
        itemView.findViewById<Slider>(R.id.sliderControlNetWeight)?.apply slider@{
            // The slider only accepts values on the 0.1 grid between 0 and 1, so the weight is
            // clamped and rounded before it is assigned below.
            valueFrom = 0f
            valueTo = 1f
            stepSize = 0.1f
            setTickVisible(false)
            // This listener is added before the value is set, so setting the value also fires it
            // and rewrites the label, e.g. "… 0.3". The one from an earlier bind goes first, so
            // it can't write this value into the item it was bound to.
            clearOnChangeListeners()
            addOnChangeListener { slider, value, fromUser ->
                item?.weight = value
                itemView.findViewById<MaterialTextView>(R.id.textControlNetWeight)
                    ?.apply sliderTitle@{
                        text = StringBuilder(context.getText(R.string.generation_lora_weight)).apply {
                            append(" $value")
                        }
                    }
            }
            item?.let {
                // For example, a weight of 1.37 is clamped to 1.0 and stays 1.0, 0.34 becomes 3.4,
                // rounds to 3 and gives 0.3, and -0.2 becomes 0.0.
                value = (it.weight.coerceIn(0f, 1f) * 10f).roundToInt() / 10f
            }
            visibility =
                if (item?.resultMediaId == null) View.GONE else View.VISIBLE
        }
    }
}
