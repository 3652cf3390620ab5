/*
 * Uploads an image from a content Uri, then sends a user-info mutation that sets only the avatar
 * media id and leaves bio, gender and membership cover absent. On success the returned user
 * replaces the shared GlobalValues.user, and the callback receives null. A missing upload result,
 * or any exception from the mutation, reaches the callback as a Throwable.
 */
package art.pixai.pixai.ui.profile

import android.content.Context
import android.net.Uri

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.uploadImage

import com.apollographql.apollo3.api.Optional

import io.zalvovio.graphql.model.UpdateUserInfoMutation
import io.zalvovio.graphql.model.type.UpdateUserInfoInput
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

suspend fun updateAvatarJob(
    context: Context,
    avatarUri: Uri,
    graphqlInvokeCallback: (Throwable?) -> Unit
) {
    val imageResult = uploadImage(context, avatarUri)

    // Both a null upload result and a result with a null mediaId end here, before any mutation is
    // sent.
    if (imageResult?.mediaId == null) {
        graphqlInvokeCallback(RuntimeException("[UserInfoViewModel] uploadImage failed, imageResult is null"))
        return
    }

    try {
        val updateUserInfoResponse = GraphqlService.apolloClient
            .mutation(
                UpdateUserInfoMutation(
                    input = UpdateUserInfoInput(
                        bio = Optional.absent(),
                        gender = Optional.absent(),
                        mediaId = Optional.presentIfNotNull(imageResult.mediaId),
                        membershipCoverId = Optional.absent()
                    )
                )
            )
            .execute()

        // Any exception thrown while reading the response goes to the catch below. If
        // updateUserInfo or userBase is null, user is null and null is still stored.
        val user = updateUserInfoResponse.getDataAssertNoErrorOrRuntimeException()
            .updateUserInfo
            ?.userBase

        GlobalValues.user  = user
        graphqlInvokeCallback(null)
    } catch (e: Exception) {
        graphqlInvokeCallback(e)
    }
}
