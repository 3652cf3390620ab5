/*
 * Saves the held bitmap under the name "preview" and passes the resulting Uri, which may be null,
 * to onClickSave. It then clears the state so the bitmap is not kept after saving.
 */
package art.pixai.pixai.ui.ranking

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import art.pixai.pixai.kits.saveBitmap

internal class SaveBitmapAction (
    private val imageBitmap: MutableState<ImageBitmap?>,
    private val context: Context,
    private val onClickSave: (Uri?) -> Unit
) : () -> Unit {
    override fun invoke() {
        val bitmap = imageBitmap.value
        // With no bitmap held nothing happens, so a second call after a save is a no-op.
        if (null != bitmap) {
            val uri = saveBitmap(
                context,
                bitmap.asAndroidBitmap(),
                "preview",
            )
            onClickSave(uri)
            imageBitmap.value = null
        }
    }
}
