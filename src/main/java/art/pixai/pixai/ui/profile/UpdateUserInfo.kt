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
        // A null username or displayName is sent as a present empty string rather than left
        // absent.
        val response = GraphqlService.apolloClient.mutation(
            UpdateUserInfoMutation(UpdateUserInfoInput(Optional.present(username ?: ""), Optional.present(displayName?:"")))
        ).execute()
            .getDataAssertNoErrorOrRuntimeException()
            .updateUserInfo?.userBase
        // The user is replaced even when updateUserInfo or userBase is null, which leaves
        // GlobalValues.user null.
        GlobalValues.user = response
        updateCallback(null)
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "Error occurred in update(username: $username, displayName: $displayName)")
        updateCallback(e)
    }
}
