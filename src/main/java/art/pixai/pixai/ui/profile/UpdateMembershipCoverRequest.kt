/*
 * Sends a user-info mutation that sets only the membership cover to the uploaded media id, leaving
 * bio, gender and avatar absent, and returns the updated user.
 */
package art.pixai.pixai.ui.profile

import art.pixai.pixai.kits.ImageIdWithSize

import com.apollographql.apollo3.api.Optional

import io.zalvovio.graphql.model.UpdateUserInfoMutation
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.type.UpdateUserInfoInput
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

suspend fun updateMembershipCoverRequest(imageResult: ImageIdWithSize): UserBase? {
    val updateUserInfoResponse = GraphqlService.apolloClient
        .mutation(
            UpdateUserInfoMutation(
                input = UpdateUserInfoInput(
                    bio = Optional.absent(),
                    gender = Optional.absent(),
                    mediaId = Optional.absent(),
                    membershipCoverId = Optional.presentIfNotNull(imageResult.mediaId)
                )
            )
        )
        .execute()

    // Exceptions raised here are not caught and go to the caller, which in
    // updateMembershipCoverJob is the safeApiCall wrapper. A null updateUserInfo or userBase makes
    // the result null.
    val user = updateUserInfoResponse.getDataAssertNoErrorOrRuntimeException()
        .updateUserInfo
        ?.userBase
    return user
}
