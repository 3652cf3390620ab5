/*
 * Material dialog builder that changes the window of each dialog it creates: it can blur and dim
 * behind it, zero the dim, and clear the background. noBackground defaults to the transparent
 * value, so a transparent dialog also loses its background unless told otherwise.
 */
package art.pixai.pixai.ui.base

import android.content.Context
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import art.pixai.pixai.kits.OsUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder

open class BaseAlertDialogBuilder(
    context: Context,
    @StyleRes overrideThemeResId: Int = 0,
    private val blur: Boolean = true,
    private val transparent: Boolean = false,
    private val noBackground: Boolean = transparent
) : MaterialAlertDialogBuilder(
    context, overrideThemeResId
) {

    override fun create(): AlertDialog {
        val dialog = super.create()
        val window = dialog.window
        if (window != null) {
            if (blur) {
                window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                if (OsUtils.atLeastS()) {
                    // This is guarded by OsUtils.atLeastS; where that is false, only the 0.7 dim
                    // applies.
                    window.attributes.setBlurBehindRadius(128)
                }
                window.attributes.dimAmount = 0.7f
            }
            // This runs after the blur block. With both blur and transparent set, the 0.7 dim is
            // overridden to 0 while the blur flag stays.
            if (transparent && OsUtils.atLeastS()) {
                window.setDimAmount(0f)
            }
            if (noBackground) {
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        return dialog
    }
}
