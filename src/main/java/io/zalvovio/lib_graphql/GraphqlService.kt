/*
 * Holds the app's two Apollo clients and their HTTP setup. apolloClient serves general queries: it
 * is batched and sent through an OkHttp client that has its own dispatcher and response callbacks.
 * loginClient gets its OkHttp client from setupClient when an mTLS client exists. A token change
 * goes through the token property or setToken. Each replaces apolloClient with a copy carrying one
 * Authorization header, so callers should read apolloClient anew rather than keep a reference.
 */
package io.zalvovio.lib_graphql

import android.annotation.SuppressLint
import android.content.Context

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.network.okHttpClient
import com.apollographql.apollo3.network.http.BatchingHttpInterceptor
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.apollographql.apollo3.network.http.LoggingInterceptor

import art.pixai.pixai.BuildConfig

import io.zalvovio.graphql.model.GetAllPaymentItemsQuery
import io.zalvovio.graphql.model.GetMyExternalProfilesQuery
import io.zalvovio.graphql.model.GetMyMembershipQuery
import io.zalvovio.graphql.model.fragment.UserSubscriptionBase
import io.zalvovio.lib_network.kits.getMTLSClient
import io.zalvovio.lib_network.kits.serverUrl

import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("StaticFieldLeak")
object GraphqlService {
    private const val GRAPHQL_URL = "https://sapi.graphql-service.example/graphql"
    private const val GRAPHQL_TEST_URL = "https://papi-feat-server-guest.ring.staging.example/graphql"
    private const val GRAPHQL_NORMAL_URL = "https://api.graphql-service.example/graphql"

    private val GRAPHQL_SERVER_URL = serverUrl(GRAPHQL_NORMAL_URL)

    /** Requests and responses, with their Authorization header, go to the log in debug builds only. */
    private val LOG_LEVEL = if (BuildConfig.DEBUG) LoggingInterceptor.Level.BODY else LoggingInterceptor.Level.NONE

    /**
     * Only the main client uses this dispatcher, so cancelAll leaves loginClient calls running.
     */
    private val dispatcher = Dispatcher().apply {
        // At most 128 calls run at once on this client, and at most 20 of them to one host; any
        // further calls wait in the queue.
        maxRequests = 128
        maxRequestsPerHost = 20
    }

    /**
     * This is a copy-on-write list, so callbacks can be added or removed from any thread while the
     * interceptor iterates over a snapshot.
     */
    private val responseCallbacks = CopyOnWriteArrayList<(Request, Response) -> Unit>()

    /**
     * BatchingHttpInterceptor holds batchable operations for up to 10 ms and sends at most 20 per
     * HTTP request, so one body may carry several operations.
     */
    val networkTransport = HttpNetworkTransport.Builder()
        .serverUrl(GRAPHQL_SERVER_URL)
        .apply {
            // exposeErrorBody keeps a non-2xx response body on the thrown ApolloHttpException
            // instead of closing it.
            exposeErrorBody(true)
            // OkHttp runs application interceptors before network interceptors whatever order they
            // are added in, so callbacks see requests that already carry the User-Agent.
            okHttpClient(
                OkHttpClient.Builder()
                    .addNetworkInterceptor {
                       // Network interceptor: each callback sees every response that reaches the
                       // network, in the order it was added.
                       it.proceed(it.request()).also { response ->
                           responseCallbacks.forEach { callback ->
                               callback(it.request(), response)
                           }
                       }
                    }
                    .addInterceptor(UAInterceptor())
                    .addInterceptor(ApolloErrorInterceptor())
                    .dispatcher(dispatcher)
                    .build()
            )
        }
        .interceptors(
            listOf(
                LoggingInterceptor(LOG_LEVEL),
                BatchingHttpInterceptor(10, 20)
            )
        )

    /**
     * The login transport has no batching, and setupClient gives it an OkHttp client when an mTLS
     * client exists.
     */
    val loginNetworkTransport = HttpNetworkTransport.Builder()
        .serverUrl(serverUrl(GRAPHQL_URL))
        .apply {
            exposeErrorBody(true)
        }
        .interceptors(
            listOf(LoggingInterceptor(LOG_LEVEL))
        )

    /**
     * setToken replaces this instance, so read it again after a token change.
     */
    var apolloClient = ApolloClient.Builder()
        .networkTransport(networkTransport.build())
        .addHttpHeader("X-APOLLO-CAN-BE-BATCHED", "true")
        .build()

    var loginClient = ApolloClient.Builder()
        .networkTransport(loginNetworkTransport.build())
        .build()

    /**
     * setupClient replaces loginClient, so it should run before loginClient is first used.
     */
    @SuppressLint("CheckResult")
    fun setupClient(context: Context, outTokenCallback: (String?) -> Unit = {}) {
        // With no mTLS client, loginClient keeps its default transport and never gets the token
        // interceptor.
        context.getMTLSClient()?.let { mTLSHttpClientBuilder ->
            loginClient = loginClient.newBuilder()
                .networkTransport(loginNetworkTransport
                    .okHttpClient(
                        mTLSHttpClientBuilder
                            .addInterceptor(UAInterceptor())
                            .build())
                    .addInterceptor(GraphqlTokenInterceptor(outTokenCallback))
                    .build())
                .build()
        }
    }

    fun setupErrorHandler(tokenExpireCallback: () -> Unit) {
        apolloClient = apolloClient.newBuilder().build()
    }

    /**
     * Assigning this property runs setToken, so the field and apolloClient's header change
     * together. Calling setToken directly leaves this field as it was.
     */
    var token: String? = null
        @JvmName("updateToken") set(value) {
            field = value
            setToken(value)
        }

    /**
     * Throws ApolloRuntimeException on GraphQL errors or missing data. Returns null when the
     * response has no me or no external profiles.
     */
    suspend fun getMyExternalProfiles(): List<GetMyExternalProfilesQuery.ExternalProfile>? =
        apolloClient.query(GetMyExternalProfilesQuery()).execute()
            .getDataAssertNoErrorOrRuntimeException().me?.externalProfiles

    /**
     * Fails the same way on errors, and the list itself may contain null items.
     */
    suspend fun getAllPaymentItems(): List<GetAllPaymentItemsQuery.PaymentItem?>? =
        apolloClient.query(GetAllPaymentItemsQuery()).execute()
            .getDataAssertNoErrorOrRuntimeException().paymentItems

    /**
     * Returns null when the user has no subscription or no me in the response.
     */
    suspend fun getMySubscription(): UserSubscriptionBase? =
        apolloClient.query(GetMyMembershipQuery()).execute()
            .getDataAssertNoErrorOrRuntimeException().me?.subscription?.userSubscriptionBase

    fun setToken(token: String?) {
        // Existing Authorization is dropped first, so at most one remains; token "abc" gives
        // "Bearer abc".
        apolloClient = apolloClient.newBuilder().apply {
            val headers = httpHeaders
            if (token == null) {
                // Returns from setToken, leaving apolloClient unchanged.
                if (headers == null) return
                httpHeaders = headers.filterNot {
                    it.name == "Authorization"
                }
            } else {
                // With no headers yet, the new list holds only the Authorization header.
                httpHeaders = headers?.filterNot {
                    it.name == "Authorization"
                }?.plus(
                    HttpHeader("Authorization", "Bearer $token")
                ) ?: mutableListOf(
                    HttpHeader("Authorization", "Bearer $token")
                )
            }
        }.build()
    }

    /**
     * Callbacks run inside the OkHttp interceptor chain on the call's thread, so slow work in a
     * callback delays that response.
     */
    fun addResponseCallback(callback: (Request, Response) -> Unit) {
        responseCallbacks.add(callback)
    }

    fun removeResponseCallback(callback: (Request, Response) -> Unit) {
        // Lambdas match by identity, so pass the same instance given to addResponseCallback.
        responseCallbacks.remove(callback)
    }

    /**
     * Cancels every queued and running call on the main client's dispatcher.
     */
    fun cancelAll() {
        dispatcher.cancelAll()
    }
}
