/*
 * Limits a steps slider to whole values from 1 to 50; a value of 0, which is outside that range,
 * is replaced by 20.
 */
package art.pixai.pixai.ui.main.generate.type

import art.pixai.pixai.ui.views.initSlider

import com.google.android.material.slider.Slider

internal object StepsSliderInit : (Slider) -> Unit {
    override fun invoke(slider: Slider) {
        slider.initSlider(
            from = 1f,
            to = 50f,
            stepSize = 1f
        )
        if (slider.value == 0f) {
            slider.value = 20f
        }
    }
}
