/*
 * Sets the prompts field's text, doing nothing if the field has no edit text.
 */
package art.pixai.pixai.ui.main.generate

internal suspend fun GenerateFragmentV2.setParamPrompts(prompts: String?) {
    binding.paramPrompts.editText?.setText(prompts)
}
