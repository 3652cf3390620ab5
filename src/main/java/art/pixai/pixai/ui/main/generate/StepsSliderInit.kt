/*
 * Sets the steps slider to whole numbers 1–50, replacing a value of 0 with 20.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.views.initSlider

import com.google.android.material.slider.Slider

private object StepsSliderInit : (Slider) -> Unit {
    override fun invoke(labelSlider: Slider) {
        labelSlider.initSlider(1f, 50f, stepSize = 1f)
        if (labelSlider.value == 0f) {
            labelSlider.value = 20f
        }
    }
}
