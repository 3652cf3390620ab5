package io.zalvovio.lib_graphql

/**
 * The JSON body of a GraphQL request.
 */
data class ApolloOperation(
    val operationName: String = "",
    val variables: Map<String, Any?> = emptyMap(),
    val query: String = "",
)
