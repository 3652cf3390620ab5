/*
 * Passes a subscription, which may be null, to Store's suspend updater and logs it afterwards.
 */
package art.pixai.pixai.kits

import com.blankj.utilcode.util.LogUtils

import io.zalvovio.graphql.model.fragment.UserSubscriptionBase

suspend fun Store.onMySubscriptionUpdated(base: UserSubscriptionBase?) {
    this.updateMySubscriptionSuspend(base)
    LogUtils.i("updateMySubscriptionSuspend OK", base)
}
