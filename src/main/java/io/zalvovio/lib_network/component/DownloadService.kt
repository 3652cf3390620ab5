/*
 * Streams a GET response straight into a content Uri on the IO dispatcher. It returns false for a
 * null argument, a non-2xx answer, a missing body or a null output stream. Network and I/O
 * exceptions propagate to the caller.
 */
package io.zalvovio.lib_network.component

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a file into a content Uri.
 */
object DownloadService {
    private val client = OkHttpClient()

    /** True when the whole file was written to [uri]. */
    suspend fun download(context: Context, url: String?, uri: Uri?): Boolean = withContext(Dispatchers.IO) {
        if (url == null || uri == null) return@withContext false
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) return@use false
            // openOutputStream can return null, and that null falls through to false.
            context.contentResolver.openOutputStream(uri)?.use { out ->
                body.byteStream().copyTo(out)
                true
            } ?: false
        }
    }
}
