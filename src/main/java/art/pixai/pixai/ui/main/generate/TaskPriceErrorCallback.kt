/*
 * Ignores any task price error it receives, including null.
 */
package art.pixai.pixai.ui.main.generate

object TaskPriceErrorCallback : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) = Unit
}
