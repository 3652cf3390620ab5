package art.pixai.pixai.ui.upload

// Ignores text changes; the sampling method field is only changed through its dropdown.
internal object MethodNoOpStringConsumer : (String) -> Unit {
    /**
     * Declared as an object, so every text field shares one instance.
     */
    override fun invoke(it: String) {}
}
