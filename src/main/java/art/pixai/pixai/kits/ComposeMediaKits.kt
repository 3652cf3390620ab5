/*
 * Fetches one media item or one artwork's task over GraphQL through the shared Apollo client. Both
 * functions share one shape. A null id returns null without any request. A response with errors is
 * turned into an exception, and any exception is logged through TrackerService and also gives
 * null.
 */
package art.pixai.pixai.kits

import io.zalvovio.graphql.model.GetMediaQuery
import io.zalvovio.graphql.model.GetTaskOfArtworkQuery
import io.zalvovio.graphql.model.fragment.MediaBase
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

suspend fun getMediaById(mediaId: String?): MediaBase? {
    if (mediaId == null) return null
    return try {
        val query = GetMediaQuery(mediaId)
        val response = GraphqlService.apolloClient.query(query).execute()
        // Null comes back when the server has no media for the id, as well as on failure, so
        // callers cannot tell these cases apart.
        response.getDataAssertNoErrorOrRuntimeException().media?.mediaBase
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "[MediaViewModel] GetMediaQuery($mediaId) error \n")
        null
    }
}

suspend fun getTaskByArtworkId(artworkId: String?): TaskBase? {
    if (artworkId == null) return null
    return try {
        val query = GetTaskOfArtworkQuery(artworkId)
        val response = GraphqlService.apolloClient.query(query).execute()
        // Each link of the artwork, task and taskBase chain may be missing, and any missing link
        // gives null.
        response.getDataAssertNoErrorOrRuntimeException().artwork?.task?.taskBase
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "[MediaViewModel] GetTaskQuery($artworkId) error \n")
        null
    }
}
