package io.zalvovio.lib_graphql

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.google.gson.Gson
import okhttp3.Request
import okio.Buffer

/**
 * The data of a response, or an [ApolloRuntimeException] with the server's errors.
 */
fun <D : Operation.Data> ApolloResponse<D>.getDataAssertNoErrorOrRuntimeException(): D {
    if (!errors.isNullOrEmpty()) throw ApolloRuntimeException(errors)
    return data ?: throw ApolloRuntimeException(null, "No data in ${operation.name()}")
}

val <D : Operation.Data> ApolloResponse<D>.dataAssertNoErrorOrRuntimeException: D
    @JvmName("dataAssertNoErrorOrRuntimeExceptionOf") get() = getDataAssertNoErrorOrRuntimeException()

/**
 * The GraphQL operation a request carries: Apollo's X-APOLLO-OPERATION-NAME header, else the body's
 * operationName (the first one of a batch).
 */
fun Request.getApolloOperationName(): String? {
    header("X-APOLLO-OPERATION-NAME")?.let { return it }
    val text = body?.let { Buffer().also(it::writeTo).readUtf8() } ?: return null
    return runCatching {
        if (text.trimStart().startsWith("[")) {
            Gson().fromJson(text, Array<ApolloOperation>::class.java).firstOrNull()?.operationName
        } else {
            Gson().fromJson(text, ApolloOperation::class.java).operationName
        }
    }.getOrNull()
}
