/*
 * Deletes artworks one at a time, with one GraphQL mutation per id. Each failure is logged to the
 * tracker and the loop carries on with the remaining ids. The callback runs once, after the loop.
 */
package art.pixai.pixai.ui.profile

import io.zalvovio.graphql.model.DeleteArtworkMutation
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

suspend fun deleteArtworksCoroutine(
    artworkIds: List<String>,
    callback: (Throwable?) -> Unit,
) {
    var error: Throwable? = null
    for (id in artworkIds) {
        try {
            GraphqlService.apolloClient.mutation(
                DeleteArtworkMutation(id)
            ).execute().getDataAssertNoErrorOrRuntimeException()
        } catch (e: Exception) {
            // The id in the tag shows which deletion failed, since the callback carries only one
            // exception.
            TrackerService.captureExceptionAndLog(
                e,
                "[UserInfoViewModel] DeleteArtworkMutation($id)",
            )
            error = e
        }
    }
    // Null when every id was deleted, including for an empty list; otherwise the last failure.
    callback(error)
}
