/*
 * Fetches one media item by id through the shared Apollo GraphQL client and yields its base
 * fragment, either to a callback or as a suspend result. Both paths log any exception to the
 * tracker and yield null instead of throwing.
 */
package art.pixai.pixai.vm.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.zalvovio.graphql.model.GetMediaQuery
import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.launch

class MediaViewModel : ViewModel() {
    /**
     * Runs the query in the view model's coroutine scope, then calls the callback once, with the
     * media or with null on error or missing media.
     */
    fun getMediaById(mediaId: String, callback: (MediaBase?) -> Unit) {
        viewModelScope.launch {
            try {
                val result =
                    GraphqlService.apolloClient.query(GetMediaQuery(mediaId)).execute()
                        .getDataAssertNoErrorOrRuntimeException()
                callback(result.media?.mediaBase)
            } catch (ex: Exception) {
                TrackerService.captureExceptionAndLog(ex, "[MediaViewModel] GetMediaQuery($mediaId) error \n")
                callback(null)
            }
        }
    }

    /**
     * Uses the same query and error handling but runs in the caller's coroutine and returns the
     * value, so the caller controls context and lifetime.
     */
    suspend fun getMediaById(mediaId: String): MediaBase? {
        return try {
            val result =
                GraphqlService.apolloClient.query(GetMediaQuery(mediaId)).execute()
                    .getDataAssertNoErrorOrRuntimeException()
            result.media?.mediaBase
        } catch (ex: Exception) {
            TrackerService.captureExceptionAndLog(ex, "[MediaViewModel] GetMediaQuery($mediaId) error \n")
            null
        }
    }

}
