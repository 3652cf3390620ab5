/*
 * Keeps the ordered list of task ids the task detail screen moves through, and sends delete or
 * cancel GraphQL mutations for a task. The list sits in a StateFlow that is replaced whole, so
 * collectors of taskIds see each new list, and its head is the task on screen. delete and cancel
 * run on viewModelScope and leave the list unchanged, so callers drop the head with removeTask
 * themselves.
 */
package art.pixai.pixai.ui.tasks.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.ui.helper.safeApiCall
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import io.zalvovio.graphql.model.CancelGenerationTaskMutation
import io.zalvovio.graphql.model.DeleteGenerationTaskMutation
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TaskControlVM : ViewModel() {

    private val _taskIds = MutableStateFlow<List<TaskIdBatchMediaId>>(emptyList())
    val taskIds = _taskIds.asStateFlow()

    /**
     * Null when the list is empty, which makes a later delete or cancel call with it a silent
     * no-op.
     */
    val firstIdOrNull get() = _taskIds.value.firstOrNull()?.taskId

    fun updateTaskIds(taskIds: List<TaskIdBatchMediaId>) {
        _taskIds.value = taskIds
    }

    /**
     * Drops the first id, the one the detail screen shows, when that task is gone.
     */
    fun removeTask() {
        // On an empty list drop(1) returns an empty list, so an extra call does not throw.
        _taskIds.value = _taskIds.value.drop(1)
    }

    fun delete(id: String?, callback: (Throwable?) -> Unit = {}) {
        // A null id returns before anything is launched, so the callback is never invoked.
        if (id == null) return
        viewModelScope.launch {
            safeApiCall(
                normalHandler = {
                    callback(null)
                },
                errorHandler = {
                    callback(it)
                }
            ) {
                GraphqlService.apolloClient.mutation(
                    DeleteGenerationTaskMutation(id)
                ).execute().getDataAssertNoErrorOrRuntimeException()?.deleteGenerationTask
            }
        }
    }

    fun cancel(id: String?, callback: (Throwable?) -> Unit = {}) {
        if (id == null) return
        viewModelScope.launch {
            safeApiCall(
                normalHandler = {
                    callback(null)
                },
                errorHandler = {
                    callback(it)
                }
            ) {
                GraphqlService.apolloClient.mutation(
                    CancelGenerationTaskMutation(id)
                ).execute().getDataAssertNoErrorOrRuntimeException()?.cancelGenerationTask
            }
        }
    }
}
