/*
 * Forwards a chosen CropType unchanged to controlVM.setGenerateInpaintType and holds no state of
 * its own.
 */
package art.pixai.pixai.ui.main.generate.type

import art.pixai.pixai.crop.settings.CropType

private class InpaintTypeUpdater(private val fragment: GenerateInpaintFragment) :
    suspend (CropType) -> Unit {
    override suspend fun invoke(type: CropType) {
        fragment.controlVM.setGenerateInpaintType(type)
    }
}
