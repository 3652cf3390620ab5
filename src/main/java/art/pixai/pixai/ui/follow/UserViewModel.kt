/*
 * Fetches one user's base profile over GraphQL and exposes it as a flow of nullable UserBase that
 * starts at null. Each getUserInfo call launches a coroutine in viewModelScope and emits the
 * result, or logs the failure and emits null.
 */
package art.pixai.pixai.ui.follow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.zalvovio.graphql.model.GetUserInfoByIdQuery
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UserViewModel: ViewModel() {
    private val _userDetail = MutableStateFlow<UserBase?>(null)
    val userDetail: Flow<UserBase?> = _userDetail

    fun getUserInfo(userId: String) {
        viewModelScope.launch {
            try {
                val res = GraphqlService.apolloClient.query(GetUserInfoByIdQuery(userId)).execute()
                val data = res.getDataAssertNoErrorOrRuntimeException()
                val user = data.user?.userBase
                _userDetail.emit(user)
            } catch (error: Exception) {
                TrackerService.captureExceptionAndLog(error, "[UserViewModel] UserViewModel($userId)")
                // Emitting null on failure also clears any user left from an earlier successful
                // call.
                _userDetail.emit(null)
            }
        }
    }
}
