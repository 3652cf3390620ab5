package art.pixai.pixai.ui.setting

/**
 * Accepts a boolean and discards it, so any toggle change it receives has no effect.
 */
private object AccountScreenIgnoreSecondToggle : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // no-op
    }
}
