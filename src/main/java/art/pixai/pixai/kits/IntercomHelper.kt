/*
 * Logs a user into the Intercom client and records the result in GlobalValues.intercomLogin, while
 * logout forwards straight to the client. A null user id makes login return without calling
 * Intercom.
 */
package art.pixai.pixai.kits

import art.pixai.pixai.const_.GlobalValues

import com.blankj.utilcode.util.LogUtils

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.identity.Registration

object IntercomHelper {

    fun login(userId: String?) {
        val id = userId ?: return
        val user = Registration().withUserId(id)
        Intercom.client().loginIdentifiedUser(user, object : IntercomStatusCallback {
            override fun onFailure(intercomError: IntercomError) {
                LogUtils.w(
                    "update user info in SplashVM",
                    "intercom login failed: " + intercomError.errorMessage,
                    intercomError.errorCode
                )
                // A failure with code 3002 leaves intercomLogin as it was, so an earlier success
                // stays recorded; any other failure sets it false.
                if (intercomError.errorCode != 3002) {
                    GlobalValues.intercomLogin = false
                }
            }

            override fun onSuccess() {
                LogUtils.i("update user info in SplashVM", "intercom login success")
                GlobalValues.intercomLogin = true
            }
        })
    }

    fun logout() {
        Intercom.client().logout()
    }

}
