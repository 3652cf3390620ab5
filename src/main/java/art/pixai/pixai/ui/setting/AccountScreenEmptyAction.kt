package art.pixai.pixai.ui.setting

/**
 * A function object that does nothing when called, for places needing a () -> Unit.
 */
private object AccountScreenEmptyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
