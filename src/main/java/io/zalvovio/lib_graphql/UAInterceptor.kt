/*
 * Adds a User-Agent naming the app, the Android release and the device model. Because header()
 * overwrites, it replaces any earlier User-Agent rather than adding a second.
 */
package io.zalvovio.lib_graphql

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's User-Agent with every request.
 */
class UAInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", "Artworks-Android (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})")
                .build()
        )
}
