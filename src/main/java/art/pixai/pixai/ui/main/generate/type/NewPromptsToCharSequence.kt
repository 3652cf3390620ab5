/*
 * Maps each prompt string to a CharSequence, returning it unchanged.
 */
package art.pixai.pixai.ui.main.generate.type

internal object NewPromptsToCharSequence : (String) -> CharSequence {
    override fun invoke(prompt: String): CharSequence {
        return prompt
    }
}
