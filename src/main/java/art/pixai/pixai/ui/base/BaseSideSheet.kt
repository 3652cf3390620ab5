/*
 * Side sheet dialog that sets its container width to 352 dp. All three setContentView overloads
 * call updateContainerWidth after the content is set, so the width applies whichever one is used.
 */
package art.pixai.pixai.ui.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.view.updateLayoutParams
import art.pixai.pixai.R
import art.pixai.pixai.kits.dp
import com.google.android.material.sidesheet.SideSheetDialog

open class BaseSideSheet(context: Context, @StyleRes theme: Int = 0) : SideSheetDialog(context, theme) {
    override fun setContentView(view: View?) {
        super.setContentView(view)
        updateContainerWidth()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        updateContainerWidth()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        updateContainerWidth()
    }

    private fun updateContainerWidth() {
        // This looks up the Material side sheet container by id. If the container is absent,
        // nothing is resized.
        val container = findViewById<FrameLayout>(R.id.m3_side_sheet)
        container?.updateLayoutParams { width = 352.dp }
    }
}
