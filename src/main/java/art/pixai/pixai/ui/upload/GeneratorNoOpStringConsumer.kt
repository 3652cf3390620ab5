package art.pixai.pixai.ui.upload

// Ignores text changes; the generator field is only changed through its dropdown.
internal object GeneratorNoOpStringConsumer : (String) -> Unit {
    /**
     * Declared as an object, so every text field shares one instance.
     */
    override fun invoke(it: String) {}
}
