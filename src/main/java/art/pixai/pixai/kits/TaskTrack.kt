/*
 * Captures a task's generation settings as a flat record and copies them into an analytics
 * property map. fromTaskBase builds the record from a TaskBase and the publish model it yields.
 * addToMap then writes the record into a map the caller owns.
 */
package art.pixai.pixai.kits

import art.pixai.pixai.ui.helper.batchSize
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.helper.useControlNet
import art.pixai.pixai.ui.helper.useHires
import art.pixai.pixai.ui.helper.useI2i
import art.pixai.pixai.ui.helper.useImageEnhance
import art.pixai.pixai.ui.helper.useLora
import art.pixai.pixai.ui.helper.useUpscale
import io.zalvovio.graphql.model.fragment.TaskBase

data class TaskTrack(
    val batchSize:Int,
    val useI2i:Boolean,
    val useLoRA:Boolean,
    val useControlNet:Boolean,
    val useHires:Boolean,
    val useUpscale:Boolean,
    val useImageEnhance:Boolean,
    val modelName:String?,
    val modelId:String?,
    val currentTaskId:String?
) {

    /**
     * Writes the ten fields under fixed keys into the given map and returns that same map
     * instance. Any key already present is overwritten, which lets callers chain several track
     * objects into one map.
     */
    fun addToMap(map:MutableMap<String,Any?>): Map<String,Any?> =
        map.apply {
            put("batchSize",batchSize)
            put("useI2i",useI2i)
            put("useLoRA",useLoRA)
            put("useControlNet",useControlNet)
            put("useHires",useHires)
            put("useUpscale",useUpscale)
            put("useImageEnhance",useImageEnhance)
            put("modelName",modelName)
            put("modelId",modelId)
            put("currentTaskId",currentTaskId)
        }

    companion object {
        /**
         * Batch size is read from the task itself, and every other flag comes from the one publish
         * model fetched at the start. currentTaskId is not derived from the task, so it stays null
         * unless the caller passes it.
         */
        fun fromTaskBase(taskBase:TaskBase,currentTaskId: String?=null): TaskTrack {
            val generateModel = taskBase.getPublishModel()
            return TaskTrack(
                batchSize = taskBase.batchSize(),
                useI2i = generateModel.useI2i(),
                useLoRA = generateModel.useLora(),
                useControlNet = generateModel.useControlNet(),
                useHires = generateModel.useHires(),
                useUpscale = generateModel.useUpscale(),
                useImageEnhance = generateModel.useImageEnhance(),
                modelName = generateModel?.model,
                modelId = generateModel?.modelId,
                currentTaskId=currentTaskId,
            )
        }
    }


}
