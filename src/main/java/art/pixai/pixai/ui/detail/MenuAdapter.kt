/*
 * Adapts a list of CustomValueMenuItem entries to popup list rows that show text and an optional
 * icon. getView reuses a recycled row when one is given and otherwise inflates
 * list_popup_window_icon_item. The text color falls back to colorPrimary when the item has no
 * color, and the icon and tint are applied only when set.
 */
package art.pixai.pixai.ui.detail

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import art.pixai.pixai.R
import com.google.android.material.textview.MaterialTextView

class MenuAdapter<T>(
    context: Context,
    data: List<CustomValueMenuItem<T>>
) : ArrayAdapter<CustomValueMenuItem<T>>(
    context,
    R.layout.list_popup_window_icon_item,
    data
) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        // Inflated without attaching it to the parent, because the list adds the returned row
        // itself.
        view = view ?: LayoutInflater.from(context)
                .inflate(R.layout.list_popup_window_icon_item, parent, false)
        // Safe casts leave name or cover null if the view is missing or of another type, and that
        // part is then skipped.
        val name = view.findViewById<View?>(R.id.text) as? MaterialTextView
        val cover = view.findViewById<View?>(R.id.icon) as? AppCompatImageView

        getItem(position)?.apply {
            if (name != null) {
                name.text = this.text
                name.setTextColor(ContextCompat.getColor(
                    name.context,
                    this.color ?: R.color.colorPrimary
                ))
            }
            if (cover != null) {
                // A null icon leaves the image view untouched.
                icon?.let {
                    cover.setImageResource(it)
                }
                iconTint?.let {
                    cover.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(cover.context, it))
                }
            }
        }
        return view
    }
}
