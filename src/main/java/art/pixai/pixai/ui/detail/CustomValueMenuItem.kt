/*
 * Menu entry that carries a value of any type along with its text, plus an optional color, icon
 * and icon tint; the factory fills in the text from a string resource.
 */
package art.pixai.pixai.ui.detail

import android.content.Context
import androidx.annotation.StringRes
import art.pixai.pixai.R

data class CustomValueMenuItem<T>(
    val text: String,
    val value: T,
    val color: Int? = null,
    val icon: Int? = null,
    val iconTint: Int? = null
) {
    companion object {
        fun <T> create(context: Context, value: T, @StringRes resId: Int, icon: Int? = null, iconTint: Int? = null): CustomValueMenuItem<T> {
            val string = context.resources.getString(resId)
            val color = R.color.colorPrimary
            return CustomValueMenuItem(string, value, color, icon, iconTint)
        }
    }
}
