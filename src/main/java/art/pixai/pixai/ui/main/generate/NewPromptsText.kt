/*
 * Identity mapping that returns the given prompt string unchanged.
 */
package art.pixai.pixai.ui.main.generate

private val NewPromptsText = { it: String -> it }
