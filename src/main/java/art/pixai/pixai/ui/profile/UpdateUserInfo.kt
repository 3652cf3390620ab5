package art.pixai.pixai.ui.profile

import art.pixai.pixai.const_.GlobalValues
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.UpdateUserInfoMutation
import io.zalvovio.graphql.model.type.UpdateUserInfoInput
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService

suspend fun UserInfoViewModel.updateUserInfo(username: String?, displayName:String?) {
    try {
        // A null username or displayName is left absent, so the server keeps that field.
        val response = GraphqlService.apolloClient.mutation(
            UpdateUserInfoMutation(UpdateUserInfoInput(Optional.presentIfNotNull(username), Optional.presentIfNotNull(displayName)))
        ).execute()
            .getDataAssertNoErrorOrRuntimeException()
            .updateUserInfo?.userBase
        // Without an updated user in the response, the signed-in user is kept.
        response?.let { GlobalValues.user = it }
        updateCallback(null)
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "Error occurred in update(username: $username, displayName: $displayName)")
        updateCallback(e)
    }
}
