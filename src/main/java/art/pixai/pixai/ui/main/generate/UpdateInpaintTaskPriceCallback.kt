package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.helper.getNoDiscountPrice
import io.zalvovio.graphql.model.PricingTaskMutation

/**
 * Stores the inpaint task's actual and undiscounted price in the view model.
 */
class UpdateInpaintTaskPriceCallback(
    val viewModel: GenerateViewModelV2
) : (PricingTaskMutation.PricingTask?) -> Unit {
    override fun invoke(task: PricingTaskMutation.PricingTask?) {
        // Stores one pair, actual price first and undiscounted price second; a null task sets the
        // actual price to 0.
        viewModel._taskPrice.value =
            (task?.actualPrice ?: 0) to task.getNoDiscountPrice()
    }
}
