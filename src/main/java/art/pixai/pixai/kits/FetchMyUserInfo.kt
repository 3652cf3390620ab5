/*
 * Queries the current user's info and returns its UserBase, or null when the user is absent;
 * exceptions from the query are not caught here.
 */
package art.pixai.pixai.kits

import io.zalvovio.graphql.model.GetUserInfoQuery
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_graphql.GraphqlService

suspend fun fetchMyUserInfo(): UserBase? {
    val data = GraphqlService.apolloClient.query(GetUserInfoQuery())
        .execute().getDataAssertNoErrorOrRuntimeException()

    return data.me?.userBase
}
