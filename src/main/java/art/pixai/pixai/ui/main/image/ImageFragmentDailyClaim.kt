/*
 * Opens the claim-credits dialog when daily credits are claimable and lastDailyClaimOpen is not
 * today. The dialog's success and membership callbacks are wired back to this fragment.
 */
package art.pixai.pixai.ui.main.image

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.ui.views.ClaimCreditsDialog
import com.blankj.utilcode.util.TimeUtils
import io.zalvovio.graphql.model.GetDailyClaimAvailableQuery.Me

class ImageFragmentDailyClaim(private val fragment: ImageFragment) :
    suspend (Me?) -> Unit {
    override suspend fun invoke(me: Me?) {
        // A null user or flag returns before clearClaimAvailable is reached.
        val dailyClaimAvailable = me?.dailyClaimAvailable ?: return
        val notChecked = !TimeUtils.isToday(GlobalValues.lastDailyClaimOpen)
        // showNow commits immediately and throws once the state is saved, which is why
        // isStateSaved is checked first.
        if (dailyClaimAvailable && notChecked && fragment.context != null && !fragment.childFragmentManager.isStateSaved) {
            ClaimCreditsDialog()
                .apply {
                    onClaimSuccess = ImageFragmentClaimSuccess(fragment, this)
                    onClickMembershipEntry = ImageFragmentClaimMembershipEntry(fragment)
                }.showNow(fragment.childFragmentManager, "ClaimCreditsDialog")
        }
        // Runs whether or not the dialog was shown.
        fragment.creditViewModel.clearClaimAvailable()
    }
}
