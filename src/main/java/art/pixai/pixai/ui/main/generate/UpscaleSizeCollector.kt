/*
 * Applies a collected width and height to the fragment.
 */
package art.pixai.pixai.ui.main.generate

class UpscaleSizeCollector(private val fragment: GenerateAdvanceParamFragment) {
    suspend operator fun invoke(value: Pair<Int, Int>) {
        val (width, height) = value
        fragment.setSize(width, height)
        // Pairs the view model's current upscale with the new size.
        fragment.updateUpscaleSize(fragment.vm.upscale.value, width to height)
    }
}
