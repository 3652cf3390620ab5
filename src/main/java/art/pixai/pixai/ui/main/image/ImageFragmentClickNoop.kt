/*
 * A click handler that does nothing, for places that need a () -> Unit.
 */
package art.pixai.pixai.ui.main.image

object ImageFragmentClickNoop : () -> Unit {
    override fun invoke() = Unit
}
