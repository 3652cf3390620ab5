/*
 * A single shared callback that does nothing on every invocation.
 */
package art.pixai.pixai.ui.setting

object SettingScreenAction1 : () -> Unit {
    override fun invoke() {
        // Intentionally empty
    }
}
