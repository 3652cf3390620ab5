// Stand-in for the Intercom support SDK (not a library port): the app's Intercom keys are not in
// this source tree and there is no Intercom service here, so the real SDK refuses to start. This
// keeps the members the app calls: the user hash, attributes and login state are held in memory,
// a login reports failure (no service), and the messenger shows nothing.
package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor(val appKey: String, val appId: String) {
    var userHash: String? = null
        private set
    var user: Registration? = null
        private set
    val attributes = mutableMapOf<String, Any?>()

    fun setUserHash(hash: String) {
        userHash = hash
    }

    fun loginIdentifiedUser(registration: Registration, callback: IntercomStatusCallback) {
        user = null
        callback.onFailure(IntercomError(NO_SERVICE, "no Intercom service for ${registration.userId}"))
    }

    fun logout() {
        user = null
        userHash = null
        attributes.clear()
    }

    fun updateUser(userAttributes: UserAttributes) {
        attributes.putAll(userAttributes.values)
    }

    /** The messenger can't be shown without the service. */
    fun present(space: IntercomSpace = IntercomSpace.Home) = Unit

    companion object {
        /** Error code of a call that needs the service. */
        const val NO_SERVICE = 1001
        private var instance: Intercom? = null

        fun initialize(application: Application, apiKey: String, appId: String) {
            instance = Intercom(apiKey, appId)
        }

        fun client(): Intercom = checkNotNull(instance) { "Intercom.initialize() was not called" }
    }
}

class IntercomError(val errorCode: Int, val errorMessage: String)

interface IntercomStatusCallback {
    fun onSuccess()
    fun onFailure(intercomError: IntercomError)
}

enum class IntercomSpace { Home, HelpCenter, Messages }

class UserAttributes private constructor(val values: Map<String, Any?>) {
    class Builder {
        private val values = mutableMapOf<String, Any?>()
        fun withLanguageOverride(language: String) = apply { values["language_override"] = language }
        fun build() = UserAttributes(values.toMap())
    }
}
