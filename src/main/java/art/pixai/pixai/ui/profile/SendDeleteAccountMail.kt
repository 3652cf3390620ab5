/*
 * Asks the server to email a verification code for withdrawing the account. It then reports the
 * outcome once through callback: null on success, the exception on failure.
 */
package art.pixai.pixai.ui.profile

import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.GenCodeMutation
import io.zalvovio.graphql.model.type.GenCodeInput
import io.zalvovio.graphql.model.type.VerificationApproach
import io.zalvovio.graphql.model.type.VerificationIntent
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlin.coroutines.cancellation.CancellationException

suspend fun UserInfoViewModel.sendDeleteAccountMailCoroutine(callback: (throwable: Throwable?) -> Unit) {
    try {
        val reqInput = GenCodeInput(
            approach = Optional.present(VerificationApproach.Email),
            intent = VerificationIntent.WithdrawAccount
        )
        val response = GraphqlService.apolloClient.mutation(GenCodeMutation(reqInput)).execute()
        // The genCode value is discarded; only whether this chain throws matters for the outcome.
        response.getDataAssertNoErrorOrRuntimeException().genCode
        callback(null)
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops without invoking callback or sending a
        // tracker report.
        if (e is CancellationException) throw e
        TrackerService.captureExceptionAndLog(e, "[UserInfoViewModel] sendDeleteAccountMail()")
        callback(e)
    }
}
