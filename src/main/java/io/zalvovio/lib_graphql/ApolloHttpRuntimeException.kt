/*
 * Builds an exception that describes a failed GraphQL HTTP response, using the response body and
 * the request body text that ApolloErrorInterceptor captured. buildFromResponse copies the
 * buffered body and parses the request text with Gson into an ApolloOperation, for its operation
 * name, variables and query. It then streams the response JSON through ApolloExceptionHelper to
 * fill errors and extensions. If that parsing throws, the copy is logged and reported, and an
 * exception with no errors and a message holding the raw body is returned instead.
 */
package io.zalvovio.lib_graphql

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloException
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.orhanobut.logger.Logger

import io.zalvovio.lib_tracker.TrackerService

import okhttp3.Response

data class ApolloHttpRuntimeException(
    val errorMessage: String?,
    val errors: List<Error>?,
    val extensions: Map<String, Any?>?,
    val statusCode: Int,
    val headers: List<HttpHeader>,
    val operationName: String,
    val variables: Map<String, Any?>,
    val query: String,
) : ApolloException(errorMessage) {
    /**
     * Stringified code from the first error's extensions: a first error with extensions {"code":
     * 401} gives "401", and no errors or no code gives null.
     */
    val firstCode: String?
        get() = errors?.firstOrNull()?.extensions?.get("code")?.toString()

    companion object {
        @JvmStatic
        fun buildFromResponse(requestBody: String, response: Response): ApolloHttpRuntimeException? {
            var result: ApolloHttpRuntimeException? = null
            response.body?.source()?.also { bufferedSource ->
                val bodyCopy = bufferedSource.apply { request(Long.MAX_VALUE) }.buffer.clone()
                bufferedSource.jsonReader().use { jsonReader ->
                    // A batched request's body is an array of operations; its first stands for the batch.
                    val request = Gson().fromJson(JsonParser.parseString(requestBody).let { if (it.isJsonArray) it.asJsonArray[0] else it }, ApolloOperation::class.java)
                    // The request text is parsed before runCatching, so a failure there escapes
                    // buildFromResponse instead of producing the fallback exception.
                    runCatching {
                        // The body must be a JSON object; keys other than errors and extensions,
                        // such as data, are skipped, and any read error falls through to
                        // getOrElse.
                        jsonReader.beginObject()
                        var errors: List<Error>? = null
                        var extensions: Map<String, Any?>? = null
                        while (jsonReader.hasNext()) {
                            when (jsonReader.nextName()) {
                                "errors" -> {
                                    errors = ApolloExceptionHelper.extReadErrors(jsonReader)
                                }

                                "extensions" -> {
                                    extensions = ApolloExceptionHelper.extReadAny(jsonReader)
                                            as? Map<String, Any?>
                                }

                                else -> {
                                    jsonReader.skipValue()
                                }
                            }
                        }
                        jsonReader.endObject()
                        ApolloHttpRuntimeException(
                            errorMessage = errors?.firstOrNull()?.message,
                            errors = errors,
                            extensions = extensions,
                            statusCode = response.code,
                            headers = response.headers.map {
                                HttpHeader(it.first, it.second)
                            },
                            operationName = request.operationName,
                            variables = request.variables,
                            query = request.query
                        )
                    }.getOrElse {
                        // The body can only be read once
                        val bodyString = bodyCopy.readUtf8()
                        // The failure is reported together with the raw body text, which is also
                        // logged as JSON.
                        TrackerService.captureExceptionAndLog(
                            it, "Failed to parse error response", bodyString
                        )
                        Logger.json(bodyString.orEmpty())
                        ApolloHttpRuntimeException(
                            errorMessage = "Failed to parse error \"$bodyString\" response: ${it.message}",
                            errors = null,
                            extensions = null,
                            statusCode = response.code,
                            headers = response.headers.map {
                                HttpHeader(it.first, it.second)
                            },
                            operationName = request.operationName,
                            variables = request.variables,
                            query = request.query
                        )
                    }
                    .also {
                        // result is set only when the response has a body; otherwise
                        // buildFromResponse returns null.
                        result = it
                    }
                }
            }
            return result
        }
    }
}
