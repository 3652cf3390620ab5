/*
 * Derives login state from the user stored in GlobalValues: any stored user counts as logged in,
 * and isGuest splits guest sessions from full logins.
 */
package art.pixai.pixai.const_

import art.pixai.pixai.ui.helper.isGuest

object LoginKits {
    val isLogin: Boolean
        get() = GlobalValues.user != null

    /**
     * 是否已登录；needGuestCheck 为 true 时游客不算登录
     */
    fun isLogin(needGuestCheck: Boolean = false): Boolean {
        if (!needGuestCheck) {
            return isLogin
        }
        return isLogin && !GlobalValues.user
            .isGuest()
    }

    /**
     * 是否为游客模式
     */
    fun isGuestMode(): Boolean {
        return isLogin && GlobalValues.user.isGuest()
    }
}
