/*
 * Identity mapping that returns the given trigger-words string unchanged.
 */
package art.pixai.pixai.ui.main.generate

private val NewTriggerWordsText = { it: String -> it }
