/*
 * Bottom sheet base whose dialog opens fully expanded and skips the collapsed state when it is
 * dragged down.
 */
package art.pixai.pixai.ui.base

import android.app.Dialog
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import art.pixai.pixai.kits.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseFullExpandSheetDialog<B : ViewBinding>(
    blurSheet: Boolean = true
) : BaseBottomSheetDialog<B>(
    blurSheet
) {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetDialog = super.onCreateDialog(savedInstanceState)
        if (sheetDialog is BottomSheetDialog) {
            val behavior = sheetDialog.behavior
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // A peek height of 2000 dp exceeds most screen heights, so even the collapsed height
            // shows the whole sheet.
            behavior.peekHeight = 2000.dp // a hack here
        }
        return sheetDialog
    }
}
