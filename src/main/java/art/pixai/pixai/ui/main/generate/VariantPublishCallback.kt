/*
 * Singleton callback taking task and batch media ids, an optional error, a generate function and a
 * model; it discards every argument.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.vm.task.TaskIdBatchMediaId

internal object VariantPublishCallback :
    (List<TaskIdBatchMediaId>, Throwable?, GenerateFunction, GenerateModel) -> Unit {

    override fun invoke(
        list: List<TaskIdBatchMediaId>,
        error: Throwable?,
        function: GenerateFunction,
        model: GenerateModel
    ) {
        //don't do anything
    }
}
