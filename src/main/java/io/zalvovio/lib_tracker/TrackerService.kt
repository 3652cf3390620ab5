/*
 * Sends analytics events, user identity and user properties to Firebase Analytics and Amplitude,
 * and sends error logs and exceptions to Crashlytics, all through static companion methods. start
 * must run before track, userLoggedIn, updateUserProperties or userLoggedOut, because those
 * methods touch the Amplitude client that start creates. The Firebase clients are created lazily
 * on first use. User properties build up in one shared list across calls, and userLoggedOut clears
 * that list.
 */
package io.zalvovio.lib_tracker

import android.app.Application
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.core.events.Identify
import com.blankj.utilcode.util.LogUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.orhanobut.logger.Logger
import io.zalvovio.lib_network.kits.serverUrl

class TrackerService {
    companion object {
        /**
         * Reading this before start throws UninitializedPropertyAccessException.
         */
        private lateinit var amplitude: Amplitude

        private val firebaseAnalytics: FirebaseAnalytics by lazy {
            Firebase.analytics
        }

        private val firebaseCrashlytics: FirebaseCrashlytics by lazy {
            Firebase.crashlytics
        }

        /**
         * Holds at most one pair per key, because merge adds to the list. Every
         * updateUserProperties call sends the whole list again.
         */
        private val userPrefs: MutableList<Pair<String, Any?>> = mutableListOf()

        fun track(
            eventName: String,
            category: String = "engagement",
            page: String = "",
            label: String = "",
            extra: String = "",
            extras: Map<String, Any?> = emptyMap()
        ) {
            // For firebase
            val params = ParametersBuilder().apply {
                // Empty strings are skipped, so no blank parameters are sent. category defaults to
                // "engagement", so it is sent unless the caller passes "".
                if (category.isNotEmpty()) {
                    param("item_category", category)
                }
                if (page.isNotEmpty()) {
                    param("page", page)
                }
                if (label.isNotEmpty()) {
                    param("label", label)
                }
                if (extra.isNotEmpty()) {
                    param("extra", extra)
                }
                // Null extras are dropped and the rest become strings, so 3 becomes "3". An extras
                // key "page", "label" or "extra" replaces the named argument, because it is
                // written later.
                extras.filter { it.value != null }.forEach {
                    param(it.key, it.value.toString())
                }
            }
            params.let { firebaseAnalytics.logEvent(eventName, it.bundle) }


            // For Amplitude
            val eventProperties = mutableMapOf<String, Any?>()
            if (category.isNotEmpty()) eventProperties["category"] = category
            if (page.isNotEmpty()) eventProperties["page"] = page
            if (label.isNotEmpty()) eventProperties["label"] = label
            if (extra.isNotEmpty()) eventProperties["extra"] = extra
            // Amplitude gets each extra value with its own type, not turned into a string.
            extras.filter { it.value != null }.forEach {
                eventProperties[it.key] = it.value
            }
            amplitude.track(eventName, eventProperties)

            LogUtils.d("TRACK", eventName, "page: $page", "label: $label", "extra: $extra", "extras: $extras")
        }

        fun userLoggedIn(userId: String?) {
            LogUtils.d("[Track] userLoggedIn", userId)

            // A null or empty id is still logged above, but it stops here before any SDK call.
            if (userId.isNullOrEmpty()) return

            firebaseAnalytics.setUserId(userId)
            firebaseCrashlytics.setUserId(userId)

            amplitude.setUserId(userId)
        }

        fun updateUserProperties(properties: List<Pair<String, Any?>>?) {
            // Merging before the loop means properties set in earlier calls are sent again
            // together with the new ones.
            this.userPrefs.merge(properties)
            LogUtils.i("userPrefs", this.userPrefs)
            this.userPrefs.forEach {
                // A pair whose value is null stays in the list but is never sent.
                if (it.second != null) {
                    firebaseAnalytics.setUserProperty(it.first, it.second.toString())

                    val identify = Identify()
                    // The null check above makes the cast non-null. Each property gets its own
                    // Identify, so n properties make n identify calls.
                    identify.set(it.first, it.second as Any)
                    amplitude.identify(identify)
                }
            }
        }

        fun userLoggedOut() {
            // Clearing the list means the next updateUserProperties call starts from only the
            // pairs it is given.
            userPrefs.clear()
            firebaseAnalytics.setUserId(null)
            firebaseCrashlytics.setUserId("")

            amplitude.setUserId(null)
            amplitude.identify(Identify())
        }

        /**
         * Calling this again replaces the Amplitude client with one built from the new key.
         */
        fun start(applicationContext: Application, amplitudeApiKey: String) {
            amplitude = Amplitude(
                Configuration(
                    apiKey = amplitudeApiKey,
                    context = applicationContext,
                    // Amplitude's own address, moved by the same app.server setting as the app's
                    // servers.
                    serverUrl = serverUrl("https://api2.amplitude.com/2/httpapi"),
                )
            )
        }

        fun captureExceptionAndLog(e: Throwable, vararg loggerMessage: String?) {
            // Each non-null message goes to both the Crashlytics log and Logger. The exception is
            // then recorded once, even when there are no messages.
            loggerMessage.filterNotNull().forEach {
                firebaseCrashlytics.log(it)
                Logger.e(e, "$it\n")
            }

            firebaseCrashlytics.recordException(e)
        }

        fun logToFirebase(loggerMessage: String?) {
            loggerMessage?.let {
                firebaseCrashlytics.log(it)
            }
        }

        /**
         * Builds the same Firebase parameters as track but never touches Amplitude, so it also
         * works before start.
         */
        fun trackToFirebase(
            eventName: String,
            category: String = "engagement",
            page: String = "",
            label: String = "",
            extra: String = "",
            extras: Map<String, Any?> = emptyMap()
        ) {
            // For firebase
            val params = ParametersBuilder().apply {
                if (category.isNotEmpty()) {
                    param("item_category", category)
                }
                if (page.isNotEmpty()) {
                    param("page", page)
                }
                if (label.isNotEmpty()) {
                    param("label", label)
                }
                if (extra.isNotEmpty()) {
                    param("extra", extra)
                }
                extras.filter { it.value != null }.forEach {
                    param(it.key, it.value.toString())
                }
            }
            params.let { firebaseAnalytics.logEvent(eventName, it.bundle) }

            LogUtils.d(
                "TRACK TO FIREBASE",
                eventName,
                "page: $page",
                "label: $label",
                "extra: $extra",
                "extras: $extras"
            )
        }
    }

}

// Replaces the entry with the same key, or appends the pair if the key is new.
internal fun <T> MutableList<Pair<String,T>>.merge(properties: List<Pair<String,T>>?) {
    // A null list changes nothing.
    if (properties != null) {
        properties.forEach { pair ->
            val index = indexOfFirst { (key, _) -> key == pair.first }
            if (index != -1) {
                this[index] = pair
            } else {
                add(pair)
            }
        }
    }
}
