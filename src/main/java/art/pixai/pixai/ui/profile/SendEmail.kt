/*
 * Requests an emailed verification code for the caller's intent and reports through callback, null
 * on success or the exception; sendDeleteAccountMailCoroutine does the same with WithdrawAccount
 * fixed.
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

suspend fun UserInfoViewModel.sendEmailCoroutine(intent: VerificationIntent, callback: (throwable: Throwable?) -> Unit) {
    try {
        // Email is the only approach sent, while intent comes from the caller, so one function
        // serves different verification purposes.
        val reqInput = GenCodeInput(
            approach = Optional.present(VerificationApproach.Email),
            intent = intent
        )
        val response = GraphqlService.apolloClient.mutation(GenCodeMutation(reqInput)).execute()
        response.getDataAssertNoErrorOrRuntimeException().genCode
        callback(null)
    } catch (e: Exception) {
        // Rethrowing cancellation keeps a cancelled request from being logged or reported to
        // callback as a failure.
        if (e is CancellationException) throw e
        TrackerService.captureExceptionAndLog(e, "[UserInfoViewModel] sendEmail($intent)")
        callback(e)
    }
}
