/*
 * Wraps the backend's REST calls in one private Retrofit interface, behind an OkHttp client that
 * runs UAInterceptor first and then, while token is set, adds a bearer Authorization header. The
 * base address goes through serverUrl, so the "app.server" system property can redirect every
 * relative path. The two upload calls take a full URL through @Url and so ignore that base
 * address. UserApi.me reads the raw body and parses only its "info" key with the GraphQL
 * fragment's adapter, which Gson does not handle.
 */
package io.zalvovio.lib_network.component

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.fragment.UserBaseImpl_ResponseAdapter
import io.zalvovio.lib_graphql.UAInterceptor
import io.zalvovio.lib_network.kits.serverUrl
import io.zalvovio.lib_network.model.AnnotateResult
import io.zalvovio.lib_network.model.CaptionResult
import io.zalvovio.lib_network.model.UploadMediaResult
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * The REST side of the backend: the signed-URL media upload, caption, annotate and the user's own
 * info. Non-2xx answers throw retrofit2.HttpException.
 */
object ApiService {
    private const val API_URL = "https://api.imagegen.example/"

    /** Sent as "Authorization: Bearer token" while set. */
    var token: String? = null

    private val client = OkHttpClient.Builder()
        .addInterceptor(UAInterceptor())
        .addInterceptor { chain ->
            val request = chain.request()
            // token is read on each request, so setting or clearing it takes effect on the next
            // call without rebuilding the client; while it is null the request goes out unchanged.
            chain.proceed(token?.let {
                request.newBuilder().header("Authorization", "Bearer $it").build()
            } ?: request)
        }
        .build()

    /**
     * serverUrl is evaluated once, when the object is first used, so "app.server" must already be
     * set by then.
     */
    private val api = Retrofit.Builder()
        .baseUrl(serverUrl(API_URL))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)

    val userApi = UserApi()

    suspend fun uploadImageToTarget(url: String, file: MultipartBody.Part): UploadMediaResult =
        api.upload(url, file)

    /**
     * Retrofit does not throw for a non-2xx answer when the return type is Response, so this check
     * makes a failed PUT throw HttpException like the other calls; the body is ignored.
     */
    suspend fun uploadImageToTargetNoResp(url: String, body: RequestBody) {
        val response = api.put(url, body)
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
    }

    suspend fun caption(mediaId: String): CaptionResult = api.caption(mediaId)

    /**
     * Gson sends the map as one JSON object, with resolution as a number.
     */
    suspend fun annotate(mediaId: String, method: String, resolution: Int): AnnotateResult =
        api.annotate(mapOf("mediaId" to mediaId, "method" to method, "resolution" to resolution))

    class UserApi {
        // use closes the response body, and the inner use closes the reader, on both success and
        // failure.
        suspend fun me(): Me = api.me().use { body ->
            BufferedSourceJsonReader(body.source()).use { reader ->
                var info: UserBase? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    // Only "info" is decoded and every other key is skipped; if "info" is absent,
                    // Me holds null, and if it repeats, the last value wins.
                    if (reader.nextName() == "info") {
                        // nullable() turns a JSON null into null instead of a parse error;
                        // CustomScalarAdapters.Empty registers no custom scalar mappings.
                        info = UserBaseImpl_ResponseAdapter.UserBase.obj().nullable()
                            .fromJson(reader, CustomScalarAdapters.Empty)
                    } else {
                        reader.skipValue()
                    }
                }
                // endObject fails if the top-level object is not properly closed.
                reader.endObject()
                Me(info)
            }
        }
    }

    data class Me(val info: UserBase?)

    private interface Api {
        @Multipart
        @POST
        suspend fun upload(@Url url: String, @Part file: MultipartBody.Part): UploadMediaResult

        @PUT
        suspend fun put(@Url url: String, @Body body: RequestBody): retrofit2.Response<Unit>

        @GET("v1/caption/{mediaId}")
        suspend fun caption(@Path("mediaId") mediaId: String): CaptionResult

        @POST("v1/annotate")
        suspend fun annotate(@Body body: Map<String, @JvmSuppressWildcards Any>): AnnotateResult

        @GET("v1/user/me")
        suspend fun me(): ResponseBody
    }
}
