/*
 * Accepts an inpaint publish result and ignores it.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.vm.task.TaskIdBatchMediaId

/**
 * Has the same function type as the publishCallback of inpaintPublish.
 */
object InpaintPublishNoop : (TaskIdBatchMediaId?, Throwable?, GenerateFunction, GenerateModel) -> Unit {
    override fun invoke(
        p1: TaskIdBatchMediaId?,
        p2: Throwable?,
        p3: GenerateFunction,
        p4: GenerateModel
    ) = Unit
}
