/*
 * Sets up the upscale slider with a range of 1 to maxUpscale, then applies its value as the
 * resolution.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.kits.scale
import art.pixai.pixai.ui.views.initSlider
import com.google.android.material.slider.Slider

private class HiresSliderSetup(
  private val maxUpscale: Float,
  private val fragment: GenerateFragment,
) : (Slider) -> Unit {
  override fun invoke(s: Slider) {
    s.run { initSlider(1F, maxUpscale, 1F, 0.1F) { it.scale(1).toString() } }
    // Called after initSlider so the resolution uses the slider's value once it is configured.
    fragment.setResolutionSafe(s.value)
  }
}
