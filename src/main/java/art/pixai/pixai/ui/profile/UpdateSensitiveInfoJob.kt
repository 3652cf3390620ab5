/*
 * Sends a mutation that updates the user's email and password, leaving date of birth absent.
 * Success is reported to the callback as null. Any exception is first logged through the tracker
 * and then passed to the callback.
 */
package art.pixai.pixai.ui.profile

import com.apollographql.apollo3.api.Optional

import io.zalvovio.graphql.model.UpdateUserSensitiveInfosMutation
import io.zalvovio.graphql.model.type.UpdateUserSensitiveInfosInput
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

suspend fun updateSensitiveInfoJob(
    email: String?,
    password: String?,
    graphqlInvokeCallback: (Throwable?) -> Unit
) {
    try {
        // A null email or password becomes Optional.absent, so that field is left out of the input
        // rather than sent as null.
        val updateUserSensitiveInfoResponse = GraphqlService.apolloClient
            .mutation(
                UpdateUserSensitiveInfosMutation(
                    input = UpdateUserSensitiveInfosInput(
                        dateOfBirth = Optional.absent(),
                        email = Optional.presentIfNotNull(email),
                        password = Optional.presentIfNotNull(password)
                    )
                )
            )
            .execute()

        // The returned data is not used. The call only makes any exception raised while reading
        // the response go to the catch below.
        updateUserSensitiveInfoResponse.getDataAssertNoErrorOrRuntimeException()
            .updateUserSensitiveInfos

        graphqlInvokeCallback(null)
    } catch (e: Exception) {
        // The password is masked so it never reaches the tracker logs.
        val msg = "[UserInfoViewModel] updateUserSensitiveInfo($email, ***)"
        TrackerService.captureExceptionAndLog(e, msg)
        graphqlInvokeCallback(e)
    }
}
