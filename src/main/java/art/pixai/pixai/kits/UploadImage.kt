/*
 * Uploads images through a two-step GraphQL handshake and works out image dimensions. uploadMedia
 * first runs UploadMediaMutation without a media id to get an upload URL, then sends the file
 * bytes there. S3 gets a raw body; other providers get a multipart body. It then runs the mutation
 * again with the resulting id. uploadImage and uploadImageMedia wrap that flow, add dimensions
 * from getImageUriSize, and log any exception through TrackerService before returning null.
 * getScaleSize and getMaxScale derive sizes from fixed 1024 and 2048 pixel limits.
 */
package art.pixai.pixai.kits

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.UploadMediaMutation
import io.zalvovio.graphql.model.type.MediaProvider
import io.zalvovio.graphql.model.type.MediaType
import io.zalvovio.graphql.model.type.UploadMediaInput
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import io.zalvovio.lib_network.component.ApiService
import io.zalvovio.lib_tracker.TrackerService
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Decodes only the image bounds, so no pixel data is allocated, then scales them through
 * getScaleSize. minScale defaults to true here, so images already under 1024 keep their size. Any
 * thrown failure is logged and yields null.
 */
fun getImageUriSize(
    context: Context,
    uri: Uri,
    minScale: Boolean = true,
): Pair<Int, Int>? {
    return runCatching {
        context.contentResolver.openInputStream(uri).use { input ->
            val options =
                BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.RGB_565
                    inJustDecodeBounds = true
                }
            // In bounds-only mode the returned bitmap is null even on success, so only a thrown
            // exception is treated as failure; the sizes come from options.
            val bitmap = runCatching { BitmapFactory.decodeStream(input, null, options) }
            if (bitmap.isSuccess) {
                getScaleSize(options.outWidth, options.outHeight, minScale)
            } else {
                null
            }
        }
    }.getOrElse {
        TrackerService.captureExceptionAndLog(
            it,
            "getImageUriScaleSize error with $context, $uri, $minScale",
        )
        null
    }
}

/**
 * Reads the whole stream into memory and wraps it as form field "file" with filename "image". It
 * returns null when the resolver gives no stream, and a null MIME type leaves the body untyped.
 */
fun convertUriToBody(
    context: Context,
    uri: Uri,
): MultipartBody.Part? {
    val type = context.contentResolver.getType(uri)
    return context.contentResolver.openInputStream(uri).use { input ->
        input
            ?.readBytes()
            .let { bytes ->
                bytes?.toRequestBody(type?.toMediaType())
            }?.let { requestFile ->
                MultipartBody.Part.createFormData("file", "image", requestFile)
            }
    }
}

/**
 * Same read as convertUriToBody but without multipart wrapping; uploadMedia uses this for S3.
 */
fun convertUriToRequestBody(
    context: Context,
    uri: Uri,
): RequestBody? {
    val type = context.contentResolver.getType(uri)
    return context.contentResolver.openInputStream(uri).use { input ->
        input?.readBytes()?.toRequestBody(type?.toMediaType())
    }
}

fun bitmapToMultiPartBody(bitmap: Bitmap): MultipartBody.Part {
    return ByteArrayOutputStream().use { baos ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
        val bytes = baos.toByteArray()
        MultipartBody.Part.createFormData(
            "file",
            "image",
            bytes.toRequestBody("image/*".toMediaType()),
        )
    }
}

fun getScaleSize(
    width: Int,
    height: Int,
    minScale: Boolean = false,
): Pair<Int, Int> {
    // Fits the longer side to 1024. For example, 2048x1536 gives a scale of 0.5, so 1024x768. For
    // 512x256 the scale is 2, giving 1024x512, unless minScale caps it at 1 and keeps 512x256.
    var scale = 1024f / maxOf(width, height)
    if (minScale) {
        scale = minOf(1f, scale)
    }
    return Pair(
        (width * scale).toInt(),
        (height * scale).toInt(),
    )
}

fun getMaxScale(
    width: Int?,
    height: Int?,
): Float? {
    if (width == null || height == null) {
        return null
    }
    // The float goes through its string form into BigDecimal and is floored to one decimal. For
    // example, 1500x1000 gives 1.365..., which floors to 1.3; 800x600 gives 2.56, which is capped
    // at 2.
    return minOf(
        BigDecimal("${2048f / (maxOf(width, height))}").setScale(1, RoundingMode.FLOOR).toFloat(),
        2f,
    )
}

suspend fun uploadImage(
    context: Context,
    uri: Uri,
    provider: MediaProvider = MediaProvider.S3,
): ImageIdWithSize? {
    try {
        val response =
            uploadMedia(provider, context, uri) ?: return null
        // Dimensions are optional; if the bounds cannot be read, both become null rather than
        // failing the upload.
        val (width, height) = getImageUriSize(context, uri) ?: Pair(null, null)
        val mediaId = response.getDataAssertNoErrorOrRuntimeException().uploadMedia.mediaId
        // A blank media id is normalised to null.
        return ImageIdWithSize(mediaId.let { if (it.isNullOrBlank()) null else it }, width, height)
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "[uploadImage.kt] uploadImage($uri) error")
    }
    return null
}

suspend fun uploadImageMedia(
    context: Context,
    uri: Uri,
    provider: MediaProvider = MediaProvider.S3,
): ImageMediaWithSize? {
    try {
        val response =
            uploadMedia(provider, context, uri) ?: return null
        val (width, height) = getImageUriSize(context, uri) ?: Pair(null, null)
        // Returns null when the response carries no media object.
        val media = response.getDataAssertNoErrorOrRuntimeException().uploadMedia.media?.mediaBase ?: return null
        return ImageMediaWithSize(media, width, height)
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "[uploadImage.kt] uploadImageMedia($uri) error")
    }
    return null
}

private suspend fun uploadMedia(
    provider: MediaProvider,
    context: Context,
    uri: Uri,
): ApolloResponse<UploadMediaMutation.Data>? {
    // The same content type is sent in both mutations.
    val contentType = context.contentResolver.getType(uri)
    val firstCallData =
        GraphqlService.apolloClient.mutation(
            UploadMediaMutation(
                input =
                    UploadMediaInput(
                        type = MediaType.IMAGE,
                        contentType = Optional.presentIfNotNull(contentType),
                        provider = Optional.presentIfNotNull(provider),
                    ),
            ),
        ).execute().dataAssertNoErrors
    val url = firstCallData.uploadMedia.uploadUrl!!
    val mediaId =
        if (provider != MediaProvider.S3) {
            val fileData = convertUriToBody(context, uri)!!
            ApiService.uploadImageToTarget(url, fileData).result.id
        } else {
            val body = convertUriToRequestBody(context, uri)!!
            ApiService.uploadImageToTargetNoResp(url, body)
            // S3 uploads return no body; the id is the last path segment of the upload URL
            getIdFromS3Url(url).takeIf { id -> id.isNotBlank() }
        }
    // The second mutation, carrying the id, is only sent when an id was obtained; otherwise
    // callers see null.
    return if (mediaId.isNullOrBlank()) {
        null
    } else {
        GraphqlService.apolloClient.mutation(
            UploadMediaMutation(
                input =
                    UploadMediaInput(
                        type = MediaType.IMAGE,
                        mediaId = Optional.present(mediaId),
                        contentType = Optional.presentIfNotNull(contentType),
                        provider = Optional.presentIfNotNull(provider),
                    ),
            ),
        ).execute()
    }
}

private fun getIdFromS3Url(url: String): String {
    return URL(url).path.split("/").last()
}

/**
 * Bitmap variant of the same handshake. It always uses positional inputs with no provider or
 * content type, sends a multipart JPEG, and takes dimensions directly from the bitmap.
 */
suspend fun uploadImage(bitmap: Bitmap): ImageIdWithSize? {
    try {
        val firstCallData =
            GraphqlService.apolloClient
                .mutation(
                    UploadMediaMutation(
                        UploadMediaInput(
                            MediaType.IMAGE,
                        ),
                    ),
                ).execute()
                .dataAssertNoErrors
        val url = firstCallData.uploadMedia.uploadUrl!!
        val fileData = bitmapToMultiPartBody(bitmap)
        val mediaId = ApiService.uploadImageToTarget(url, fileData).result.id
        val secondCallData =
            GraphqlService.apolloClient
                .mutation(
                    UploadMediaMutation(
                        UploadMediaInput(
                            MediaType.IMAGE,
                            Optional.present(mediaId),
                        ),
                    ),
                ).execute()
                .dataAssertNoErrors
        // Unlike the Uri variant, the returned id is not filtered for blankness.
        return ImageIdWithSize(secondCallData.uploadMedia.mediaId, bitmap.width, bitmap.height)
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "[uploadImage.kt] uploadImage($bitmap) error")
    }
    return null
}
