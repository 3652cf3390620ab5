/*
 * Intercepts OkHttp calls so that failed HTTP responses become thrown exceptions and tracker
 * events. The request body is read into text before the call proceeds, because the response alone
 * does not hold it. On a non-2xx response, that text and the response go to
 * ApolloHttpRuntimeException.buildFromResponse. The resulting fields are sent to TrackerService
 * before the exception is thrown. Successful responses are returned as they are.
 */
package io.zalvovio.lib_graphql

import com.apollographql.apollo3.exception.ApolloException

import io.zalvovio.lib_tracker.TrackerService

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

class ApolloErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Copy the request body as text so it can be attached to the error on failure
        val requestBody = request.body?.let {
            val buffer = Buffer().apply {
                it.writeTo(this)
            }
            val bodyString = buffer.readByteString().utf8()
            // The request is rebuilt with the same method and body object and paired with the body
            // text; with no body, the original request is paired with an empty string.
            request.newBuilder()
                .method(request.method, it)
                .build() to bodyString
        } ?: (request to "")
        val req = requestBody.first

        val response = chain.proceed(req)
        // isSuccessful covers codes 200 to 299, so any other code, such as 400 or 500, ends in a
        // thrown exception.
        return if (response.isSuccessful) {
            response
        } else {
            val body = requestBody.second
            val apolloRuntimeException = ApolloHttpRuntimeException.buildFromResponse(body, response)
            // The header is looked up on the original request by the exact name "Authorization".
            val authorization = request.headers.firstOrNull { it.first == "Authorization" }?.second
            apolloRuntimeException?.also {
                trackApolloRuntimeException(
                    response.request.url.toString(),
                    apolloRuntimeException.statusCode,
                    apolloRuntimeException.errorMessage,
                    apolloRuntimeException.firstCode,
                    apolloRuntimeException.operationName,
                    apolloRuntimeException.query,
                    authorization
                )
            }
            // buildFromResponse yields null when the response has no body, so in that case a
            // generic ApolloException is thrown and nothing is tracked.
            throw apolloRuntimeException ?: ApolloException("Unknown error")
        }
    }

    private fun trackApolloRuntimeException(
        url: String,
        statusCode: Int,
        message: String?,
        firstCode: String?,
        operationName: String?,
        query: String?,
        authorization: String?
    ) {
        // An Authorization value ending in "1234" is tracked as "***1234"; without the header, the
        // token extra is null.
        TrackerService.track(
            "ApolloRuntimeHttpException", extras = mapOf(
                "url" to url,
                "statusCode" to statusCode,
                "message" to message,
                "firstCode" to firstCode,
                "operationName" to operationName,
                "query" to query,
                // Only the last characters of the token are tracked
                "token" to authorization?.takeLast(4)?.let { "***$it" }
            )
        )
    }
}
