/*
 * Sets the shared image state to null on each invoke, discarding any held bitmap.
 */
package art.pixai.pixai.ui.ranking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

internal class ClearImageBitmapAction (
    private val imageBitmap: MutableState<ImageBitmap?>
) : () -> Unit {
    override fun invoke() {
        imageBitmap.value = null
    }
}
