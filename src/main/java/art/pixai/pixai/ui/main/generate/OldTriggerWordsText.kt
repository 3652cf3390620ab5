/*
 * Identity mapping returning the given trigger-words string unchanged.
 */
package art.pixai.pixai.ui.main.generate

private val OldTriggerWordsText = { it: String -> it }
