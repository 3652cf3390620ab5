/*
 * Describes one popup menu entry by its text and an optional color. The factories resolve a color
 * resource to an ARGB int when the entry is created, and CustomMenuAdapter passes that int
 * straight to setTextColor.
 */
package art.pixai.pixai.ui.detail

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import art.pixai.pixai.R

data class CustomMenuItem(
    val text: String,
    val color: Int? = null
) {
    companion object {
        fun create(context: Context, @StringRes resId: Int): CustomMenuItem {
            val string = context.resources.getString(resId)
            val color = ContextCompat.getColor(context, R.color.colorPrimary)
            return CustomMenuItem(string, color)
        }

        fun create(context: Context, text: String): CustomMenuItem {
            return CustomMenuItem(text, ContextCompat.getColor(context, R.color.colorPrimary))
        }

        /**
         * Works like create with a string resource, but uses alert_color instead of colorPrimary.
         */
        fun createAlert(context: Context, @StringRes resId: Int): CustomMenuItem {
            val string = context.resources.getString(resId)
            val color = ContextCompat.getColor(context, R.color.alert_color)
            return CustomMenuItem(string, color)
        }
    }

}
