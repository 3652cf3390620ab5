/*
 * Adapts a pricing-task result to a price callback, passing the actual price, the undiscounted
 * price and the model read from a shared reference when invoked.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.helper.getNoDiscountPrice
import io.zalvovio.graphql.model.PricingTaskMutation
import kotlin.jvm.internal.Ref

class CalcMoreFunctionPriceTaskCallback(
    private val priceCallback: (Int, Int, GenerateModel) -> Unit,
    private val publishModel: Ref.ObjectRef<GenerateModel>,
) : (PricingTaskMutation.PricingTask?) -> Unit {
    override fun invoke(task: PricingTaskMutation.PricingTask?) {
        // A null task or a missing actual price gives 0.
        val price = task?.actualPrice ?: 0
        val noDiscountPrice: Int = task.getNoDiscountPrice()
        priceCallback(price, noDiscountPrice, publishModel.element)
    }
}
