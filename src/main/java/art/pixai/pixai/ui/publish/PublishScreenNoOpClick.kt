/*
 * Shared click action that does nothing, for places that need a handler but where a click should
 * have no effect.
 */
package art.pixai.pixai.ui.publish

internal object PublishScreenNoOpClick : () -> Unit {
  override fun invoke() {
    // no-op
  }
}
