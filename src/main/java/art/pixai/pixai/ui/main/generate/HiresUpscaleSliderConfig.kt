/*
 * Slider setup for the upscale factor: a range from 1 to maxUpscale in 0.1 steps, starting at 1,
 * with labels formatted through scale(1).
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.kits.scale
import art.pixai.pixai.ui.views.initSlider
import com.google.android.material.slider.Slider

class HiresUpscaleSliderConfig(private val maxUpscale: Float, private val fragment: GenerateAdvanceParamFragment) :
    (Slider) -> Unit {
    override fun invoke(slider: Slider) {
        slider.initSlider(
            from = 1F,
            to = maxUpscale,
            initValue = 1F,
            stepSize = 0.1F,
            labelFormatter = {
                it.scale(1).toString()
            },
        )
        // Runs after initSlider, so the view model gets the value that setup left on the slider.
        fragment.vm.updateResolution(slider.value)
    }
}
