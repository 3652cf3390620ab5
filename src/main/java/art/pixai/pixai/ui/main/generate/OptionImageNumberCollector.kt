/*
 * Selects the single-image option when the count is exactly 1, and the multiple option for any
 * other count.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.R

class OptionImageNumberCollector(private val fragment: GenerateAdvanceParamFragment) {
    suspend operator fun invoke(value: Int) {
        fragment.binding.optionImageNumber.check(if (value == 1) R.id.option_image_number_single else R.id.option_image_number_multiple)
    }
}
