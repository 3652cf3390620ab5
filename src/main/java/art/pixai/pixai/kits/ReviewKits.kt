/*
 * Decides when to ask for an in-app Play review, keeping its state in GlobalValues. updateOpenTime
 * logs open days, lastOpenDays reads that log, and needShowReview reads the stored review time.
 * showReview checks these, launches the review flow and then stores the time.
 */
package art.pixai.pixai.kits

import android.app.Activity
import android.content.Context
import art.pixai.pixai.const_.GlobalValues
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import io.zalvovio.lib_tracker.TrackerService
import java.util.Date

object ReviewKits {
    fun needShowReview(): Boolean {
        val lastShowTime = GlobalValues.showPreviewTime
        // Only a stored time of zero allows a review.
        return lastShowTime == 0L
    }

    fun updateShowReview() {
        GlobalValues.showPreviewTime = System.currentTimeMillis()
    }

    // Each recorded open sets bit (daysAgo + 1), capped at the bit for `days`; true once the combined mask reaches it.
    fun lastOpenDays(days: Int): Boolean {
        // source is 2 to the power days, so for days = 2 it is 4. An open dated today adds 2 and
        // one dated a day or more ago adds 4, so only the latter passes.
        val source = 2 shl (days + 1 - 1 - 1)
        val nowDate = Date()
        val lastOpenDate =
            GlobalValues.lastOpenDateList.fold(
                0,
                { acc, date -> acc or (2 shl nowDate.diffDays(date).toInt().coerceAtMost(days - 1)) },
            )
        return source <= lastOpenDate
    }

    fun updateOpenTime() {
        val lastOpenDate = GlobalValues.lastOpenDateList.lastOrNull()
        if (lastOpenDate == null) {
            GlobalValues.lastOpenDateList += Date()
        } else {
            val nowDate = Date()
            // Only a new day is appended.
            if (lastOpenDate.isNotSameDay(nowDate)) {
                GlobalValues.lastOpenDateList += Date()
            }
        }
    }

    fun showReview(
        context: Context?,
        activity: Activity?,
        reviewInfo: ReviewInfo?,
        screen: String,
        checkOpen: Boolean = false,
    ) {
        if (context == null) return
        if (activity == null) return
        if (reviewInfo == null) return
        if (!needShowReview()) return
        if (checkOpen && !lastOpenDays(2)) return
        TrackerService.track("review_start", extras = mapOf("screen" to screen))
        val reviewManager = ReviewManagerFactory.create(context)
        // The listener runs whether the flow succeeded or failed, so the time is stored either
        // way.
        reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
            TrackerService.track("review_finish", extras = mapOf("screen" to screen))
            updateShowReview()
        }
    }
}
