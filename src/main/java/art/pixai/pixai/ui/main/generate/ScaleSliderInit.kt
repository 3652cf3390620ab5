/*
 * Sets the scale slider to 1–50 in 0.5 steps, replacing a value of 0 with 6.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.views.initSlider

import com.google.android.material.slider.Slider

private object ScaleSliderInit : (Slider) -> Unit {
    override fun invoke(labelSlider: Slider) {
        labelSlider.initSlider(1f, 50f, stepSize = 0.5f)
        if (labelSlider.value == 0f) {
            labelSlider.value = 6f
        }
    }
}
