/*
 * Copies a collected denoising-strength value onto the strength slider, and only when
 * validateValues returns true for it.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.kits.validateValues

class DenoisingStrengthCollector(private val fragment: GenerateAdvanceParamFragment) {
    suspend operator fun invoke(value: Float) {
        if (fragment.binding.sliderDenoisingStrength.validateValues(value)) {
            fragment.binding.sliderDenoisingStrength.value = value
        }
    }
}
