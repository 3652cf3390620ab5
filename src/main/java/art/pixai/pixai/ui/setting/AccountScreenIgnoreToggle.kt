package art.pixai.pixai.ui.setting

/**
 * A (Boolean) -> Unit that ignores its argument entirely and changes no state.
 */
private object AccountScreenIgnoreToggle : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
