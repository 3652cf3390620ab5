/*
 * A no-op callback: invoking it does nothing and it holds no state.
 */
package art.pixai.pixai.ui.setting

object SettingDetailScreenAction1 : () -> Unit {
  override fun invoke() {
    // Intentionally empty
  }
}
