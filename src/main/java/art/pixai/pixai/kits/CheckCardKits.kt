package art.pixai.pixai.kits

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import art.pixai.pixai.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.color.MaterialColors

/** Background tint of a choosable card: the primary colour when checked, the default background otherwise. */
fun Context.checkCardBackgroundTintList(isChecked: Boolean): ColorStateList =
    ColorStateList.valueOf(
        if (isChecked) {
            MaterialColors.getColor(this, com.google.android.material.R.attr.colorPrimary, 0)
        } else {
            ContextCompat.getColor(this, R.color.color_default_bg)
        }
    )

/** Text colour on a choosable card, matching [checkCardBackgroundTintList]. */
fun Context.checkCardTextTintList(isChecked: Boolean): ColorStateList =
    ColorStateList.valueOf(
        MaterialColors.getColor(
            this,
            if (isChecked) com.google.android.material.R.attr.colorOnPrimary
            else com.google.android.material.R.attr.colorOnSurface,
            0
        )
    )

/** Shows [count] on the badge, or hides the badge when there is nothing to count. */
fun BadgeDrawable.number(count: Int) {
    if (count > 0) {
        number = count
        isVisible = true
    } else {
        clearNumber()
        isVisible = false
    }
}
