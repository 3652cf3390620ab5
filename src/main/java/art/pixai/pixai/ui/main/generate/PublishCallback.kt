/*
 * Defines a publish callback lambda whose body ignores its id list, error, function, model and
 * params.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.vm.task.TaskIdBatchMediaId

val PublishCallback = { list: List<TaskIdBatchMediaId>, e: Throwable?, function: GenerateFunction, model: GenerateModel, params: GenerateExtraTrackParams? -> }
