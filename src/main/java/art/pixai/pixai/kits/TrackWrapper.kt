/*
 * Sends analytics events through TrackerService and builds user-level properties for them. The
 * preference methods merge the addToMap output of several track objects into one fresh map and
 * send it as a single "user_preference" event. pageView sends the screen class name and its
 * source, and getUserTrackValue turns user and subscription data into property pairs.
 */
package art.pixai.pixai.kits

import android.content.Intent
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.fragment.UserSubscriptionBase
import io.zalvovio.graphql.model.type.Interval
import io.zalvovio.lib_tracker.TrackerService

object TrackWrapper {
    fun userPreferencePublish(
        userPreferenceTrack: UserPreferenceTrack,
        taskTrack: TaskTrack,
        publishTrack: PublishTrack,
    ){
        // Order matters because each addToMap overwrites keys already written. On a shared key the
        // publish track wins over the task track, which wins over the preference track.
        mutableMapOf<String,Any?>().apply {
            userPreferenceTrack.addToMap(this)
            taskTrack.addToMap(this)
            publishTrack.addToMap(this)
        }.run {
            TrackerService.track("user_preference",extras = this)
        }
    }

    fun userPreference(
        userPreferenceTrack: UserPreferenceTrack,
        taskTrack: TaskTrack,
    ){
        // Sends the same event name as userPreferencePublish, but without the publish properties.
        mutableMapOf<String,Any?>().apply {
            userPreferenceTrack.addToMap(this)
            taskTrack.addToMap(this)
        }.run {
            TrackerService.track("user_preference",extras = this)
        }
    }

    fun pageView(intent: Intent?,from:String?){
        TrackerService.track(
            "page_view",
            extras = mapOf(
                "page_name" to intent?.component?.lastClassName(),
                "from" to from
            )
        )
    }

    fun getUserTrackValue(
        userBase: UserBase?,
        mySubscription: UserSubscriptionBase?,
    ): List<Pair<String, Any?>> {
        val interval = mySubscription?.interval
        val tier = userBase?.membership?.tier
        // A monthly interval with tier T gives "monthly-plan-T" and a yearly one gives
        // "annually-plan-T". With no subscription, or any other interval, the plan is "free".
        val plan = when (interval) {
            Interval.MONTH -> "monthly-plan-$tier"
            Interval.YEAR -> "annually-plan-$tier"
            else -> "free"
        }
        // Uses the same mapping as plan, except the fallback is null, so lastPlan is set only for
        // a monthly or yearly interval.
        val lastPlan = when (interval) {
            Interval.MONTH -> "monthly-plan-$tier"
            Interval.YEAR -> "annually-plan-$tier"
            else -> null
        }
        // Returned as ordered pairs rather than a map. A null user leaves isGuest and both counts
        // null.
        return listOf(
            "isGuest" to userBase?.isGuest,
            "plan" to plan,
            "lastPlan" to lastPlan,
            "followingCount" to userBase?.followingCount,
            "followerCount" to userBase?.followerCount,
        )
    }
}
