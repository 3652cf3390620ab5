/*
 * Polls a set of generation tasks through a GraphQL query and exposes the results as a flat list
 * of per-media rows in a StateFlow. track cancels any earlier polling job, clears the list, then
 * each round queries every task in turn, rebuilds the rows through addToTaskList and waits a
 * growing interval, until every tracked task reports completed. updatePublish rewrites one row of
 * the current list to mark it as locally published, and cancel stops the polling. mainJob and
 * jobDelay are the state shared between these calls.
 */
package art.pixai.pixai.vm.task

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import art.pixai.pixai.kits.getMediaById
import art.pixai.pixai.ui.helper.TaskStatus
import art.pixai.pixai.ui.helper.baseMediaId
import art.pixai.pixai.ui.helper.getOutputParamsModel
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.helper.isPublish
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId

import com.orhanobut.logger.Logger

import io.zalvovio.graphql.model.GetTaskByIdQuery
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

import java.util.concurrent.CancellationException

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TaskViewModel: ViewModel() {

    private var mainJob: Job? = null

    /**
     * Poll interval in seconds. It is reset to 5 on each track call and raised by 5 before every
     * wait, so the waits run 10, 15, 20, 25, 30 and then stay at 30.
     */
    private var jobDelay = 5

    /**
     * 正在跟踪的task
     */
    private val _taskList = MutableStateFlow<List<TaskCombineMediaId>>(listOf())
    val taskList = _taskList.asStateFlow()

    fun track(tasks: List<TaskIdBatchMediaId?>) {
        // Null entries are dropped here, and the loop's finish check compares against this
        // filtered size.
        val taskNN = tasks.filterNotNull()
        // Cancelling the older loop keeps two polling loops from alternately emitting rows for
        // different task sets.
        mainJob?.cancel(CancellationException())
        mainJob = viewModelScope.launch {
            // clear all
            jobDelay = 5
            // Emitting an empty list first keeps the previous task set's rows from showing while
            // the first round runs.
            _taskList.emit(listOf())
            val finishTaskList = ArrayList<String>()
            do {
                Logger.i("[TaskViewModel] running taskNN.size = ${taskNN.size}, finishTaskList.size = ${finishTaskList.size}")
                // Rows are rebuilt from scratch each round and emitted once, at the end, so
                // observers never see a half-built round.
                val taskList = ArrayList<TaskCombineMediaId>()
                taskNN.forEach { (batchTaskId, trackMediaId) ->
                    try {
                        val response = GraphqlService.apolloClient.query(
                            GetTaskByIdQuery(
                                batchTaskId
                            )
                        ).execute()
                        // A null task adds no rows and is never counted as finished, so the loop
                        // keeps polling while it stays null.
                        val taskBase = response.getDataAssertNoErrorOrRuntimeException().task?.taskBase
                        if (taskBase != null) {
                            addToTaskList(taskList, taskBase, trackMediaId = trackMediaId)
                        }
                        val status = TaskStatus.fromString(taskBase?.status)
                        if (taskBase != null && status.completed()) {
                            // Each completed id is counted once, so a task seen as completed over
                            // several rounds does not inflate the count.
                            if (!finishTaskList.contains(taskBase.id))
                                finishTaskList.add(taskBase.id)
                        }
                    } catch (e: Exception) {
                        // Cancellation must propagate so that cancel() or a new track call really
                        // ends the loop. Any other error is logged and that task simply
                        // contributes no rows this round.
                        if (e is CancellationException) throw e
                        if (e !is CancellationException) {
                            TrackerService.captureExceptionAndLog(
                                e,
                                "[TaskViewModel] GetTaskByIdQuery($batchTaskId) error\n")
                        }
                    }
                }
                _taskList.emit(taskList)
                // 轮询间隔每次增加5秒，最多到30秒
                if (jobDelay < 30) {
                    jobDelay += 5
                }
                // The loop breaks once the count of completed ids reaches the number of non-null
                // entries. Otherwise it waits and polls again.
                if (finishTaskList.size < taskNN.size) {
                    delay(jobDelay.toDuration(DurationUnit.SECONDS))
                } else {
                    break
                }
            } while (true)
        }
    }

    /**
     * Only the first row whose mediaId matches and whose task is not already published is
     * targeted. If there is no such row, nothing is emitted.
     */
    fun updatePublish(mediaId: String?) {
        viewModelScope.launch {
            val currentList = _taskList.value
            val newList = ArrayList<TaskCombineMediaId>()
            val firstOrNull = currentList.firstOrNull {
                it.mediaId == mediaId && !it.taskBase.isPublish(mediaId = mediaId)
            }
            firstOrNull?.let {
                currentList.forEach {  tcm ->
                    if (firstOrNull == tcm) {
                        // The comparison uses equals, so every row equal to the match gets the
                        // overrideLocalPublish copy, not just the first one.
                        newList.add(firstOrNull.copy(overrideLocalPublish = true))
                    } else {
                        newList.add(tcm)
                    }
                }
                _taskList.emit(newList)
            }
        }
    }

    fun cancel() {
        mainJob?.cancel(CancellationException())
    }

    private suspend fun addToTaskList(
        taskList: MutableList<TaskCombineMediaId>,
        task: TaskBase,
        trackMediaId: String?
    ) {
        val outputParams = task.getOutputParamsModel()
        // With no output params, the rows come from the publish model's batchSize, which defaults
        // to 1.
        if (null == outputParams) {
            val publishModel = task.getPublishModel()
            val batchSize = publishModel?.batchSize ?: 1
            if (batchSize > 1) {
                val combinedTask = TaskCombineMediaId(
                    taskBase = task,
                    isBatch = true
                )
                // The same placeholder object is added once per batch slot. For example, batchSize
                // 4 yields four identical rows.
                for (i in 0 until batchSize) {
                    taskList.add(combinedTask)
                }
            } else {
                val mediaId = task.baseMediaId()
                taskList.add(
                    TaskCombineMediaId(
                        mediaId = mediaId,
                        seed = task.getOutputParamsModel()?.detailParameters?.seed,
                        mediaBase = task.media?.mediaBase,
                        taskBase = task))
            }
        } else {
            val batchMedias = outputParams.batch
            if (null != batchMedias && batchMedias.isNotEmpty()) {
                // One row is added per batch output. A null trackMediaId keeps all of them, and so
                // does tracking the task's base media id. Any other id keeps only the matching
                // output.
                batchMedias.forEachIndexed { index, mediaBase ->
                    if (trackMediaId == null || trackMediaId == mediaBase.mediaId || trackMediaId == task.baseMediaId()) {
                        taskList.add(TaskCombineMediaId(
                            mediaId = mediaBase.mediaId,
                            seed = mediaBase.seed,
                            mediaBase = getMediaById(mediaBase.mediaId),
                            isBatch = true,
                            taskBase = task,
                            indexOfBatch = index))
                    }
                }
                // The base-media row is only added when trackMediaId equals baseMediaId(). It goes
                // in at index 0, ahead of the batch rows.
                if (trackMediaId != task.baseMediaId()) {
                    return@addToTaskList
                }
                taskList.add(0, TaskCombineMediaId(
                    mediaId = task.baseMediaId(),
                    seed = outputParams.detailParameters?.seed,
                    mediaBase = getMediaById(task.baseMediaId()),
                    isBatch = false,
                    taskBase = task))
            } else {
                // With an empty or missing batch, the task yields a single row for the output's
                // own mediaId.
                taskList.add(TaskCombineMediaId(
                    mediaId = outputParams.mediaId,
                    seed = outputParams.detailParameters?.seed,
                    mediaBase = getMediaById(outputParams.mediaId),
                    taskBase = task))
            }
        }
    }
}
