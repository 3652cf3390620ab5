package art.pixai.pixai.ui.main.generate

/**
 * Identity: returns the input string unchanged.
 */
val PromptsMergeTransform = { it: String -> it }
