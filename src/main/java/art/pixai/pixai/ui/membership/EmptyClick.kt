/*
 * A shared no-op () -> Unit for clicks that need no action.
 */
package art.pixai.pixai.ui.membership

object EmptyClick : () -> Unit {
    override operator fun invoke() {}
}
