/*
 * Hosts a Compose membership list screen and turns its purchase clicks into Google Play billing
 * flows. initViews passes the three view models and three callbacks to MembershipListScreen. A
 * purchase click logs a click event, registers a billing callback with PurchaseKits, then starts
 * the purchase, after a confirmation dialog for guest users. The callback is set before
 * PurchaseKits.purchase runs. On an OK response it logs a payment event for the matching product
 * and hands the purchase list to vm.onPurchaseResult, whose completion opens
 * MembershipStatusUpdateActivity and closes this screen.
 */
package art.pixai.pixai.ui.membership

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.ActivityComposeWithCoordinatorBinding
import art.pixai.pixai.kits.MembershipHolidayEvent
import art.pixai.pixai.kits.PurchaseKits
import art.pixai.pixai.ui.base.BaseAlertDialogBuilder
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.helper.isMember
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import art.pixai.pixai.ui.webview.WebViewActivity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProductDetails
import com.blankj.utilcode.util.LogUtils
import io.zalvovio.lib_tracker.TrackerService
import org.json.JSONObject

class MembershipListActivity : BaseBindingActivity<ActivityComposeWithCoordinatorBinding>() {
    private val vm: MembershipListVM by viewModels()
    private val userMembershipVM: UserMembershipVM by viewModels()
    private val dynamicConfigViewModel: DynamicConfigViewModel by viewModels()

    private fun onClickLink(link: String) {
        startActivity(WebViewActivity.getIntent(this, link))
    }

    /**
     * When notGoogleProvider is true, a fixed web address opens through ACTION_VIEW. Otherwise the
     * in-app MyMembershipActivity opens. The click is tracked in both cases.
     */
    private fun onClickDetail(notGoogleProvider: Boolean) {
        if (notGoogleProvider) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/membership/current")))
        } else {
            startActivity(MyMembershipActivity.getIntent(this))
        }
        TrackerService.track("your_plan_click")
    }

    override fun initBinding(): ActivityComposeWithCoordinatorBinding {
        return ActivityComposeWithCoordinatorBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        binding.composeView.setContent {
            MembershipListScreen(
                vm,
                userMembershipVM,
                dynamicConfigViewModel,
                ::onPurchase,
                ::onClickLink,
                ::onClickDetail,
            )
        }
    }

    private fun onPurchase(
        productDetails: ProductDetails,
        offerToken: String?,
        purchaseOfferDetails: ProductDetails.SubscriptionOfferDetails?,
        oldOfferedToken: String?,
        tierDiff: Int,
        event: MembershipHolidayEvent
    ) {
        // Credits packs are always tracked as refuel. A plan counts as an upgrade click only when
        // tierDiff is negative and an old offer token exists. Every other case is tracked as a
        // join.
        if (!PurchaseKits.productIsCreditsPack(productDetails.productId)) {
            if (tierDiff < 0 && oldOfferedToken != null) {
                TrackerService.track("upgrade_member_click")
            } else {
                TrackerService.track("join_member_click")
            }
        } else {
            TrackerService.track("refuel_purchase_click")
        }

        // Only the first pricing phase is used. It is null when no offer details are given, which
        // makes the tracked type, the tracked currency and the passed interval null.
        val pricingPhase = purchaseOfferDetails?.pricingPhases?.pricingPhaseList?.firstOrNull()

        // The callback captures this click's product, pricing phase, tokens and tierDiff. It is
        // registered before proceedPurchase so the billing result can reach it. Non-OK response
        // codes are ignored.
        PurchaseKits.setPurchaseCallback { billingResult, list ->
            LogUtils.d("PurchaseKits.setPurchaseCallback")
            if (billingResult.responseCode == BillingResponseCode.OK) {
                LogUtils.d("PurchaseKits.setPurchaseCallback OK", list)
                // Ends up holding the token of the last credits-pack purchase in the list, and
                // stays null if the list has none.
                var creditsToken: String? = null
                list?.forEach {
                    // The product id is read from the purchase's raw JSON. A missing or non-string
                    // value becomes null.
                    val pid = JSONObject(it.originalJson).opt("productId") as? String
                    if (PurchaseKits.productIsCreditsPack(pid)) {
                        creditsToken = it.purchaseToken
                    }
                    if (productDetails.productId == pid) {
                        // Previous tier, only reported for upgrades
                        val oldTier = productDetails.getTier()?.let {
                            // preplan is tier minus tierDiff, so tier 3 with tierDiff 1 gives 2.
                            // Without an old offer token it is null.
                            if (oldOfferedToken != null) it - tierDiff else null
                        }

                        // The category is "upgrade" whenever an old offer token exists, even for a
                        // credits pack. isDiscount is true only for a non-member during the
                        // Xmas2023 event.
                        TrackerService.track(
                            "order_payment_success",
                            extras = mapOf(
                                "type" to pricingPhase?.getTrackType(),
                                "cate" to if (oldOfferedToken != null) "upgrade" else if (PurchaseKits.productIsCreditsPack(
                                        pid
                                    )
                                ) "refuel" else "normal",
                                "number" to productDetails.getTier(),
                                "currency" to pricingPhase?.priceCurrencyCode,
                                "preplan" to oldTier,
                                "isDiscount" to (!GlobalValues.user.isMember() && event == MembershipHolidayEvent.Xmas2023)
                            )
                        )
                    }
                }

                // The whole list, which may be null, goes to the view model. The navigation below
                // runs in the lambda it invokes.
                vm.onPurchaseResult(
                    list,
                ) {
                    startActivity(
                        if (!PurchaseKits.productIsCreditsPack(productDetails.productId)) {
                            // The last argument is true when tierDiff is positive and false
                            // otherwise, or null when no old offer token means there is no plan
                            // change.
                            MembershipStatusUpdateActivity.getIntent(
                                this,
                                productDetails.productId,
                                pricingPhase?.getInterval(),
                                if (oldOfferedToken != null) tierDiff > 0 else null
                            )
                        } else {
                            // The final flag reports whether the lambda's argument is null.
                            MembershipStatusUpdateActivity.getIntent(
                                this,
                                creditsToken,
                                productDetails.productId,
                                it == null,
                            )
                        }
                    )
                    // Closes the list so going back skips it after the status screen opens.
                    finish()
                }
            }
        }

        // Guests must confirm first. Cancelling leaves the callback registered but starts no
        // purchase.
        if (GlobalValues.user?.isGuest == true) {
            BaseAlertDialogBuilder(this, 0, false)
                .setTitle(R.string.membership_guest_purchase_confirm_dialog_title)
                .setMessage(R.string.membership_guest_purchase_confirm_dialog_content)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    proceedPurchase(productDetails, offerToken, oldOfferedToken, tierDiff)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            proceedPurchase(productDetails, offerToken, oldOfferedToken, tierDiff)
        }
    }

    /**
     * Both the dialog path and the direct path share this single call into PurchaseKits.
     */
    private fun proceedPurchase(
        productDetails: ProductDetails,
        offerToken: String?,
        oldOfferedToken: String?,
        tierDiff: Int
    ) {
        PurchaseKits.purchase(
            productDetails,
            offerToken,
            oldOfferedToken,
            tierDiff,
            this
        )
    }

    companion object {
        /**
         * The intent carries no extras, since the screen loads its data through its view models.
         */
        fun getIntent(context: Context): Intent = Intent(context, MembershipListActivity::class.java)
    }
}
