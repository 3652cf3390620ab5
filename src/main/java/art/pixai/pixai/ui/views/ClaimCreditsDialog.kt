/*
 * Shows the daily credit claim dialog: the claimable amount, the current balance, a limited-time
 * extra-claim notice and, for non-members, a membership entry. Each time the fragment resumes,
 * setupView refreshes the dynamic config, rebinds the views and restarts three collectors on the
 * activity-scoped view models. These collectors write into shared fields: trackMap gets the claim
 * amount, and needShowReview gets whether a review prompt should follow a claim. A successful
 * claim refreshes the total, passes needShowReview to onClaimSuccess and dismisses the dialog.
 * Every show entry point records the open time in GlobalValues and sends a tracking event.
 */
package art.pixai.pixai.ui.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.graphics.TypefaceCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.FragmentClaimCreditsBinding
import art.pixai.pixai.kits.MembershipHolidayEvent
import art.pixai.pixai.kits.ReviewKits
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.parseUTCString
import art.pixai.pixai.kits.parseYYYYMMDDAsUTC
import art.pixai.pixai.kits.toCustomBold
import art.pixai.pixai.kits.toNumberDisplay
import art.pixai.pixai.ui.base.BaseAlertDialogBuilder
import art.pixai.pixai.ui.credits.CreditViewModel
import art.pixai.pixai.ui.helper.isMember
import art.pixai.pixai.ui.membership.MembershipEntryView
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import com.blankj.utilcode.util.LogUtils
import io.zalvovio.lib_tracker.TrackerService
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ClaimCreditsDialog : DialogFragment() {
    /**
     * Created in onCreateDialog, so it stays null before that; every view access goes through a
     * null-safe call.
     */
    private var binding: FragmentClaimCreditsBinding? = null
    /**
     * Written only by the dynamic config collector and read when a claim succeeds; if no valid
     * config has arrived by then, the callback receives false.
     */
    private var needShowReview:Boolean = false
    /**
     * setupView runs on every onResume, so the previous collectors are kept here and cancelled
     * before new ones start; otherwise each resume would add duplicate collectors.
     */
    private val collectJobs = mutableListOf<Job>()
    private val vm: CreditViewModel by activityViewModels()
    private val dynamicConfigVM: DynamicConfigViewModel by activityViewModels()

    /**
     * Sent as extras with the claim tracking event; the claim collector adds or overwrites the
     * "amount" key, and any other entries the caller puts here go along too.
     */
    var trackMap = mutableMapOf<String, Any?>()

    var onClaimSuccess: (Boolean) -> Unit = {}
    var onClickMembershipEntry: (MembershipHolidayEvent?) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentClaimCreditsBinding.inflate(layoutInflater)
        return BaseAlertDialogBuilder(requireContext())
            .setView(binding?.root).create()
    }

    /**
     * Setup runs on resume rather than on creation, so the config fetch, the membership visibility
     * and the listeners are refreshed each time the dialog comes back.
     */
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        setupView(context)
    }

    private fun setupView(context: Context) {
        dynamicConfigVM.fetchDynamicConfig()
        binding?.also {
            it.stubDailyRewards.typeface = TypefaceCompat.create(context, null, 600, false)
            it.stubTextBalance.typeface = TypefaceCompat.create(context,null,600,false)
            it.textDailyRewards.typeface = TypefaceCompat.create(context,null,700,false)
            it.stubDailyRewards.typeface = TypefaceCompat.create(context,null,500,false)
            val fromHtml = getString(R.string.activity_app_2023_07_register_credits).let {
                LogUtils.i("fromHtml", it)
                HtmlCompat.fromHtml(it, 0)
            }
            it.textExtraClaimContent.text = fromHtml.toCustomBold(context)

            it.membershipEntryContainer.setContent {
                MembershipEntryView(onClick = onClickMembershipEntry)
            }
            // Reads the current user each time, so the entry hides once the user becomes a member
            // and the dialog resumes.
            it.membershipEntryContainer.isVisible = GlobalValues.user.isMember().not()
            it.buttonClaim.clickWithDebounce(2000) {
                TrackerService.track("daily_claim_by_dialog", extras = trackMap)
                // Only a null error counts as success; on an error the dialog stays open and the
                // button can be tapped again.
                vm.claimDailyReward { err ->
                    if (err == null) {
                        vm.updateTotalAmount()
                        onClaimSuccess(needShowReview)
                        dismiss()
                    }
                }
            }
        }

        collectJobs.forEach { it.cancel() }
        collectJobs.clear()
        collectJobs += lifecycleScope.launch {
            vm.claimAvailableMe.collect {
                if (it == null) return@collect
                // A null availability counts as already claimed, which disables the button; a null
                // amount is shown and tracked as 0.
                val hasAvailableToClaim = (it.dailyClaimAvailable == true)
                val claimAmount = (it.dailyClaimAmount ?: 0)
                trackMap["amount"] = claimAmount
                binding?.also { bind ->
                    bind.textDailyRewards.text = claimAmount.toNumberDisplay()
                    bind.buttonClaim.isEnabled = hasAvailableToClaim
                    bind.buttonClaim.text = if (hasAvailableToClaim) getString(R.string.claim_credit_tasks_daily_btn) else getString(R.string.claim_credit_tasks_daily_btn_claimed)
                }
            }
        }
        collectJobs += lifecycleScope.launch {
            dynamicConfigVM.dynamicConfig.collect {
                // A missing config, a missing extra block or an unparsable date ends this emission
                // early, so the group visibility and needShowReview keep their earlier values.
                val extra = it?.publicDynamicConfig?.appExtraDailyClaimAmount ?: return@collect
                val endDate = parseYYYYMMDDAsUTC(extra.endDate) ?:return@collect
                val startDate = parseYYYYMMDDAsUTC(extra.startDate) ?:return@collect
                val now = Date()
                // Both checks are strict: if now equals startDate or endDate exactly, the extra
                // content is hidden.
                val hasExtra = endDate.after(now) && startDate.before(now)
                binding?.groupExtraClaimContent?.isVisible = hasExtra
                // Review is offered only while the extra claim runs, to accounts created before it started
                val user = GlobalValues.user
                // A missing or unparsable creation time gives false, which turns off the review
                // prompt.
                val isMemberBeforeStartDate = parseUTCString(user?.createdAt?.toString())?.before(startDate) == true
                needShowReview = hasExtra && ReviewKits.needShowReview() && isMemberBeforeStartDate
            }
        }
        collectJobs += lifecycleScope.launch {
            // A null count is skipped, so the balance keeps the last text it showed.
            vm.amountCount.collectLatest { count ->
                if (count != null)
                    binding?.textBalance?.text = count.toNumberDisplay()
            }
        }

    }


    /**
     * Here the timestamp and event are recorded after super.show; the other two overloads record
     * them before calling super.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        GlobalValues.lastDailyClaimOpen = System.currentTimeMillis()
        TrackerService.track("daily_claim_dialog_show")
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        GlobalValues.lastDailyClaimOpen = System.currentTimeMillis()
        TrackerService.track("daily_claim_dialog_show")
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        GlobalValues.lastDailyClaimOpen = System.currentTimeMillis()
        TrackerService.track("daily_claim_dialog_show")
        super.showNow(manager, tag)
    }


    companion object {
        const val TAG = "ClaimCreditsDialog"
    }


}
