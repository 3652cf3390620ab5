/*
 * Copies a collected denoising-steps value onto the steps slider, and only when validateValues
 * returns true for it.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.kits.validateValues

class DenoisingStepsCollector(private val fragment: GenerateAdvanceParamFragment) {
    suspend operator fun invoke(value: Float) {
        if (fragment.binding.sliderDenoisingSteps.validateValues(value)) {
            fragment.binding.sliderDenoisingSteps.value = value
        }
    }
}
