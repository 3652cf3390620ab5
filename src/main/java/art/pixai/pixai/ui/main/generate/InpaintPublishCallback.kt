/*
 * Defines an inpaint publish callback lambda whose body ignores all four arguments.
 */
package art.pixai.pixai.ui.main.generate

import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.vm.task.TaskIdBatchMediaId

val InpaintPublishCallback = { id: TaskIdBatchMediaId?, e: Throwable?, function: GenerateFunction, model: GenerateModel -> }
