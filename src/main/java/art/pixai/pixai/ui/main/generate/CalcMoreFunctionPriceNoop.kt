/*
 * Does nothing with the two prices and the model it receives.
 */
package art.pixai.pixai.ui.main.generate

object CalcMoreFunctionPriceNoop : (Int, Int, GenerateModel) -> Unit {
    override fun invoke(p1: Int, p2: Int, p3: GenerateModel) = Unit
}
