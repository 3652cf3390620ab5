// Part of the Intercom stand-in (see ../Intercom.kt): the user a login names.
package io.intercom.android.sdk.identity

class Registration {
    var userId: String? = null
        private set

    fun withUserId(userId: String) = apply { this.userId = userId }
}
