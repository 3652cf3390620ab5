/*
 * Runs after credits are claimed from the daily dialog. It always shows a success snackbar on the
 * fragment's root view. When the flag is true, it also asks the Play review manager for a review
 * flow and passes a successful result to ReviewKits.showReview, with the dialog's class name as
 * the screen.
 */
package art.pixai.pixai.ui.main.image

import art.pixai.pixai.R
import art.pixai.pixai.kits.ReviewKits
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.views.ClaimCreditsDialog
import com.google.android.play.core.review.ReviewManagerFactory

class ImageFragmentClaimSuccess(
    private val fragment: ImageFragment,
    private val dialog: ClaimCreditsDialog,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.binding.root.showSnackbar(dialog.getString(R.string.success), true)
        kotlin.run {
            if (p1) {
                // If the dialog is detached, its context is null and the review step is skipped.
                dialog.context?.run {
                    val manager = ReviewManagerFactory.create(this)
                    // The request completes asynchronously, and a failed task shows no review.
                    manager.requestReviewFlow().addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            ReviewKits.showReview(
                                context = this,
                                activity = dialog.activity,
                                reviewInfo = task.result,
                                screen = dialog::class.java.simpleName,
                                checkOpen = true
                            )
                        }
                    }
                }
            }
        }
    }
}
