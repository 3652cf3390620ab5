/*
 * Returns the given string unchanged as text, an identity string-to-text transform.
 */
package art.pixai.pixai.ui.main.generate

private object PromptToText : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return it
    }
}
