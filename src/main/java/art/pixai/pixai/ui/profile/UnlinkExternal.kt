/*
 * Removes the link between the account and an external sign-in of the given OAuth type, then
 * reports through callback: null on success, the exception on failure.
 */
package art.pixai.pixai.ui.profile

import art.pixai.pixai.ui.login.OAuthType
import io.zalvovio.graphql.model.UnlinkExternalMutation
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

suspend fun UserInfoViewModel.unlinkExternalCoroutine(type: OAuthType, callback: (throwable: Throwable?) -> Unit) {
    try {
        GraphqlService.apolloClient.mutation(
            UnlinkExternalMutation(type.typeString)
        ).execute().getDataAssertNoErrorOrRuntimeException()
        callback(null)
    } catch (e: Exception) {
        // The callback runs before logging, so a callback that throws skips the tracker report.
        callback(e)
        TrackerService.captureExceptionAndLog(e, "[UserInfoViewModel] unlinkExternal(${type.typeString})")
    }
}
