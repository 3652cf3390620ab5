/*
 * Returns the input string unchanged, as a CharSequence.
 */
package art.pixai.pixai.ui.main.generate

object InputPromptsParserTransform : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = it
}
