package io.zalvovio.lib_graphql

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.exception.ApolloException

/**
 * GraphQL errors of a response that reached the client with HTTP 2xx (or a response without data).
 */
class ApolloRuntimeException(val errors: List<Error>?, message: String? = null) :
    ApolloException(message ?: errors?.firstOrNull()?.message) {
    val errorMessage: String?
        get() = message

    /**
     * The "code" extension of the first error, e.g. "INSUFFICIENT_BALANCE".
     */
    val firstCode: String?
        get() = errors?.firstOrNull()?.extensions?.get("code")?.toString()
}
