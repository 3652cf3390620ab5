/*
 * Stores a pricing result in the view model as an actual and undiscounted price pair; a null
 * result gives an actual price of 0.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.helper.getNoDiscountPrice
import io.zalvovio.graphql.model.PricingTaskMutation

internal class NormalTaskPriceCallback(val viewModel: GenerateViewModelV2) :
    ((PricingTaskMutation.PricingTask?) -> Unit) {
    override fun invoke(p1: PricingTaskMutation.PricingTask?) {
        viewModel._taskPrice.value = (p1?.actualPrice ?: 0) to p1.getNoDiscountPrice()
    }
}
