/*
 * Builds the subscription and credit-pack product lists for a membership screen and handles
 * purchase results. Two eagerly shared StateFlows mirror the Store's membership flag and payment
 * catalogue. The list builders combine these with Play Billing product details from PurchaseKits
 * and expose each result as a lazily started StateFlow. Purchases are processed in the view model
 * scope: credit packs are verified with the backend through a GraphQL mutation, while other
 * products report success to the callback straight away.
 */
package art.pixai.pixai.ui.membership

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import art.pixai.pixai.kits.MembershipHolidayEvent
import art.pixai.pixai.kits.PurchaseKits
import art.pixai.pixai.kits.Store
import art.pixai.pixai.ui.helper.isMember
import art.pixai.pixai.ui.helper.safeApiCall
import com.android.billingclient.api.Purchase
import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.VerifyReceiptMutation
import io.zalvovio.graphql.model.type.VerifyReceiptInput
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_graphql.getDataAssertNoErrorOrRuntimeException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONObject

class MembershipListVM : ViewModel() {
    /**
     * Starts at false, so a user not yet loaded counts as a non-member; Eagerly keeps the value
     * current for the snapshot read in getMembershipListFlow.
     */
    private val isMember =
        Store.instance.user.map { user -> user?.isMember() ?: false }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Collected eagerly so getCreditsListFlow can read value synchronously; before the Store
     * emits, it holds the empty initial list and no credit products match.
     */
    internal val allPayments =
        Store.instance.allPayments.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Each call creates a new StateFlow that emits a single list built from snapshots, so later
     * membership or catalogue changes do not rebuild it.
     */
    fun getMembershipListFlow(
        holidayEvent: MembershipHolidayEvent?
    ): StateFlow<List<SubscriptionProductDetailsCombine>> = flow {
        val isMember = isMember.value
        // Suspends for the Store's first emission rather than using the cached flow, which could
        // still hold its empty initial value.
        val allPayments = Store.instance.allPayments.first()?.filterNotNull() ?: emptyList()
        val productList = PurchaseKits.getMemberships()
        val skuDetailsList = productList.productDetailsList

        // Each payment item expands into one pair per price, so a tier with monthly and yearly
        // prices yields two pairs; a pair with no product of the same tier is dropped.
        emit(
            allPayments
                .flatMap { priceItem ->
                    priceItem.prices.map { price -> price to priceItem }
                }
                .mapNotNull { (price, paymentItem) ->
                    val skuDetails = skuDetailsList
                        ?.firstOrNull { it.getTier() == paymentItem.tier }
                        ?: return@mapNotNull null

                    // Non-members get the holiday offers during the event, otherwise the base plan
                    val offerDetailsList =
                        if (holidayEvent == MembershipHolidayEvent.Xmas2023 && !isMember) {
                            skuDetails.subscriptionOfferDetails?.filter {
                                it.offerTags.contains("xmas-2023")
                            }
                        } else {
                            skuDetails.subscriptionOfferDetails?.filter {
                                // Offers without an offerId are the base plans.
                                it.offerId.isNullOrEmpty()
                            }
                        }

                    // The first offer with any pricing phase on the price's interval is chosen; if
                    // none matches, offerDetails stays null.
                    val offerDetails = offerDetailsList?.firstOrNull { offerDetails ->
                        offerDetails.pricingPhases.pricingPhaseList.any {
                            it.getInterval() == price.interval
                        }
                    }

                    // The cheapest phase is kept, for example a discounted first period rather
                    // than the recurring price.
                    val pricingPhase = offerDetails?.pricingPhases?.pricingPhaseList
                        ?.minByOrNull { it.priceAmountMicros }

                    // Entries with no offer or phase have a null pricingPhase and sort last
                    // through Long.MAX_VALUE.
                    SubscriptionProductDetailsCombine(
                        skuDetails, price.interval, offerDetails, pricingPhase, paymentItem
                    )
                }
                .sortedBy { it.pricingPhase?.priceAmountMicros ?: Long.MAX_VALUE }
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = emptyList()
    )

    fun getCreditsListFlow(
        holidayEvent: MembershipHolidayEvent?
    ): StateFlow<List<OneTimeProductDetailCombine>> = flow {
        // A product is kept only if it has a one-time offer and a payment item whose id equals the
        // payment id mapped from its productId.
        val products = PurchaseKits.getCredits(holidayEvent)
            .productDetailsList
            ?.mapNotNull { product ->
                product.oneTimePurchaseOfferDetails?.let { oneTimePurchaseOfferDetails ->
                    this@MembershipListVM.allPayments.value?.filterNotNull()?.firstOrNull { paymentItem ->
                        paymentItem.id == PurchaseKits.getPaymentIdByProductId(product.productId)
                    }?.let { paymentItem ->
                        OneTimeProductDetailCombine(product, oneTimePurchaseOfferDetails, paymentItem)
                    }
                }
            }.orEmpty()

        emit(products)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = emptyList()
    )

    /**
     * Purchases are handled one after another in a single coroutine, so the callback can fire
     * several times; a purchase without a productId or token is skipped and never reaches the
     * callback.
     */
    fun onPurchaseResult(purchases: MutableList<Purchase>?, callback: (Throwable?) -> Unit) {
        viewModelScope.launch {
            purchases?.forEach { purchase ->
                val productId = JSONObject(purchase.originalJson).opt("productId") as? String
                    ?: return@forEach
                // Products that are not credit packs report success without backend verification.
                if (!PurchaseKits.productIsCreditsPack(productId)) {
                    callback(null)
                    return@forEach
                }
                val purchaseToken = purchase.purchaseToken ?: return@forEach
                verifyReceiptSuspend(purchaseToken, productId, callback)
            }
        }
    }

    private suspend fun verifyReceiptSuspend(
        purchaseToken: String,
        productId: String,
        callback: (Throwable?) -> Unit,
    ) {
        // The callback gets null when the call completes normally and the throwable when
        // safeApiCall routes a failure to errorHandler.
        safeApiCall(
            normalHandler = { callback(null) },
            errorHandler = { callback(it) },
        ) {
            GraphqlService.apolloClient
                .mutation(
                    VerifyReceiptMutation(
                        VerifyReceiptInput(
                            purchaseToken = Optional.present(purchaseToken),
                            productId = Optional.present(productId),
                        )
                    )
                ).execute().getDataAssertNoErrorOrRuntimeException().verifyReceipt
        }
    }
}
