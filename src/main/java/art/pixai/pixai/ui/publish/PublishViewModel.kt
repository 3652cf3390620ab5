/*
 * Loads one generation task over GraphQL, publishes it as an artwork, edits an existing artwork,
 * deletes a task and fetches queue statistics. Each action runs in its own coroutine in
 * viewModelScope, so it is cancelled when the ViewModel is cleared. Results reach the UI either
 * through the state flows or through the caller's callback. getInfo stores taskId, which publish
 * always uses and delete falls back to, so getInfo must run before those calls.
 */
package art.pixai.pixai.ui.publish

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Optional
import com.blankj.utilcode.util.LogUtils
import art.pixai.pixai.ui.helper.recommendType
import art.pixai.pixai.ui.helper.optInt
import io.zalvovio.graphql.model.CreateArtworkFromTaskMutation
import io.zalvovio.graphql.model.DeleteGenerationTaskMutation
import io.zalvovio.graphql.model.GetTaskByIdQuery
import io.zalvovio.graphql.model.GetTaskStatisticsQuery
import io.zalvovio.graphql.model.UpsertArtworkMutation
import io.zalvovio.graphql.model.fragment.TagWithRoot
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.type.CreateArtworkFromTaskOption
import io.zalvovio.graphql.model.type.UpsertArtworkInput
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PublishViewModel: ViewModel() {
    /**
     * Written by getInfo or set directly by the caller, and read later by publish and by delete
     * when it is given no id.
     */
    var taskId: String = ""

    private val _task = MutableStateFlow<TaskBase?>(null)
    val task: Flow<TaskBase?> = _task

    /**
     * Becomes true only when a task was loaded and its status is "running" or "waiting"; a failed
     * load leaves the previous value in place.
     */
    private val _needLoad = MutableStateFlow(false)
    val needLoad: Flow<Boolean> = _needLoad

    /**
     * Stays null until getTaskStatics succeeds, and goes back to null when a later fetch fails.
     */
    private val _taskStatics = MutableStateFlow<GetTaskStatisticsQuery.TaskStatistics?>(null)
    val taskStatics: Flow<GetTaskStatisticsQuery.TaskStatistics?> = _taskStatics

    fun getInfo(taskId: String) {
        this.taskId = taskId

        viewModelScope.launch {
            var task: TaskBase? = null
            try {
                // Any exception from the request or from an error response lands in the catch
                // below.
                val data = GraphqlService.apolloClient.query(GetTaskByIdQuery(taskId)).execute().getDataAssertNoErrorOrRuntimeException()
                task = data.task?.taskBase
                _task.emit(task)
                // Task is still being generated
                _needLoad.emit(task != null && (task.status == "running" || task.status == "waiting"))
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(
                    e,
                    "Error occurred in [PublishViewModel] GetTaskByIdQuery($taskId)"
                )
                // Because StateFlow ignores equal values, emitting null while the task is already
                // null does not notify collectors again.
                _task.emit(null)
            }
        }
    }

    fun publish(
        title: String?,
        desc: String? = null,
        tags: List<TagWithRoot>?,
        nsfw: Boolean,
        hidePrompt: Boolean,
        isPrivate: Boolean,
        mediaIndex: Int = -1,
        onPublishFinish: (String?) -> Unit = { }
    ) {
        viewModelScope.launch {
            try {
                val tagNames = tags?.map { it.tagBase.name }
                // The map is never null, so presentIfNotNull always sends it, even when it is
                // empty.
                val extra = mutableMapOf<String, Any>()
                desc?.let { extra["description"] = it }
                // Only the first matching tag counts. For example, with tags [A (recommendType
                // "contest", cid 12), B], extra becomes {challenge: 12}.
                val contest = tags?.find { it.tagBase.recommendType?.uppercase() == "CONTEST" }
                contest?.let { extra["challenge"] = contest.tagBase.extra.optInt("cid") }
                // The default mediaIndex of -1 leaves opt absent, while an index of 0 or more
                // sends it inside CreateArtworkFromTaskOption.
                val data =
                    GraphqlService.apolloClient.mutation(
                        CreateArtworkFromTaskMutation(
                            taskId = taskId,
                            input = Optional.present(
                                UpsertArtworkInput(
                                    title = Optional.presentIfNotNull(title),
                                    tags = Optional.presentIfNotNull(tagNames),
                                    isNsfw = Optional.present(nsfw),
                                    hidePrompts = Optional.present(hidePrompt),
                                    isPrivate = Optional.present(isPrivate),
                                    extra = Optional.presentIfNotNull(extra),
                                )
                            ),
                            opt = Optional.presentIfNotNull(
                                if (mediaIndex >= 0)
                                    CreateArtworkFromTaskOption(Optional.presentIfNotNull(mediaIndex))
                                else
                                    null
                            )
                        ))
                        .execute()
                        .getDataAssertNoErrorOrRuntimeException()
                // The id is null if the response has no artwork, so the caller gets null here and
                // on failure and cannot tell the two apart.
                val artworkId = data.createArtworkFromTask?.artworkBase?.id
                onPublishFinish(artworkId)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(
                    e,
                    "[PublishViewModel] publish failed with input = { title = $title , tags = $tags, nsfw = $nsfw, hidePrompt = $hidePrompt}"
                )
                onPublishFinish(null)
            }
        }
    }

    fun upsert(
        artworkId: String,
        title: String,
        tags: List<String>?,
        hidePrompt: Boolean,
        isNsfw: Boolean,
        isPrivate: Boolean,
        callback: (Throwable?) -> Unit = { }
    ) {
        viewModelScope.launch {
            try {
                // The title is always sent and tags only when non-null; description and extra are
                // not part of this input.
                GraphqlService.apolloClient.mutation(
                    UpsertArtworkMutation(
                        input = UpsertArtworkInput(
                            title = Optional.present(title),
                            tags = Optional.presentIfNotNull(tags),
                            hidePrompts = Optional.present(hidePrompt),
                            isNsfw = Optional.present(isNsfw),
                            isPrivate = Optional.present(isPrivate),
                        ),
                        id = Optional.present(artworkId)
                    )
                ).execute().getDataAssertNoErrorOrRuntimeException()
                callback(null)
            } catch (e: Exception) {
                // The callback runs before the tracker report, the reverse of the order in delete.
                callback(e)
                TrackerService.captureExceptionAndLog(
                    e,
                    "[PublishViewModel] upsert"
                )
            }
        }
    }

    fun delete(taskId: String? = null, callback: (Throwable?) -> Unit = { }) {
        viewModelScope.launch {
            try {
                // An explicit taskId overrides the one stored by getInfo.
                GraphqlService.apolloClient.mutation(
                    DeleteGenerationTaskMutation(taskId ?: this@PublishViewModel.taskId)
                ).execute().getDataAssertNoErrorOrRuntimeException()
                callback(null)
            } catch (e: Exception) {
                LogUtils.e(e)
                TrackerService.captureExceptionAndLog(
                    e,
                    "[PublishViewModel] DeleteGenerationTaskMutation(id = ${taskId ?: this@PublishViewModel.taskId})"
                )
                callback(e)
            }
        }
    }

    fun getTaskStatics(task: TaskBase) {
        viewModelScope.launch {
            try {
                // A missing priority is sent as 0, and the model argument is left absent when the
                // task has no type or model.
                val taskStatistics = GraphqlService.apolloClient.query(GetTaskStatisticsQuery(task.priority ?: 0, Optional.presentIfNotNull(task.type?.model)))
                    .execute()
                    .getDataAssertNoErrorOrRuntimeException()
                    .taskStatistics
                _taskStatics.emit(taskStatistics)
            } catch (e: Exception) {
                // Unlike the other calls, this failure is not reported to TrackerService; it only
                // clears the statistics.
                _taskStatics.emit(null)
            }
        }
    }
}
