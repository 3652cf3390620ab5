/*
 * Renders a popup list of price options, each row showing a label, a current price and, when one
 * exists, a struck-through original price. The adapter fills rows from CustomValueMenuItem entries
 * that wrap a PriceModelCombine, reusing a recycled row when one is offered. The companion builds
 * the two-entry menu of short and long animate choices that such an adapter can show.
 */
package art.pixai.pixai.ui.tasks.detail

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import art.pixai.pixai.R
import art.pixai.pixai.databinding.ListPopupWindowPriceItemBinding
import art.pixai.pixai.kits.toNumberDisplay
import art.pixai.pixai.ui.detail.CustomValueMenuItem
import art.pixai.pixai.ui.generation.PriceModelCombine

class PriceMenuAdapter(
    context: Context,
    items: List<CustomValueMenuItem<PriceModelCombine>>,
) : ArrayAdapter<CustomValueMenuItem<PriceModelCombine>>(
    context,
    R.layout.list_popup_window_icon_item,
    items
) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is rebound rather than inflated, so every field below must be set on each
        // call to replace values left over from an earlier position.
        val binding: ListPopupWindowPriceItemBinding = convertView?.let {
            ListPopupWindowPriceItemBinding.bind(it)
        } ?: ListPopupWindowPriceItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        // With no item at this position, the row is returned without filling any field.
        val listPopupItem = getItem(position) ?: return binding.root
        binding.text.text = listPopupItem.text
        binding.text.setTextColor(
            ContextCompat.getColor(
                binding.text.context,
                listPopupItem.color ?: R.color.colorPrimary
            )
        )
        binding.price.text = listPopupItem.value.price.toNumberDisplay()

        binding.originPrice.run {
            text = listPopupItem.value.originPrice?.toNumberDisplay() ?: ""
            // The original-price view is set to GONE when there is no original price, so the empty
            // text takes up no space.
            visibility =
                if (listPopupItem.value.originPrice == null) View.GONE else View.VISIBLE
            // OR-ing the flag leaves it set if it is already set, so a reused row keeps its
            // strike-through rather than toggling it.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        return binding.root
    }

    companion object {
        fun createAnimateDiffMenu(
            context: Context,
            shortPrice: PriceModelCombine,
            longPrice: PriceModelCombine
        ): List<CustomValueMenuItem<PriceModelCombine>> {
            // Position 0 is the short option and position 1 is the long one.
            return listOf(
                CustomValueMenuItem.create(
                    context = context,
                    value = shortPrice,
                    resId = R.string.animated_image_animate_button_label_short
                ),
                CustomValueMenuItem.create(
                    context = context,
                    value = longPrice,
                    resId = R.string.animated_image_animate_button_label_long
                ),
            )
        }
    }
}
