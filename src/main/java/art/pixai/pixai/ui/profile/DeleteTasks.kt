/*
 * Deletes generation tasks one at a time, with one GraphQL mutation per id. Each failure is logged
 * to the tracker without stopping the loop. The callback runs once, after every id has been tried.
 */
package art.pixai.pixai.ui.profile

import io.zalvovio.graphql.model.DeleteGenerationTaskMutation
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

suspend fun deleteTasksCoroutine(
    taskIds: List<String>,
    callback: (Throwable?) -> Unit,
) {
    var failure: Throwable? = null
    for (id in taskIds) {
        try {
            GraphqlService.apolloClient.mutation(
                DeleteGenerationTaskMutation(id)
            ).execute().getDataAssertNoErrorOrRuntimeException()
        } catch (e: Exception) {
            TrackerService.captureExceptionAndLog(
                e,
                "[UserInfoViewModel] DeleteGenerationTaskMutation($id)",
            )
            // The null check makes the first exception stick, unlike the artwork deletion, where
            // later failures replace earlier ones.
            if (failure == null) failure = e
        }
    }
    // Null when every deletion succeeded, including for an empty list; otherwise the first failure.
    callback(failure)
}
