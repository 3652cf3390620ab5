/*
 * Wraps one Play Billing client for the app. initClient builds the client and starts the
 * connection, and the result of that connection is published through the isReady and debugMessage
 * state flows. Product lookups each pick one of four prebuilt queries, run it on the IO dispatcher
 * and return the library's result unchanged. purchase launches the billing flow; its outcome
 * arrives later through the single listener registered at build time, which forwards it to
 * whatever callback is set at that moment. initClient must run before any call that touches the
 * client.
 */
package art.pixai.pixai.kits

import android.app.Activity
import android.content.Context

import art.pixai.pixai.const_.GlobalValues

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object PurchaseKits {
    // A version name with a suffix selects the test discount membership products
    fun isPurchaseDebugVersion(): Boolean = "2.0.0".contains("-")

    /**
     * Only discountMembershipQuery asks for these ids, and getTierByProductId returns null for
     * them, so they have no tier.
     */
    const val TEST_ID_MEMBERSHIP_DISCOUNT = "test_iap_membership_discount"
    const val TEST_ID_MEMBERSHIP_DISCOUNT_2 = "test_iap_membership_discount_2"
    const val TEST_ID_MEMBERSHIP_DISCOUNT_3 = "test_iap_membership_discount_3"

    private const val ID_CREDITS_PACK = "iap_credits_pack"
    private const val ID_CREDITS_PACK_2 = "iap_credits_pack_2"
    private const val ID_CREDITS_PACK_3 = "iap_credits_pack_3"

    /**
     * getPaymentIdByProductId maps each regular pack and its Xmas counterpart to the same one of
     * these ids.
     */
    private const val ID_PAYMENT_ID_CREDITS_PACK = "extra-package"
    private const val ID_PAYMENT_ID_CREDITS_PACK_2 = "extra-package-2"
    private const val ID_PAYMENT_ID_CREDITS_PACK_3 = "extra-package-3"

    const val TAG_EVENT_XMAS_2023 = "xmas-2023"

    private const val ID_CREDITS_PACK_2023_XMAS_1 = "iap_credits_pack_xmas_2023_1"
    private const val ID_CREDITS_PACK_2023_XMAS_2 = "iap_credits_pack_xmas_2023_2"
    private const val ID_CREDITS_PACK_2023_XMAS_3 = "iap_credits_pack_xmas_2023_3"

    /**
     * Any call that reaches the client before initClient has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Only one callback is held at a time. Setting a new one replaces the old one. While this is
     * null, purchase updates are dropped.
     */
    private var purchaseCallback: PurchasesUpdatedListener? = null

    /**
     * Both pack lists back the membership checks below. They hold only non-null ids, so a null
     * product id is never found in them.
     */
    private val creditsPackList = listOf(
        ID_CREDITS_PACK,
        ID_CREDITS_PACK_2,
        ID_CREDITS_PACK_3,
    )

    private val creditsPackXmas2023List = listOf(
        ID_CREDITS_PACK_2023_XMAS_1,
        ID_CREDITS_PACK_2023_XMAS_2,
        ID_CREDITS_PACK_2023_XMAS_3,
    )

    /**
     * This listener is handed to the client once, at build time. Routing through it lets screens
     * swap purchaseCallback without rebuilding the client.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            purchaseCallback?.onPurchasesUpdated(billingResult, purchases)
        }

    /**
     * Calling this again builds a new client and reconnects. isReady keeps its old value until the
     * new setup reports back.
     */
    fun initClient(context: Context) {
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        connectToGoogle()
    }

    /**
     * The connection is asynchronous, so isReady becomes true only inside the callback, not when
     * this returns. Nothing here reconnects after a drop; a caller has to invoke this again.
     */
    fun connectToGoogle() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On success, any message left over from an earlier failed setup is cleared, so
                // debugMessage is non-null only while the last setup failed.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    _isReady.value = true
                    _debugMessage.value = null
                } else {
                    _isReady.value = false
                    LogUtils.i("onBillingSetupFinished: $billingResult")
                    _debugMessage.value = billingResult.debugMessage
                }
            }

            override fun onBillingServiceDisconnected() {
                // A dropped service marks the client not ready but leaves debugMessage as it was.
                _isReady.value = false
            }
        })
    }

    /**
     * queryProductDetails suspends. The IO dispatcher keeps the wait off the caller's thread.
     */
    private suspend fun getMembershipDetails(): ProductDetailsResult =
        withContext(Dispatchers.IO) { billingClient.queryProductDetails(membershipQuery) }

    private suspend fun getTestDiscountMembershipDetails(): ProductDetailsResult {
        return withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(discountMembershipQuery)
        }
    }

    /**
     * With the hard-coded "2.0.0" there is no hyphen, so this always takes the regular membership
     * query.
     */
    suspend fun getMemberships(): ProductDetailsResult =
        if (isPurchaseDebugVersion()) getTestDiscountMembershipDetails() else getMembershipDetails()

    private suspend fun getCreditsDetails(): ProductDetailsResult =
        withContext(Dispatchers.IO) { billingClient.queryProductDetails(creditsQuery) }

    private suspend fun getXmas2023CreditsDetails(): ProductDetailsResult =
        withContext(Dispatchers.IO) { billingClient.queryProductDetails(xmas2023CreditsQuery) }

    /**
     * Only Xmas2023 picks the holiday packs. null and every other event fall back to the regular
     * packs.
     */
    suspend fun getCredits(holidayEvent: MembershipHolidayEvent?): ProductDetailsResult {
        return when (holidayEvent) {
            MembershipHolidayEvent.Xmas2023 -> getXmas2023CreditsDetails()
            else -> getCreditsDetails()
        }
    }

    /**
     * The query holds only INAPP products, so subscriptions are not returned. The builder is
     * stored and built again on each call. The result is delivered to listener asynchronously.
     */
    fun getPurchaseHistory(listener: PurchasesResponseListener) = billingClient.queryPurchasesAsync(
        purchaseHistoryQuery.build(),
        listener
    )

    /**
     * Returns only the result of launching the flow. The purchase outcome itself comes later
     * through purchaseCallback.
     */
    fun purchase(
        productDetails: ProductDetails,
        selectedOfferToken: String?,
        oldOfferedToken: String? = null,
        tierDiff: Int = 0,
        activity: Activity
    ): BillingResult {
        // The flow always carries exactly one product. The offer token is set only when given,
        // which subscription offers need and one-time packs can omit.
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .apply { if (selectedOfferToken != null) setOfferToken(selectedOfferToken) }
                .build()
        )

        // The current user id from GlobalValues is attached as the account identifier for this
        // purchase.
        val purchaseBuilder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(GlobalValues.userId)

        // An old purchase token makes this a subscription change rather than a new purchase.
        if (oldOfferedToken != null) {
            // tierDiff picks the replacement mode. For example, 1 or 0 gives DEFERRED, where the
            // library applies the change at the next renewal. -1 gives CHARGE_PRORATED_PRICE,
            // which switches at once and charges the prorated difference.
            purchaseBuilder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldOfferedToken)
                    .setSubscriptionReplacementMode(
                        if (tierDiff >= 0) BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED
                        else BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE
                    )
                    .build()
            )
        }

        // Must be called with a live activity. The returned result only reports whether the flow
        // could be launched.
        val purchaseResult = billingClient.launchBillingFlow(activity, purchaseBuilder.build())
        return purchaseResult
    }

    /**
     * Replaces any earlier callback. It stays in place until removePurchaseCallback runs, so
     * screens should remove it when they leave.
     */
    fun setPurchaseCallback(callback: PurchasesUpdatedListener) {
        purchaseCallback = callback
    }

    fun removePurchaseCallback() {
        purchaseCallback = null
    }

    /**
     * Maps the three regular memberships to ascending tiers 1 to 3. Test discount ids, credits
     * packs and null all give null.
     */
    fun getTierByProductId(productId: String?): Int? {
        when (productId) {
            ID_MEMBERSHIP_START -> return 1
            ID_MEMBERSHIP_PLUS -> return 2
            ID_MEMBERSHIP_PREMIUM -> return 3
            else -> return null
        }
    }

    /**
     * True for any of the six credits pack ids, regular or Xmas.
     */
    fun productIsCreditsPack(productId: String?): Boolean {
        return creditsPackList.contains(productId)
                || creditsPackXmas2023List.contains(productId)
    }

    fun productIsXmas2023CreditsPack(productId: String?): Boolean {
        return creditsPackXmas2023List.contains(productId)
    }

    /**
     * Only the Xmas packs carry a discount, stepping 10, 20 and 30 with pack number. Regular packs
     * and unknown ids give 0.
     */
    fun creditDiscountPercentByProductId(productId: String?): Int {
        return when (productId) {
            ID_CREDITS_PACK_2023_XMAS_1 -> 10
            ID_CREDITS_PACK_2023_XMAS_2 -> 20
            ID_CREDITS_PACK_2023_XMAS_3 -> 30
            else -> 0
        }
    }

    /**
     * Any id that is not a credits pack, including null, falls to the else branch.
     */
    fun getPaymentIdByProductId(productId: String?) =
        when (productId) {
            ID_CREDITS_PACK_2023_XMAS_1, ID_CREDITS_PACK -> ID_PAYMENT_ID_CREDITS_PACK
            ID_CREDITS_PACK_2023_XMAS_2, ID_CREDITS_PACK_2 -> ID_PAYMENT_ID_CREDITS_PACK_2
            ID_CREDITS_PACK_2023_XMAS_3, ID_CREDITS_PACK_3 -> ID_PAYMENT_ID_CREDITS_PACK_3
            else -> ""
        }

    const val ID_MEMBERSHIP_START = "iap_membership_start"
    const val ID_MEMBERSHIP_PLUS = "iap_membership_plus"
    const val ID_MEMBERSHIP_PREMIUM = "iap_membership_premium"
    /**
     * The three membership subscriptions are requested together, so one result holds details for
     * all three.
     */
    internal val membershipQuery =
        QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(ID_MEMBERSHIP_START)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(ID_MEMBERSHIP_PLUS)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(ID_MEMBERSHIP_PREMIUM)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()

    internal val discountMembershipQuery =
        QueryProductDetailsParams
            .newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(TEST_ID_MEMBERSHIP_DISCOUNT)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(TEST_ID_MEMBERSHIP_DISCOUNT_2)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(TEST_ID_MEMBERSHIP_DISCOUNT_3)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            ).build()

    /**
     * One-time products use the INAPP type, unlike the SUBS type of the membership queries.
     */
    internal val creditsQuery =
        QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(ID_CREDITS_PACK)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(ID_CREDITS_PACK_2)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(ID_CREDITS_PACK_3)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )
            .build()

    internal val xmas2023CreditsQuery =
        QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(ID_CREDITS_PACK_2023_XMAS_1)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(ID_CREDITS_PACK_2023_XMAS_2)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(ID_CREDITS_PACK_2023_XMAS_3)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )
            .build()

    /**
     * This is kept as a builder, not a built query, and getPurchaseHistory builds it on each use.
     */
    private val purchaseHistoryQuery =
        QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)

    /**
     * Only connectToGoogle's callbacks write this. Other code reads the read-only isReady view.
     */
    internal val _isReady = MutableStateFlow(false)
    val isReady = _isReady.asStateFlow()

    internal val _debugMessage = MutableStateFlow<String?>(null)
    val debugMessage = _debugMessage.asStateFlow()
}
