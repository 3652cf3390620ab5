/*
 * Maps task status strings from the server model to a fixed set of states, then to display text
 * and to the task-detail menu choice. fromString and the taskStatus extension parse, toDisplay
 * localizes, and completed and toMenuType classify.
 */
package art.pixai.pixai.ui.helper

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.tasks.detail.TaskDetailMenuVM
import io.zalvovio.graphql.model.fragment.TaskBase

enum class TaskStatus(val value: String) {
    WAITING("waiting"),
    RUNNING("running"),
    GENERATING("generating"),
    IN_QUEUE("in queue"),
    CANCELLED("cancelled"),
    FAILED("failed"),
    COMPLETED("completed"),
    UNKNOWN("unknown"),
    ;

    companion object {
        /**
         * Matching ignores case, and null or any unlisted string gives UNKNOWN, so "In Queue"
         * becomes IN_QUEUE.
         */
        fun fromString(statusValue: String?): TaskStatus = when (statusValue?.lowercase()) {
            "waiting" -> WAITING
            "running" -> RUNNING
            "generating" -> GENERATING
            "in queue" -> IN_QUEUE
            "cancelled" -> CANCELLED
            "failed" -> FAILED
            "completed" -> COMPLETED
            else -> UNKNOWN
        }
    }

    @Composable
    fun toDisplay(display: String? = null): String? {
        return when (this) {
            WAITING -> stringResource(R.string.status_waiting)
            RUNNING -> stringResource(R.string.status_running)
            CANCELLED -> stringResource(R.string.status_cancelled)
            FAILED -> stringResource(R.string.status_failed)
            COMPLETED -> stringResource(R.string.status_completed)
            else -> display ?: value
        }
    }

    /**
     * Same mapping as the composable overload, for callers outside composition that hold a
     * Context.
     */
    fun toDisplay(context: Context, fallbackDisplay: String? = null): String? {
        return when (this) {
            WAITING -> context.getString(R.string.status_waiting)
            RUNNING -> context.getString(R.string.status_running)
            CANCELLED -> context.getString(R.string.status_cancelled)
            FAILED -> context.getString(R.string.status_failed)
            COMPLETED -> context.getString(R.string.status_completed)
            else -> fallbackDisplay ?: value
        }
    }

    // True once the task has left every pending state (waiting, running, generating, queued).
    fun completed() = this != WAITING && this != RUNNING && this != GENERATING && this != IN_QUEUE

    /** The task-detail menu for one's own task: cancel while pending, delete once finished. */
    fun toMenuType(): TaskDetailMenuVM.MenuType = when {
        // Checked before completed(), which is also true for UNKNOWN and would otherwise yield
        // DELETE.
        this == UNKNOWN -> TaskDetailMenuVM.MenuType.UNKNOWN
        completed() -> TaskDetailMenuVM.MenuType.DELETE
        else -> TaskDetailMenuVM.MenuType.CANCEL
    }
}

/**
 * A null task gives null, while a task with a null status gives UNKNOWN.
 */
val TaskBase?.taskStatus: TaskStatus?
    get() = this?.let { TaskStatus.fromString(it.status) }
