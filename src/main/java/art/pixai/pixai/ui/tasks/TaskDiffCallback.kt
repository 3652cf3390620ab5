/*
 * Diffs task lists: tasks with the same id are the same item, and a row is rebound only when
 * whole-object equality fails.
 */
package art.pixai.pixai.ui.tasks

import androidx.recyclerview.widget.DiffUtil
import io.zalvovio.graphql.model.fragment.TaskBase

object TaskDiffCallback : DiffUtil.ItemCallback<TaskBase>() {
    override fun areItemsTheSame(oldItem: TaskBase, newItem: TaskBase): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TaskBase, newItem: TaskBase): Boolean {
        return oldItem == newItem
    }
}
