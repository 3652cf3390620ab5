/*
 * Does nothing when invoked; as an object it is one shared instance.
 */
package art.pixai.pixai.ui.setting

object SettingScreenAction2 : () -> Unit {
    override fun invoke() {
        // Intentionally empty
    }
}
