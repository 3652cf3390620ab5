/*
 * Pairs a task id with an optional media id to track, builds lists of such pairs from raw ids or a
 * task, and converts the lists to and from JSON with Gson.
 */
package art.pixai.pixai.vm.task

import art.pixai.pixai.ui.helper.baseMediaId
import art.pixai.pixai.ui.helper.batchSize
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.zalvovio.graphql.model.fragment.TaskBase

data class TaskIdBatchMediaId(
    val taskId: String,
    val trackMediaId: String? = null,
) {

    companion object {
        /**
         * Keeps positions, so a null id stays null: ["a", null] becomes [pair("a"), null].
         */
        fun fromStringList(list: List<String?>): List<TaskIdBatchMediaId?> {
            return list.map { taskId ->
                taskId?.let { TaskIdBatchMediaId(it, null) }
            }
        }

        fun fromTaskId(taskId: String):List<TaskIdBatchMediaId> {
            return listOf(TaskIdBatchMediaId(taskId))
        }

        fun trackByTask(task: TaskBase?): List<TaskIdBatchMediaId> {
            if (task == null) {
                return emptyList()
            }
            val taskId = task.id
            val baseMediaId = task.baseMediaId()
            // Only a batch size of exactly 3 sets a tracked media id; a size of 1 or 4 leaves it
            // null.
            val trackMediaId = if (task.batchSize() == 3) baseMediaId else  null
            return listOf(TaskIdBatchMediaId(taskId, trackMediaId))
        }

        fun listToJson(list: List<TaskIdBatchMediaId>): String {
            return Gson().toJson(list)
        }

        fun jsonToList(json: String?): List<TaskIdBatchMediaId> {
            val gson = Gson()
            // Builds the generic List<TaskIdBatchMediaId> type so Gson creates instances of this
            // class rather than maps.
            val type = TypeToken.getParameterized(List::class.java, TaskIdBatchMediaId::class.java).type
            return gson.fromJson(json, type)
        }
    }
}
