/*
 * Passes every Apollo HTTP request on unchanged, then hands the response's "token" header value to
 * a callback before returning the response.
 */
package io.zalvovio.lib_graphql

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain

/**
 * 拦截请求，读取并回传 Token
 */
class GraphqlTokenInterceptor(
    private val tokenCallback: (String?) -> Unit = {},
) : HttpInterceptor {
    override suspend fun intercept(
        request: HttpRequest,
        chain: HttpInterceptorChain,
    ): HttpResponse {
        val response = chain.proceed(request)
        // Header names are compared exactly and case-sensitively; the callback still runs with
        // null when no such header exists.
        tokenCallback(response.headers.firstOrNull { it.name == "token" }?.value)

        return response
    }
}
