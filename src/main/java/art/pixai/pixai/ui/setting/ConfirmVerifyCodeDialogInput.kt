package art.pixai.pixai.ui.setting

// Default callback that ignores the entered code
object ConfirmVerifyCodeDialogInput : (String) -> Unit {
    /**
     * Stateless, so one shared instance serves every use.
     */
    override fun invoke(it: String) {
    }
}
