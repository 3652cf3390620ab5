/*
 * Pushes a pricing task's actual price (0 if absent) and its undiscounted price, as a pair, into
 * the view model's task price state.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.helper.getNoDiscountPrice
import io.zalvovio.graphql.model.PricingTaskMutation

internal class TaskPriceUpdater(private val viewModel: GenerateViewModel) :
    (PricingTaskMutation.PricingTask?) -> Unit {
    override fun invoke(task: PricingTaskMutation.PricingTask?) {
        viewModel._taskPrice.value =
            Pair(task?.actualPrice ?: 0, task.getNoDiscountPrice())
    }
}
