/*
 * Returns true when the model is SDXL or there is no bitmap; a null model counts as not SDXL.
 */
package art.pixai.pixai.ui.main.generate.type

import androidx.compose.ui.graphics.ImageBitmap

import art.pixai.pixai.ui.main.generate.ModelConfigItemModel

private object InpaintDisableCheck : (ModelConfigItemModel?, ImageBitmap?) -> Boolean {
    override fun invoke(model: ModelConfigItemModel?, bitmap: ImageBitmap?): Boolean {
        return model?.isSDXL == true || bitmap == null
    }
}
