/*
 * Holds one generated media item with its task, seed, batch position and publish override, and
 * lets a RecyclerView adapter diff lists of these items. Identity is judged by mediaId alone,
 * while content equality uses the data-class equals across every field. toJson serialises the
 * whole item, nested fragments included, with Gson.
 */
package art.pixai.pixai.ui.main.generate.result

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.Gson
import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.graphql.model.fragment.TaskBase

data class TaskCombineMediaId(
    val mediaId: String? = null,
    val seed: String? = null,
    val mediaBase: MediaBase? = null,
    val indexOfBatch: Int = -1,
    val isBatch: Boolean = false, //是否批送
    val taskBase: TaskBase?,
    val overrideLocalPublish: Boolean? = null ,//是否覆盖本地publish配置
) {
    companion object Diff : DiffUtil.ItemCallback<TaskCombineMediaId>() {
        override fun areItemsTheSame(
            oldItem: TaskCombineMediaId,
            newItem: TaskCombineMediaId,
        ): Boolean {
            // Two items whose mediaId is null both count as the same item.
            return oldItem.mediaId == newItem.mediaId
        }

        override fun areContentsTheSame(
            oldItem: TaskCombineMediaId,
            newItem: TaskCombineMediaId,
        ): Boolean {
            return oldItem == newItem
        }
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }
}
