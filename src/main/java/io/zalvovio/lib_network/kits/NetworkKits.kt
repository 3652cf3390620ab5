package io.zalvovio.lib_network.kits

import android.content.Context
import okhttp3.OkHttpClient
import java.net.URI

/**
 * The client for the login API. The client certificate for mutual TLS is not part of this source
 * tree, so the builder has none.
 */
fun Context.getMTLSClient(): OkHttpClient.Builder? = OkHttpClient.Builder()

/**
 * The setting that points the app's server addresses elsewhere: the system property
 * "app.server" (e.g. "http://127.0.0.1:8080") replaces the scheme, host and port of [url] and keeps
 * its path and query. Without it, [url] is used as given.
 */
fun serverUrl(url: String): String {
    val server = System.getProperty("app.server")?.trimEnd('/') ?: return url
    val uri = URI(url)
    return server + (uri.rawPath ?: "") + (uri.rawQuery?.let { "?$it" } ?: "")
}
