/*
 * Exception pairing an error code string with its message, both kept as data-class fields.
 */
package io.zalvovio.lib_graphql

data class ApolloErrorCodeException(val code: String, override val message: String) : Exception(message)
