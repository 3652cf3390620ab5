/*
 * Toggles the image hint and the remove button against each other: with no bitmap the hint shows
 * and the remove button is gone, and any bitmap reverses both.
 */
package art.pixai.pixai.ui.main.generate.type

import android.view.View
import androidx.compose.ui.graphics.ImageBitmap

private class InpaintBitmapVisibility(private val fragment: GenerateInpaintFragment) :
    suspend (ImageBitmap?) -> Unit {
    override suspend fun invoke(bitmap: ImageBitmap?) {
        fragment.binding.hintForImage.visibility =
            if (bitmap == null) View.VISIBLE else View.GONE
        fragment.binding.funcRemove.visibility =
            if (bitmap == null) View.GONE else View.VISIBLE
    }
}
