/*
 * Sets the steps slider to 1–50 in whole steps and replaces a zero value, which lies below the
 * range, with 20.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.views.initSlider
import com.google.android.material.slider.Slider

internal data object StepsSliderSetup : (Slider) -> Unit {
  override fun invoke(s: Slider) {
    s.initSlider(1F, 50F, stepSize = 1F)
    if (s.value == 0F) {
      s.value = 20F
    }
  }
}
