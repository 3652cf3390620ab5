/*
 * Fetches the current user's external profiles through the GraphQL client and always passes the
 * result, which may be null, to Store's updater.
 */
package art.pixai.pixai.kits

import io.zalvovio.graphql.model.GetMyExternalProfilesQuery
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_tracker.TrackerService
import kotlin.coroutines.cancellation.CancellationException

/**
 * A null token skips the query, and any query exception other than cancellation is logged and also yields null.
 */
suspend fun Store.fetchExternalProfilesByToken(token: String?) {
    val profiles: List<GetMyExternalProfilesQuery.ExternalProfile>? = if (token == null) {
        null
    } else {
        try {
            GraphqlService.apolloClient.query(GetMyExternalProfilesQuery())
                .execute().getDataAssertNoErrorOrRuntimeException().me?.externalProfiles
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, instead of being logged and
            // turned into null by the catch below.
            throw e
        } catch (e: Exception) {
            TrackerService.captureExceptionAndLog(
                e,
                "Error occurred in [Store] GetMyExternalProfilesQuery()",
            )
            null
        }
    }

    // This runs on every path, so a null token, a failed query or a missing field all pass null.
    this.updateMyExternalProfilesSuspend(profiles)
}
