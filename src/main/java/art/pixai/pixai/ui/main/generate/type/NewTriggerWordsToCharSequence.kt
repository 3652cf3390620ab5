/*
 * Maps each trigger word to a CharSequence, returning it unchanged.
 */
package art.pixai.pixai.ui.main.generate.type

internal object NewTriggerWordsToCharSequence : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence {
        return word
    }
}
