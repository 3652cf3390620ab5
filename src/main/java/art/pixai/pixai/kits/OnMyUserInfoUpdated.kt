/*
 * Saves user info to Store, then logs in to Intercom with its id, or with null.
 */
package art.pixai.pixai.kits

import com.blankj.utilcode.util.LogUtils

import io.zalvovio.graphql.model.fragment.UserBase

suspend fun Store.onMyUserInfoUpdated(base: UserBase?) {
    this.updateMyUserInfoSuspend(base)
    IntercomHelper.login(userId = base?.id)
    LogUtils.i("updateMyUserInfoSuspend OK", base)
}
