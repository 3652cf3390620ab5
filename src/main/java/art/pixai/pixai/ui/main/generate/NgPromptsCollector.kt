/*
 * Puts each collected text into the negative prompts field, if it has an edit text.
 */
package art.pixai.pixai.ui.main.generate

class NgPromptsCollector(private val fragment: GenerateAdvanceParamFragment) {
    suspend operator fun invoke(value: String) {
        fragment.binding.paramNgPrompts.editText?.setText(value)
    }
}
