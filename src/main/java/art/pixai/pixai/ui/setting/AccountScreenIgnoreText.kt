package art.pixai.pixai.ui.setting

/**
 * Accepts a string and ignores it; supplies a (String) -> Unit handler with no effect.
 */
private object AccountScreenIgnoreText : (String) -> Unit {
    override fun invoke(p1: String) {
        // no-op
    }
}
