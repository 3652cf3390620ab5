/*
 * Prices a follow-up generation on an existing task by adapting the task's publish model to the
 * chosen function and sending it to the shared PriceAgent. Both public entry points build the
 * model the same way through setupPublishModel, so the price always matches the model handed back.
 * One variant runs in viewModelScope and reports through a callback. The other suspends and
 * returns a combined result, retrying when the price call throws.
 */
package art.pixai.pixai.ui.generation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import art.pixai.pixai.kits.getMaxScale
import art.pixai.pixai.price.PriceAgent
import art.pixai.pixai.ui.helper.getNoDiscountPrice
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.main.generate.GenerateModel
import art.pixai.pixai.ui.main.generate.OutputParamsModel

import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_tracker.TrackerService

import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch

class PriceVM : ViewModel() {

    /**
     * Derives the model for one function by copying base. Each branch sets priority, and every
     * branch except the fallback also fixes the batch size. For example, VARIATION yields three
     * outputs at strength 0.8 on the task's media, while UPSCALE yields one.
     */
    private fun setupPublishModel(
        func: GenerateFunction,
        mediaFrom: MediaBase?,
        base: GenerateModel,
        priority: Int,
        task: TaskBase,
    ): GenerateModel {
        return when (func) {
            GenerateFunction.UPSCALE -> {
                // 根据源媒体尺寸计算放大倍率
                val maxScale = getMaxScale(mediaFrom?.width, mediaFrom?.height)

                base.copy(
                    batchSize = 1,
                    priority = priority,
                    mediaId = task.media?.mediaBase?.id,
                    upscale = maxScale,
                )
            }

            GenerateFunction.VARIATION -> {
                base.copy(
                    batchSize = 3,
                    priority = priority,
                    mediaId = task.media?.mediaBase?.id,
                    strength = 0.8f,
                )
            }

            GenerateFunction.ANIMATE_DIFF, GenerateFunction.ANIMATE_DIFF_REROLL -> {
                // 取源媒体
                val mediaId = mediaFrom?.id
                // Missing source media leaves mediaId null and both dimensions at 0 in the model.
                val width = mediaFrom?.width ?: 0
                val height = mediaFrom?.height ?: 0

                base.copy(
                    batchSize = 1,
                    priority = priority,
                    mediaId = mediaId,
                    width = width,
                    height = height,
                    animateDiff = base.animateDiff?.copy(enabled = true, smooth = false)
                        ?: OutputParamsModel.AnimateDiff(enabled = true, smooth = false),
                )
            }

            GenerateFunction.ANIMATE_DIFF_SMOOTH -> {
                // 取源媒体
                val mediaId = mediaFrom?.id
                val width = mediaFrom?.width ?: 0
                val height = mediaFrom?.height ?: 0

                // This branch builds a new AnimateDiff instead of copying, so values from
                // base.animateDiff are replaced by constructor defaults apart from the two set
                // here.
                val animateDiff = OutputParamsModel.AnimateDiff(enabled = true, smooth = true)

                base.copy(
                    batchSize = 1,
                    priority = priority,
                    mediaId = mediaId,
                    width = width,
                    height = height,
                    animateDiff = animateDiff,
                )
            }

            GenerateFunction.ANIMATE_DIFF_LONG -> {
                // 取源媒体
                val mediaId = mediaFrom?.id
                val width = mediaFrom?.width ?: 0
                val height = mediaFrom?.height ?: 0

                // Same as the smooth branch but with long set and smooth off, again not carrying
                // over base.animateDiff.
                val animateDiff = OutputParamsModel.AnimateDiff(enabled = true, smooth = false, long = true)

                base.copy(
                    batchSize = 1,
                    priority = priority,
                    mediaId = mediaId,
                    width = width,
                    height = height,
                    animateDiff = animateDiff,
                )
            }

            else -> {
                // Other functions keep the task's model unchanged except for priority.
                base.copy(priority = priority)
            }
        }
    }

    fun calcFunctionPrice(
        task: TaskBase,
        media: MediaBase?,
        function: GenerateFunction,
        highPriority: Boolean,
        isSDXL: Boolean,
        priceCallback: (
            price: Int, // 不管成不成功，单纯的按内容返回，-1 表示失败，其他的则是有效的价格
            discount: Int, // 无折扣的真实价格，失败时为 0
            publishModel: GenerateModel,
        ) -> Unit = { _, _, _ -> /* no op */ },
    ) {
        // Tasks without a publish model return at once, and the callback is never invoked.
        val base = task.getPublishModel() ?: return
        val publishModel = setupPublishModel(
            func = function,
            mediaFrom = media,
            base = base,
            priority = if (highPriority) 1000 else 0,
            task = task,
        )

        viewModelScope.launch {
            try {
                // When PriceAgent.instance is null the call is skipped and no callback fires. A
                // null price response is reported as price 0.
                PriceAgent.instance?.calculatePrice(
                    params = publishModel.toMap(),
                    extraFlattenParams = mapOf("isSDXL" to isSDXL),
                    resultCallback = {
                        priceCallback(
                            it?.actualPrice ?: 0,
                            it.getNoDiscountPrice(),
                            publishModel
                        )
                    },
                )
            } catch (e: Exception) {
                // Cancellation is logged too, because the check comes after this call.
                TrackerService.captureExceptionAndLog(
                    e,
                    "[GenerateViewModel] calcMoreFunctionPrice($publishModel)"
                )
                /**
                 * 当取消异步任务的时候，阻止回调
                 */
                if (e is CancellationException) return@launch

                // Any other exception reports -1 with discount 0, the failure values the callback
                // describes.
                priceCallback(-1, 0, publishModel)
            }
        }
    }

    suspend fun calcFunctionPrice(
        task: TaskBase,
        media: MediaBase?,
        function: GenerateFunction,
        highPriority: Boolean,
        isSDXL: Boolean,
    ): PriceModelCombine? { // 最多尝试 3 次，全部失败时返回 null
        val base = task.getPublishModel() ?: return null
        val publishModel = setupPublishModel(
            func = function,
            mediaFrom = media,
            base = base,
            priority = if (highPriority) 1000 else 0,
            task = task,
        )

        // Every exception other than cancellation is logged and retried at once, with no delay.
        // After three throwing attempts the function returns null.
        repeat(3) {
            try {
                // A null PriceAgent.instance gives a null price, which still returns on the first
                // attempt with price 0 and null originPrice instead of retrying.
                val price = PriceAgent.instance?.calculatePriceSync(
                    params = publishModel.toMap(),
                    extraFlattenParams = mapOf("isSDXL" to isSDXL),
                )
                return PriceModelCombine(
                    price = price?.actualPrice ?: 0,
                    originPrice = price?.originalPrice,
                    generateModel = publishModel,
                )
            } catch (e: Exception) {
                // Cancellation is rethrown before logging, so the enclosing coroutine stops rather
                // than spending the remaining attempts.
                if (e is CancellationException) throw e
                TrackerService.captureExceptionAndLog(
                    e,
                    "[GenerateViewModel] calcMoreFunctionPrice($publishModel)"
                )
            }
        }
        return null
    }
}
