/*
 * Stateless callback that does nothing, for slots that require a () -> Unit.
 */
package art.pixai.pixai.ui.tasks.detail

object CalcAndShowPriceNoOp : () -> Unit {

    override fun invoke() {}
}
