/*
 * Stateless no-op callback; calling it any number of times has no effect.
 */
package art.pixai.pixai.ui.setting

object SettingDetailScreenAction2 : () -> Unit {
  override fun invoke() {
    // Intentionally empty
  }
}
