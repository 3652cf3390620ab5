/*
 * Shows a collected sampling method name in the dropdown field; nothing happens if its edit text
 * is not a CustomAutoCompleteTextView.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.views.CustomAutoCompleteTextView

class SamplingMethodCollector(private val fragment: GenerateAdvanceParamFragment) {
    /**
     * The false argument sets the text without filtering the suggestion list.
     */
    suspend operator fun invoke(value: String) {
        (fragment.binding.choiceSamplingMethod.editText as? CustomAutoCompleteTextView)?.setText(
            value,
            false
        )
    }
}
