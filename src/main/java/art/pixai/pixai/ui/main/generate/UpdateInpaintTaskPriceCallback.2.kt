package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.helper.getNoDiscountPrice
import io.zalvovio.graphql.model.PricingTaskMutation

class UpdateInpaintTaskPriceCallback(
    private val viewModel: GenerateViewModelV2,
) : (PricingTaskMutation.PricingTask?) -> Unit {
    override fun invoke(task: PricingTaskMutation.PricingTask?) {
        val price = task?.actualPrice ?: 0
        val noDiscountPrice: Int = getNoDiscountPrice(task)
        // A null task gives price 0. Both values are written together as one Pair, so observers
        // never see one changed without the other.
        viewModel._taskPrice.value = Pair(price, noDiscountPrice)
    }

}
