/*
 * Sends a GraphQL mutation asking the server to generate an email verification code, and reports
 * the result through the callback instead of a return value. The callback gets null on success, or
 * the caught exception after it has been logged to the tracker.
 */
package art.pixai.pixai.ui.profile

import com.apollographql.apollo3.api.Optional
import kotlin.coroutines.cancellation.CancellationException
import io.zalvovio.graphql.model.GenCodeMutation
import io.zalvovio.graphql.model.type.GenCodeInput
import io.zalvovio.graphql.model.type.VerificationApproach
import io.zalvovio.graphql.model.type.VerificationIntent
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

suspend fun verifyEmailRequest(callback: (Throwable?) -> Unit) {
    try {
        // The genCode value is discarded. Only whether this chain throws decides which callback
        // path runs.
        GraphqlService.apolloClient
            .mutation(
                GenCodeMutation(
                    GenCodeInput(
                        approach = Optional.present(VerificationApproach.Email),
                        intent = VerificationIntent.VerifyEmail
                    )
                )
            )
            .execute()
            .getDataAssertNoErrorOrRuntimeException()
            .genCode

        callback(null)
    } catch (e: Exception) {
        // Cancellation is rethrown so coroutine cancellation propagates instead of being logged
        // and reported as a failure.
        if (e is CancellationException) throw e
        TrackerService.captureExceptionAndLog(e, "[UserInfoViewModel] GenCodeMutation()")
        callback(e)
    }
}
