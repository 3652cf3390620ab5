/*
 * Withdraws the account through a GraphQL mutation and reports the outcome through the callback:
 * null on success, or the caught exception after it is logged to the tracker.
 */
package art.pixai.pixai.ui.profile

import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.WithdrawAccountMutation
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

suspend fun deleteAccountCoroutine(verifyCode: String?, callback: (Throwable?) -> Unit) {
    try {
        GraphqlService.apolloClient.mutation(
            WithdrawAccountMutation(
                code = Optional.presentIfNotNull(verifyCode)
            )
        ).execute().getDataAssertNoErrorOrRuntimeException()
            .withdrawAccount
        callback(null)
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "[UserInfoViewModel] deleteAccount()")
        callback(e)
    }
}
