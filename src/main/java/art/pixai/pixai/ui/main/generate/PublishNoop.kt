/*
 * Ignores a publish result carrying a list of task ids, an error, the function, the model and
 * optional tracking parameters.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.vm.task.TaskIdBatchMediaId

object PublishNoop :
    (List<TaskIdBatchMediaId>, Throwable?, GenerateFunction, GenerateModel, GenerateExtraTrackParams?) -> Unit {
    override fun invoke(
        p1: List<TaskIdBatchMediaId>,
        p2: Throwable?,
        p3: GenerateFunction,
        p4: GenerateModel,
        p5: GenerateExtraTrackParams?
    ) = Unit
}
