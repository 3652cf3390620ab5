/*
 * Loads one artwork by id over GraphQL for a detail screen and exposes the result, a loading flag,
 * the last load error and an edit-popup flag as flows. getArtwork stores the id in artworkId,
 * which retry, delete and report all reuse, so those calls act on whichever artwork was loaded
 * last. Each new load cancels an unfinished earlier one, while delete and report answer through
 * assignable callbacks instead of flows.
 */
package art.pixai.pixai.ui.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.orhanobut.logger.Logger
import io.zalvovio.graphql.model.DeleteArtworkMutation
import io.zalvovio.graphql.model.GetArtworkQuery
import io.zalvovio.graphql.model.ReportMutation
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.type.RefType
import io.zalvovio.graphql.model.type.ReportReason
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ImageDetailViewModel : ViewModel() {
    private val _artwork = MutableStateFlow<ArtworkBase?>(null)
    private val _needPopEdit = MutableStateFlow(false)
    private val _artworkError = MutableStateFlow<Exception?>(null)
    private val _loading = MutableStateFlow(false)

    /**
     * Overwritten at the start of every load, even one that later fails, so the mutations below
     * target the most recently requested id.
     */
    var artworkId = ""
    private var artworkJob: Job? = null

    val artwork: Flow<ArtworkBase?>
        get() = _artwork

    val needPopEdit: Flow<Boolean>
        get() = _needPopEdit

    val artworkError: Flow<Exception?>
        get() = _artworkError

    val loading: Flow<Boolean>
        get() = _loading

    fun getArtwork(id: String, useLoad: Boolean = false, isAutoPublish: Boolean = false) {
        artworkId = id
        Logger.w("getArtwork useLoad = $useLoad, isAutoPublish = $isAutoPublish")
        // A null job or an unfinished one passes this check; cancelling a null job is skipped by
        // the safe call.
        if (artworkJob?.isCompleted != true) {
            artworkJob?.cancel(CancellationException())
        }
        artworkJob = viewModelScope.launch {
            // The old error is cleared and loading raised before the query, so the screen never
            // shows a stale error beside a new spinner.
            _artworkError.emit(null)
            _loading.emit(true)
            try {
                val artwork =
                    GraphqlService.apolloClient.query(GetArtworkQuery(artworkId)).execute()
                        .getDataAssertNoErrorOrRuntimeException()
                _artwork.emit(artwork.artwork?.artworkBase)
                // True only when both flags are set; for example, useLoad = true with
                // isAutoPublish = false emits false.
                _needPopEdit.emit(useLoad && isAutoPublish)
            } catch (e: Exception) {
                // A superseded or cleared load ends here without publishing an error, so the
                // screen shows no failure for a request that was cancelled. The state owned by
                // the newer request is left untouched.
                if (e is CancellationException) {
                    return@launch
                }
                TrackerService.captureExceptionAndLog(
                    e,
                    "Error occurred in [ImageDetailViewModel] GetArtworkQuery(id= $artworkId)"
                )
                _artwork.emit(null)
                _needPopEdit.emit(false)
                _artworkError.emit(e)
            } finally {
                // A cancelled job skips this step, so it cannot turn loading off while the newer
                // job that replaced it is still running.
                if (isActive) {
                    _loading.emit(false)
                }
            }
        }
    }

    fun retry() {
        // Uses the default flags, so a retry never asks for the edit popup.
        getArtwork(artworkId)
    }

    /**
     * Receives null on success or the caught exception on failure; it runs inside viewModelScope,
     * on the main thread.
     */
    var onDeleteCallback: (Throwable?) -> Unit = {}
    fun delete() {
        viewModelScope.launch {
            try {
                // The returned field is read and discarded; any GraphQL error is thrown here and
                // ends in the catch block.
                GraphqlService.apolloClient.mutation(DeleteArtworkMutation(artworkId)).execute()
                    .getDataAssertNoErrorOrRuntimeException().deleteArtwork
                onDeleteCallback(null)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(
                    e,
                    "Error occurred in [ImageDetailViewModel] DeleteArtworkMutation(id = $artworkId)"
                )
                onDeleteCallback(e)
            }
        }
    }

    var reportCallback: (Throwable?) -> Unit = {}
    fun report(reportReason: ReportReason) {
        viewModelScope.launch {
            try {
                // Always reports the current artworkId with the ARTWORK reference type.
                GraphqlService.apolloClient.mutation(
                    ReportMutation(
                        artworkId,
                        RefType.ARTWORK,
                        reportReason
                    )
                ).execute().getDataAssertNoErrorOrRuntimeException().report
                reportCallback(null)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(
                    e,
                    "report artworkId = $artworkId"
                )
                reportCallback(e)
            }
        }
    }

}
