/*
 * Holds the upload screen's network state. uploadMedia runs one media upload at a time and
 * publishes its id, and removeMedia drops that id. uploadArtwork waits for any running upload
 * before it sends the artwork mutation. The observable outputs are loading and currentMediaId.
 * uploadJob and uploadGeneration keep a superseded upload from clearing the loading flag of a
 * newer one.
 */
package art.pixai.pixai.ui.upload

import android.app.Application
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.kits.uploadImage
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.UpsertArtworkMutation
import io.zalvovio.graphql.model.fragment.TagWithRoot
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The picked media is uploaded at once (signed-URL upload of kits/UploadImage.kt) and its id kept
 * in currentMediaId; uploadArtwork then creates the artwork from that media id.
 */
class UploadArtworkVM(application: Application) : AndroidViewModel(application) {
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _currentMediaId = MutableStateFlow<String?>(null)
    val currentMediaId: StateFlow<String?> = _currentMediaId

    private var uploadJob: Job? = null
    private var uploadGeneration = 0

    fun uploadMedia(uri: Uri?) {
        // The old upload is cancelled and the id cleared first, so a new pick is never paired with
        // the previous media's id.
        uploadJob?.cancel()
        _currentMediaId.value = null
        // A null URI stops right after clearing the id.
        if (uri == null) return
        // Each upload takes a new number. For example, pick A gets 1 and pick B gets 2; when A's
        // cancelled job reaches its finally, it sees 1 ≠ 2 and leaves B's loading at true.
        val generation = ++uploadGeneration
        uploadJob = viewModelScope.launch {
            _loading.value = true
            try {
                // A null result leaves the id null, which uploadArtwork turns into its "Media
                // upload failed" error.
                _currentMediaId.value = uploadImage(getApplication(), uri)?.mediaId
            } finally {
                if (generation == uploadGeneration) _loading.value = false
            }
        }
    }

    /**
     * This does not bump uploadGeneration, so the cancelled job's finally still matches and clears
     * loading.
     */
    fun removeMedia(uploadArtworkParams: UploadArtworkParams) {
        uploadJob?.cancel()
        uploadArtworkParams.mediaUri.value = null
        _currentMediaId.value = null
    }

    fun uploadArtwork(
        uploadArtworkParams: UploadArtworkParams,
        mediaId: String?,
        selectTags: List<TagWithRoot>?,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            // An upload still running is awaited, so an early tap uses its media id.
            uploadJob?.join()
            _loading.value = true
            try {
                // The mediaId argument takes precedence over the stored id; with neither present,
                // the throw goes to the catch below.
                val id = mediaId ?: _currentMediaId.value
                    ?: throw RuntimeException("Media upload failed")
                // A null selectTags keeps the input's own tags. A list, even an empty one,
                // replaces them with the tag names.
                val input = uploadArtworkParams.toUpsertArtworkInput(id).let { input ->
                    selectTags?.let { tags -> input.copy(tags = Optional.present(tags.map { it.tagBase.name })) }
                        ?: input
                }
                // GraphQL errors or missing data throw here and land in the catch, so onSuccess
                // runs only after an error-free mutation.
                GraphqlService.apolloClient.mutation(UpsertArtworkMutation(input = input))
                    .execute().getDataAssertNoErrorOrRuntimeException().upsertArtwork
                TrackerService.track(eventName = "upload_success", extras = uploadArtworkParams.toTrackMap())
                onSuccess()
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "[UploadArtworkVM] uploadArtwork(mediaId = $mediaId)")
                TrackerService.track(eventName = "upload_failed", extras = mapOf("error" to e.message))
                Toast.makeText(getApplication(), e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
            } finally {
                // This clear does not check any generation, because artwork jobs are not numbered.
                _loading.value = false
            }
        }
    }
}
