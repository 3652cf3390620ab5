/*
 * Holds the state of one artwork's detail screen and runs the network calls behind it. getArtwork
 * sets the shared artworkId and starts a load that queries the artwork and its generation task at
 * the same time, then publishes counts, loras, task and merged generation parameters to LiveData
 * and StateFlow observers. The like, delete and report actions reuse the same artworkId, so a load
 * (or at least an id) must be set before they are called. Every action reports its result through
 * an optional callback that gets null on success or the thrown error.
 */
package art.pixai.pixai.vm.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.ui.helper.getOutputParamsModel
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.helper.safeApiCall
import art.pixai.pixai.ui.main.image.ArtworkExternalParameters
import art.pixai.pixai.ui.main.image.ArtworkExtra
import io.zalvovio.graphql.model.DeleteArtworkMutation
import io.zalvovio.graphql.model.GetArtworkWithLorasQuery
import io.zalvovio.graphql.model.GetTaskOfArtworkQuery
import io.zalvovio.graphql.model.MarkArtworkMutation
import io.zalvovio.graphql.model.ReportMutation
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.fragment.ArtworkWithLorasBase
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.type.MarkType
import io.zalvovio.graphql.model.type.RefType
import io.zalvovio.graphql.model.type.ReportReason
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ImageDetailNativeVM : ViewModel() {
    /**
     * Id used by every query and mutation here; it stays empty until getArtwork is given an id.
     */
    var artworkId: String = ""

    private val _artwork = MutableLiveData<ArtworkBase?>(null)
    val artwork: LiveData<ArtworkBase?> = _artwork

    private val _artworkLoras = MutableStateFlow<List<ArtworkWithLorasBase.Lora>?>(null)
    val artworkLoras: Flow<List<ArtworkWithLorasBase.Lora>?> = _artworkLoras

    private val _loading = MutableStateFlow(false)
    val loading: Flow<Boolean> = _loading

    private val _videoLoading = MutableStateFlow(false)
    val videoLoading: Flow<Boolean> = _videoLoading

    /**
     * Pair of (liked by the current user, total like count); -1 marks a count that no load has
     * filled in yet.
     */
    private val _likeStatus = MutableLiveData<Pair<Boolean, Int>>(Pair(false, -1))
    val likeStatus: LiveData<Pair<Boolean, Int>> = _likeStatus

    /**
     * Starts at -1; both load handlers write real numbers or 0, never -1.
     */
    private val _commentCount = MutableLiveData<Int>(-1)
    val commentCount: LiveData<Int> = _commentCount

    private val _viewCount = MutableLiveData<Int>(-1)
    val viewCount: LiveData<Int> = _viewCount

    private val _task = MutableLiveData<TaskBase?>(null)
    val task: LiveData<TaskBase?> = _task

    private val _params = MutableLiveData<ArtworkExternalParameters?>(null)
    val param: LiveData<ArtworkExternalParameters?> = _params

    /**
     * True hides the negative-prompt section; recomputed after each load from the merged
     * parameters.
     */
    private val _hideNgPrompts = MutableLiveData<Boolean>(true)
    val hideNgPrompts: LiveData<Boolean> = _hideNgPrompts

    fun getArtwork(id: String? = null) {
        // A null id keeps the previous artworkId, so getArtwork() with no argument reloads the
        // same artwork.
        id?.let { artworkId = it }
        loadArtwork()
    }

    private fun loadArtwork() {
        viewModelScope.launch {
            _loading.emit(true)

            // Both queries are started with async before either is awaited, so they run
            // concurrently inside the same viewModelScope coroutine.
            val taskDeferred = async {
                safeApiCall(
                    normalHandler = {},
                    errorHandler = { e ->
                        TrackerService.captureExceptionAndLog(e, "Error occurred in [ImageDetailNativeVM] GetTaskOfArtworkQuery(artworkId= $artworkId)")
                        _task.value = null
                    },
                    apiCall = {
                        GraphqlService.apolloClient.query(GetTaskOfArtworkQuery(artworkId))
                            .execute()
                            .getDataAssertNoErrorOrRuntimeException()
                            .artwork?.task?.taskBase
                    },
                )
            }

            // The handlers here publish loras, like status and counts as soon as this query
            // settles, and turn loading off, before the task query may have finished. The artwork
            // itself is published only later, after both awaits.
            val artworkDeferred = async {
                safeApiCall(
                    normalHandler = {
                        val artwork = it?.artworkBase
                        _artworkLoras.emit(it?.loras)
                        _loading.emit(false)
                        _likeStatus.value = Pair(artwork?.liked ?: false, artwork?.likedCount ?: 0)
                        _commentCount.value = artwork?.commentCount ?: 0
                        _viewCount.value = artwork?.views ?: 0
                    },
                    errorHandler = { e ->
                        TrackerService.captureExceptionAndLog(e, "Error occurred in [ImageDetailNativeVM] GetArtworkQuery(id= $artworkId)")
                        _artwork.value = null
                        _artworkLoras.emit(null)
                        _likeStatus.value = Pair(false, 0)
                        _commentCount.value = 0
                        _viewCount.value = 0
                    },
                    apiCall = {
                        GraphqlService.apolloClient.query(GetArtworkWithLorasQuery(artworkId))
                            .execute()
                            .getDataAssertNoErrorOrRuntimeException()
                            .artwork?.artworkWithLorasBase
                    },
                )
            }

            // Awaiting both results before writing _artwork and _task means observers see the
            // artwork only once the task query has also settled. This write also replaces the null
            // set by the error handler.
            val task = taskDeferred.await()
            val artwork = artworkDeferred.await()?.artworkBase
            _artwork.value = artwork
            _task.value = task

            // Parameters come from three sources merged in two steps: the task's output detail
            // parameters with its publish model, then that result with the parameters stored in
            // the artwork's extra data.
            _params.value = ArtworkExternalParameters.merge(
                ArtworkExternalParameters.from(task.getOutputParamsModel()?.detailParameters),
                ArtworkExternalParameters.from(task.getPublishModel()),
            ).let { extraInfo ->
                val extra = ArtworkExtra.fromArtworkExtra(
                    artwork?.extra
                )
                // The size is rebuilt from the artwork media, e.g. width 512 and height 768 give
                // "512 x 768", or an empty string without media. extraParam is null when the extra
                // data or its external parameters are absent.
                val extraParam = extra?.externalParameters?.copy(size = artwork?.media?.mediaBase?.let {
                    "${it.width} x ${it.height}"
                } ?: "")
                ArtworkExternalParameters.merge(extraInfo, extraParam)
            }
            // Hidden when params are null or have no negative prompts; visible only when at least
            // one is present.
            _hideNgPrompts.value = _params.value?.negativePrompts.isNullOrEmpty()
            _loading.emit(false)
        }
    }

    /**
     * Separate from _loading, so video playback state does not affect the artwork load indicator.
     */
    fun updateVideoLoading(loading: Boolean) {
        _videoLoading.value = loading
    }

    /**
     * Optimistic toggle. The UI flips at once, e.g. (false, 4) becomes (true, 5), and the mutation
     * sends the new liked value. If the mutation throws, the saved pair (false, 4) is restored.
     */
    fun likeClick(
        likeCallback: (Throwable?) -> Unit = {},
    ) {
        viewModelScope.launch {
            // Falls back to (false, 0) only if the LiveData value is null. With the initial
            // (false, -1), a click before any load yields (true, 0).
            val oldLikeStatus = _likeStatus.value ?: Pair(false, 0)
            try {
                val isLiked = oldLikeStatus.first
                val likedCount = oldLikeStatus.second
                _likeStatus.value = Pair(!isLiked, likedCount + if (isLiked) -1 else 1)
                // The mutation result is read only so that a GraphQL error surfaces as an
                // exception and reaches the rollback below.
                GraphqlService.apolloClient.mutation(MarkArtworkMutation(artworkId, MarkType.LIKE, !isLiked))
                    .execute()
                    .getDataAssertNoErrorOrRuntimeException()
                    .markArtwork
                likeCallback(null)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "Error occurred in [ImageDetailLikeVM] likeClick(artworkId=$artworkId)")
                _likeStatus.value = oldLikeStatus
                likeCallback(e)
            }
        }
    }

    fun delete(
        onDeleteCallback: (Throwable?) -> Unit = {},
    ) {
        // No local state is cleared here; the caller decides what to do from the callback
        // argument.
        viewModelScope.launch {
            try {
                GraphqlService.apolloClient.mutation(
                    DeleteArtworkMutation(artworkId)
                )
                    .execute()
                    .getDataAssertNoErrorOrRuntimeException()
                    .deleteArtwork
                onDeleteCallback(null)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "Error occurred in [ImageDetailNativeVM] DeleteArtworkMutation(id = $artworkId)")
                onDeleteCallback(e)
            }
        }
    }

    /**
     * Reports the current artworkId as an ARTWORK reference; reportUser sends the same mutation
     * with RefType.USER and the given user id.
     */
    fun report(
        reportReason: ReportReason,
        reportCallback: (Throwable?) -> Unit = {},
    ) {
        viewModelScope.launch {
            safeApiCall(
                normalHandler = { reportCallback(null) },
                errorHandler = { e ->
                    TrackerService.captureExceptionAndLog(e, "[ImageDetailNativeVM] report artworkId = $artworkId")
                    reportCallback(e)
                },
                apiCall = {
                    GraphqlService.apolloClient.mutation(
                        ReportMutation(artworkId, RefType.ARTWORK, reportReason)
                    ).execute()
                    .getDataAssertNoErrorOrRuntimeException()
                    .report
                }
            )
        }
    }

    /**
     * Independent of artworkId: only the passed userId is reported, though the artwork's id is not
     * logged here.
     */
    fun reportUser(
        userId: String,
        reportReason: ReportReason,
        reportCallback: (Throwable?) -> Unit = {},
    ) {
        viewModelScope.launch {
            safeApiCall(
                normalHandler = { reportCallback(null) },
                errorHandler = { e ->
                    TrackerService.captureExceptionAndLog(e, "[ImageDetailNativeVM] report userId = $userId")
                    reportCallback(e)
                },
                apiCall = {
                    GraphqlService.apolloClient.mutation(
                        ReportMutation(userId, RefType.USER, reportReason)
                    ).execute()
                        .getDataAssertNoErrorOrRuntimeException()
                        .report
                }
            )
        }
    }
}
