/*
 * Fetches the roles of the view model's user, optionally filtered by the given names, and flattens
 * the edges into role fragments. Unlike the delete functions, it catches nothing, so failures
 * reach the caller.
 */
package art.pixai.pixai.ui.profile

import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.ListUserRolesQuery
import io.zalvovio.graphql.model.fragment.RoleBase
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException

suspend fun getUserRoles(viewModel: UserInfoViewModel, contestNameList: List<String>?): List<RoleBase>? {
    return GraphqlService.apolloClient.query(
        ListUserRolesQuery(
            id = viewModel.userId,
            names = Optional.presentIfNotNull(contestNameList),
            first = Optional.present(5)
        )
    ).execute().getDataAssertNoErrorOrRuntimeException()
        ?.user
        ?.roles
        ?.edges
        ?.mapNotNull { it?.node?.roleBase }
}
