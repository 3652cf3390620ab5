/*
 * A String callback that discards its argument and does nothing else.
 */
package art.pixai.pixai.ui.setting

object SettingScreenIgnoreString : (String) -> Unit {
    override fun invoke(p1: String) {
        // Intentionally empty
    }
}
