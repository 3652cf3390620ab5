/*
 * Stores the user globally and emits it to the view model's _user flow. Only after that is the
 * null success signal sent.
 */
package art.pixai.pixai.ui.profile

import art.pixai.pixai.const_.GlobalValues

import io.zalvovio.graphql.model.fragment.UserBase

suspend fun updateMembershipCoverSuccess(viewModel: UserInfoViewModel, graphqlInvokeCallback: (Throwable?) -> Unit, user: UserBase?) {
    GlobalValues.user = user
    viewModel._user.emit(user)
    graphqlInvokeCallback(null)
}
