/*
 * Passes a failed cover request's exception unchanged to the caller's callback.
 */
package art.pixai.pixai.ui.profile

suspend fun updateMembershipCoverError(
    graphqlInvokeCallback: (Throwable?) -> Unit,
    error: Exception
) {
    graphqlInvokeCallback(error)
}
