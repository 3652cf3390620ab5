/*
 * Loads one artwork through a GraphQL query and exposes it as a lazily started state flow. Chapter
 * content and like data are derived from that flow by mapping each UI state. The artwork id and a
 * refresh trigger are kept in the SavedStateHandle, and writing either key restarts the load while
 * transformLatest cancels any load still running. A successful load also stores the manga id that
 * the like and report mutations read, so those calls belong after the artwork has loaded; before
 * that they fall back to an empty string.
 */
package art.pixai.pixai.ui.detail.manga

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import art.pixai.pixai.kits.EmitTrigger
import art.pixai.pixai.model.MangaContent
import art.pixai.pixai.ui.base.UiState
import art.pixai.pixai.ui.helper.getChapterContent
import art.pixai.pixai.ui.helper.getMangaId
import art.pixai.pixai.ui.helper.safeApiCall
import art.pixai.pixai.ui.helper.safeApiCallSuspend

import io.zalvovio.graphql.model.GetArtworkQuery
import io.zalvovio.graphql.model.MarkMangaMutation
import io.zalvovio.graphql.model.ReportMutation
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.type.MarkType
import io.zalvovio.graphql.model.type.RefType
import io.zalvovio.graphql.model.type.ReportReason
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class MangaVM(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Written only when an artwork load succeeds, so it stays null until then and becomes null if
     * the loaded artwork yields no manga id.
     */
    var mangaId: String? = null

    @OptIn(ExperimentalCoroutinesApi::class)
    val artworkState: StateFlow<UiState<ArtworkBase>> =
        combine(
            savedStateHandle.getStateFlow<String?>(ARGS_ARTWORK_ID, null),
            savedStateHandle.getStateFlow(ARGS_EMITTER, EmitTrigger())
        ) { id: String?, _ ->
            id
        }
            .transformLatest { artworkId ->
                emit(UiState.loading())
                // The id is null until setArtworkId is called, so this emits an error and sends no
                // query.
                if (artworkId == null) {
                    emit(UiState.error(Throwable("No artwork id")))
                    return@transformLatest
                }
                val (error, data) = safeApiCallSuspend {
                    val response = GraphqlService.apolloClient
                        .query(GetArtworkQuery(artworkId))
                        .execute()
                    // A response with no artwork gives success with null data rather than an
                    // error.
                    return@safeApiCallSuspend response.getDataAssertNoErrorOrRuntimeException().artwork?.artworkBase
                }
                if (error == null) {
                    mangaId = data?.getMangaId()
                    emit(UiState.success(data))
                } else {
                    emit(UiState.error(error))
                }
            }
            .stateIn(
                viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = UiState.idle()
            )

    /**
     * Mapped from artworkState, so no second request is made for chapter content or like data.
     */
    val mangaChapterState: StateFlow<UiState<MangaContent?>> = artworkState.map { state ->
        state.map { it.getChapterContent() }
    }
        .stateIn(viewModelScope, started = SharingStarted.Lazily, initialValue = UiState.idle())


    val mangaLikeState: StateFlow<UiState<MangaWithLikeWrapper?>> = artworkState.map { state ->
        state.map { MangaWithLikeWrapper.buildFromMangaBase(it.manga?.mangaWithFirstChapter?.mangaBase) }
    }
        .stateIn(viewModelScope, started = SharingStarted.Lazily, initialValue = UiState.idle())

    fun setArtworkId(id: String) {
        savedStateHandle[ARGS_ARTWORK_ID] = id
    }

    fun refresh() {
        savedStateHandle[ARGS_EMITTER] = EmitTrigger()
    }

    /**
     * Sends the opposite of currentLike as the new value and passes the error, or null, to the
     * callback; mangaLikeState is not updated here.
     */
    fun likeClick(currentLike: Boolean, callback: (Throwable?) -> Unit = {}) {
        viewModelScope.launch {
            val (error, _) = safeApiCallSuspend {
                val response = GraphqlService.apolloClient
                    .mutation(MarkMangaMutation(mangaId ?: "", MarkType.LIKE, !currentLike))
                    .execute()
                return@safeApiCallSuspend response.getDataAssertNoErrorOrRuntimeException().markManga
            }
            callback.invoke(error)
        }
    }

    /**
     * Unlike likeClick, a failure is also sent to the tracker with the manga id before the
     * callback runs.
     */
    fun report(reportReason: ReportReason, reportCallback: (Throwable?) -> Unit = {}) {
        viewModelScope.launch {
            safeApiCall(
                normalHandler = {
                    reportCallback.invoke(null)
                },
                errorHandler = { error ->
                    TrackerService.captureExceptionAndLog(
                        error,
                        "[ImageDetailNativeVM] report mangaId = $mangaId"
                    )
                    reportCallback.invoke(error)
                }
            ) {
                val response = GraphqlService.apolloClient
                    .mutation(ReportMutation(mangaId ?: "", RefType.MANGA, reportReason))
                    .execute()
                return@safeApiCall response.getDataAssertNoErrorOrRuntimeException().report
            }
        }
    }

    companion object {
        private const val TAG = "MangaVM"
        /**
         * Saved state is restored under this string, so changing it drops any id saved under the
         * old key.
         */
        private const val ARGS_ARTWORK_ID = "args_manga_id"
        private const val ARGS_EMITTER = "args_emitter"
    }
}
