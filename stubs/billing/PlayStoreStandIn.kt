// A stand-in for the Play Store's billing service, which does not exist here (no Play Store app, no
// account, no payment). Play Billing's real package stays on the class path and the app keeps using
// its types (ProductDetails, Purchase, BillingFlowParams, BillingResult, the ktx calls); the shadow
// below only makes BillingClient.Builder.build() hand back a client that talks to this in-process
// store instead of binding to the Play Store app. The store lists the app's products at fixed
// prices (the three membership subscriptions, each with a monthly and a yearly base plan, and the
// credit packs), and nobody has paid: a purchase flow ends with USER_CANCELED and no purchase, and
// the user owns nothing. Only a test's own call changes that: payNext(productId) makes the next
// purchase flow for that product paid; own(productId) gives the user a purchase made earlier.
// reset() undoes both. Listeners are called on the main looper, as the real client does.
// Register it in src/test/resources/robolectric.properties: shadows=stubs.billing.ShadowBillingClientBuilder
package stubs.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.util.Locale

@Implements(BillingClient.Builder::class)
class ShadowBillingClientBuilder {
    @RealObject
    private lateinit var real: BillingClient.Builder

    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder {
        this.listener = listener
        return real
    }

    @Implementation
    fun build(): BillingClient = PlayStoreStandIn.Client(listener)
}

object PlayStoreStandIn {
    private const val SUBS = BillingClient.ProductType.SUBS
    private const val INAPP = BillingClient.ProductType.INAPP

    private fun price(micros: Long) = "\$" + String.format(Locale.US, "%.2f", micros / 1e6)

    private fun phase(period: String, micros: Long) = JSONObject().put("billingPeriod", period)
        .put("formattedPrice", price(micros)).put("priceAmountMicros", micros).put("priceCurrencyCode", "USD")
        .put("recurrenceMode", 1).put("billingCycleCount", 0)

    private fun plan(id: String, basePlan: String, period: String, micros: Long) = JSONObject()
        .put("basePlanId", basePlan).put("offerIdToken", "offer-$id-$basePlan").put("offerTags", JSONArray())
        .put("pricingPhases", JSONArray().put(phase(period, micros)))

    private fun sub(id: String, name: String, month: Long, year: Long) = JSONObject()
        .put("productId", id).put("type", SUBS).put("title", "$name (membership)").put("name", name)
        .put("description", "$name membership").put("skuDetailsToken", "details-$id")
        .put("subscriptionOfferDetails", JSONArray().put(plan(id, "monthly", "P1M", month)).put(plan(id, "yearly", "P1Y", year)))

    private fun pack(id: String, name: String, micros: Long) = JSONObject()
        .put("productId", id).put("type", INAPP).put("title", name).put("name", name).put("description", name)
        .put("skuDetailsToken", "details-$id")
        .put("oneTimePurchaseOfferDetails", JSONObject().put("formattedPrice", price(micros))
            .put("priceAmountMicros", micros).put("priceCurrencyCode", "USD").put("offerIdToken", "offer-$id"))

    /** What the store sells: ProductDetails is built from the store's JSON, as the real client does. */
    private val catalogue: List<ProductDetails> by lazy {
        val ctor = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        listOf(
            sub("iap_membership_start", "Start", 9_990_000, 99_990_000),
            sub("iap_membership_plus", "Plus", 19_990_000, 199_990_000),
            sub("iap_membership_premium", "Premium", 39_990_000, 399_990_000),
            pack("iap_credits_pack", "Small credit pack", 4_990_000),
            pack("iap_credits_pack_2", "Medium credit pack", 9_490_000),
            pack("iap_credits_pack_3", "Large credit pack", 18_990_000),
            pack("iap_credits_pack_xmas_2023_1", "Small holiday pack", 4_490_000),
            pack("iap_credits_pack_xmas_2023_2", "Medium holiday pack", 7_990_000),
            pack("iap_credits_pack_xmas_2023_3", "Large holiday pack", 13_990_000),
        ).map { ctor.newInstance(it.toString()) }
    }

    private val paid = LinkedHashSet<String>()
    private val owned = ArrayList<Purchase>()
    private var orders = 0

    /** The product ids of the purchase flows launched so far (since reset). */
    val flows = ArrayList<String>()

    /** A test's own call: the next purchase flow for [productId] is paid. */
    @Synchronized
    fun payNext(productId: String) {
        paid += productId
    }

    /** A test's own call: the user owns a purchase of [productId] made earlier. */
    @Synchronized
    fun own(productId: String): Purchase = newPurchase(productId).also { owned += it }

    @Synchronized
    fun reset() {
        paid.clear(); owned.clear(); flows.clear()
    }

    private fun newPurchase(productId: String): Purchase {
        val n = ++orders
        return Purchase(
            JSONObject().put("orderId", "GPA.0000-$n").put("packageName", "art.pixai.pixai").put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", "purchase-token-$n-$productId").put("quantity", 1).put("acknowledged", false).toString(),
            "signature-$n"
        )
    }

    private fun result(code: Int, message: String = "") =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post { block() }
    }

    private fun typeOf(productId: String?) = catalogue.firstOrNull { it.productId == productId }?.productType

    internal class Client(private val listener: PurchasesUpdatedListener?) : BillingClient() {
        private var state = BillingClient.ConnectionState.DISCONNECTED

        override fun startConnection(listener: BillingClientStateListener) {
            state = BillingClient.ConnectionState.CONNECTED
            // Setup always reports OK at once, with no service to bind. It also connects again
            // after endConnection. The real client can report BILLING_UNAVAILABLE or
            // SERVICE_UNAVAILABLE here, and it refuses to be reused once closed.
            post { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
        }

        override fun endConnection() {
            state = BillingClient.ConnectionState.CLOSED
        }

        override fun isReady(): Boolean = state == BillingClient.ConnectionState.CONNECTED

        override fun getConnectionState(): Int = state

        /**
         * Only these three feature types count as supported, whatever the device. The real
         * client's answer depends on the installed Play Store.
         */
        override fun isFeatureSupported(feature: String): BillingResult = result(
            if (feature in setOf(BillingClient.FeatureType.SUBSCRIPTIONS, BillingClient.FeatureType.SUBSCRIPTIONS_UPDATE, BillingClient.FeatureType.PRODUCT_DETAILS))
                BillingResponseCode.OK else BillingResponseCode.FEATURE_NOT_SUPPORTED
        )

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            // 7.1.1 keeps the asked products behind its obfuscated accessors: zza() the products,
            // Product.zza() the product id.
            val wanted = params.zza().map { (it as QueryProductDetailsParams.Product).zza() }
            val found = catalogue.filter { it.productId in wanted }
            post { listener.onProductDetailsResponse(result(BillingResponseCode.OK), found) }
        }

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            queryPurchasesAsync(params.zza(), listener) // zza(): the product type

        @Deprecated("Deprecated in Java")
        override fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) {
            val list = synchronized(PlayStoreStandIn) {
                owned.filter { p -> typeOf(JSONObject(p.originalJson).optString("productId")) == productType }
            }
            post { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), list) }
        }

        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            // 7.1.1's obfuscated accessors: zzh() the ProductDetailsParams, their zza() the product.
            val productId = (params.zzh().firstOrNull() as? BillingFlowParams.ProductDetailsParams)?.zza()?.productId
                ?: return result(BillingResponseCode.DEVELOPER_ERROR, "No product")
            val purchase = synchronized(PlayStoreStandIn) {
                flows += productId
                if (paid.remove(productId)) newPurchase(productId).also { owned += it } else null
            }
            post {
                if (purchase != null) listener?.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase))
                else listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "No payment was made"), null)
            }
            // Answers OK even when the client isn't connected, where the real client returns
            // SERVICE_DISCONNECTED. The activity is never used and no purchase screen appears.
            return result(BillingResponseCode.OK)
        }

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            // Answers OK without checking the token or changing the stored purchase. Later queries
            // therefore still report it as unacknowledged, unlike the real store, which marks it
            // acknowledged.
            post { listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)) }
        }

        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
            val found = synchronized(PlayStoreStandIn) { owned.removeAll { it.purchaseToken == params.purchaseToken } }
            post {
                listener.onConsumeResponse(
                    result(if (found) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken
                )
            }
        }

        @Deprecated("Deprecated in Java")
        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
            // History queries always fail with FEATURE_NOT_SUPPORTED and a null list, as does the
            // overload below. The real client returns the user's past purchases.
            post { listener.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
        }

        @Deprecated("Deprecated in Java")
        override fun queryPurchaseHistoryAsync(productType: String, listener: PurchaseHistoryResponseListener) {
            post { listener.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
        }

        @Deprecated("Deprecated in Java")
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
            // SKU details always fail with FEATURE_NOT_SUPPORTED and a null list, though the real
            // client still serves this deprecated query.
            post { listener.onSkuDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
        }

        override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) =
            result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

        override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) {
            // Always FEATURE_NOT_SUPPORTED with a null config, where the real client returns the
            // user's Play country.
            post { listener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
        }

        override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {
            post { listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)) }
        }

        override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) {
            post { listener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
        }

        override fun showAlternativeBillingOnlyInformationDialog(
            activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener
        ) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

        override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {
            post { listener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)) }
        }

        override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {
            post { listener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
        }

        override fun showExternalOfferInformationDialog(
            activity: Activity, listener: ExternalOfferInformationDialogListener
        ) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    }
}
