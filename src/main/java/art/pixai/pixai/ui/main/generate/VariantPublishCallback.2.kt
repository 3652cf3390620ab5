package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.vm.task.TaskIdBatchMediaId

// Intentionally does nothing.
internal object VariantPublishCallback :
    ((List<TaskIdBatchMediaId>, Throwable?, GenerateFunction, GenerateModel) -> Unit) {
    /**
     * All four arguments are ignored, including any error, so a publish result has no effect here.
     */
    override fun invoke(
        p1: List<TaskIdBatchMediaId>,
        p2: Throwable?,
        p3: GenerateFunction,
        p4: GenerateModel
    ) {
    }
}
