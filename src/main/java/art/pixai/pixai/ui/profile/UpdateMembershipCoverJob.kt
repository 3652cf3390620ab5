/*
 * Uploads a cover image, then runs the cover mutation through safeApiCall. The returned user is
 * routed to updateMembershipCoverSuccess and any error to updateMembershipCoverError.
 */
package art.pixai.pixai.ui.profile

import android.content.Context
import android.net.Uri

import art.pixai.pixai.kits.uploadImage
import art.pixai.pixai.ui.helper.safeApiCall

suspend fun updateMembershipCoverJob(
    context: Context,
    coverUri: Uri,
    graphqlInvokeCallback: (Throwable?) -> Unit,
    viewModel: UserInfoViewModel
) {
    val imageResult = uploadImage(context, coverUri)

    // If the upload gives no result or no mediaId, no request is made and a RuntimeException is
    // reported instead.
    if (imageResult?.mediaId == null) {
        graphqlInvokeCallback(RuntimeException("[UserInfoViewModel] uploadImage failed, imageResult is null"))
        return
    }

    safeApiCall(
        normalHandler = { user -> updateMembershipCoverSuccess(viewModel, graphqlInvokeCallback, user) },
        errorHandler = { error -> updateMembershipCoverError(graphqlInvokeCallback, error) },
        apiCall = { updateMembershipCoverRequest(imageResult) }
    )
}
