package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.helper.getNoDiscountPrice
import io.zalvovio.graphql.model.PricingTaskMutation
import kotlin.jvm.internal.Ref

/**
 * Passes the priced task's actual and undiscounted price, together with the model, to the price callback.
 */
class CalcMorePriceCallback(
    val priceCallback: (Int, Int, GenerateModel) -> Unit,
    val publishModel: Ref.ObjectRef<GenerateModel>
) : (PricingTaskMutation.PricingTask?) -> Unit {
    /**
     * Reads publishModel.element at call time, so the model current when pricing finishes is
     * passed on; a null task gives an actual price of 0.
     */
    override fun invoke(task: PricingTaskMutation.PricingTask?) {
        priceCallback(
            task?.actualPrice ?: 0,
            task.getNoDiscountPrice(),
            publishModel.element
        )
    }
}
