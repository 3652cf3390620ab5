/*
 * Function object that hands each model it receives to routeToLoraDetail on the fragment.
 */
package art.pixai.pixai.ui.main.image.item

import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike

private class RouteToLoraDetailFunction(
    private val receiver: ImageModelMarketFragment
) : Function1<GenerateModelWithLike, Unit> {
    override fun invoke(model: GenerateModelWithLike) {
        receiver.routeToLoraDetail(model)
    }
}
