/*
 * Adapts a list of CustomMenuItem to popup rows, where each row is a TextView whose text and color
 * come from the item.
 */
package art.pixai.pixai.ui.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import art.pixai.pixai.R

class CustomMenuAdapter(context: Context, items: List<CustomMenuItem>) :
    ArrayAdapter<CustomMenuItem>(context, R.layout.list_popup_window_item, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when one is given; the cast requires the layout's root to be a
        // TextView.
        val view = (convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.list_popup_window_item, parent, false)) as TextView
        val item = getItem(position)
        if (item != null) {
            view.text = item.text
            // A null color falls back to color_light_on_surface.
            view.setTextColor(item.color ?: context.resources.getColor(R.color.color_light_on_surface))
        }
        return view
    }
}
