/*
 * Renders the purchase page in three layers. MembershipListScreen collects the dynamic config, the
 * plan and credit-pack lists and the user's subscription as Compose state. It builds the
 * remembered content once per holiday event and purchase callback and places it under the
 * membership top bar. MembershipListView lays out a monthly/annual tab row, the plans for the
 * chosen interval, the credit packs and a link to the user's plan. ProductDetailView shows one
 * plan either as current or with a subscribe button. That button reports the offer, the Play token
 * of a subscription to replace and a tier difference to onSubscribeCallback.
 */
package art.pixai.pixai.ui.membership

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.MembershipHolidayEvent
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel
import com.android.billingclient.api.ProductDetails
import com.google.accompanist.themeadapter.material3.Mdc3Theme
import io.zalvovio.graphql.model.fragment.UserSubscriptionBase
import io.zalvovio.graphql.model.type.Currency
import io.zalvovio.graphql.model.type.Interval

/**
 * The plans (server payment items matched to Play offers) and credit packs, with the top bar.
 */
@Composable
fun MembershipListScreen(
    vm: MembershipListVM,
    userMembershipVM: UserMembershipVM,
    dynamicConfigViewModel: DynamicConfigViewModel,
    onPurchase: (ProductDetails, String?, ProductDetails.SubscriptionOfferDetails?, String?, Int, MembershipHolidayEvent) -> Unit,
    onClickLink: (String) -> Unit,
    onClickDetail: (Boolean) -> Unit,
) {
    // Null when nothing provides a back dispatcher; it is passed to the top-bar builder as it is.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Mdc3Theme {
        // Starts as null, so the event below is computed from a null flag until the config
        // arrives.
        val dynamicConfig = dynamicConfigViewModel.dynamicConfig.collectAsState(null)
        // Recomputed on every recomposition. When the config changes, the event may change, and
        // that re-keys the remembered flows below.
        val event = MembershipHolidayEvent.fromXmas2023(
            dynamicConfig.value?.publicDynamicConfig?.christmasOffer2023?.isAvailable
        )
        // Keyed on the event, so a new event asks the view model for new flows; without the key,
        // the lists for the first event would be kept.
        val membershipPeriodList = remember(event) { vm.getMembershipListFlow(event) }.collectAsState()
        val creditsList = remember(event) { vm.getCreditsListFlow(event) }.collectAsState()
        val myMembership = userMembershipVM.myMembership.collectAsState()
        // The State objects are passed rather than their values, so the content reads current
        // values when it runs. It is rebuilt only when event or onPurchase changes.
        val content = remember(event, onPurchase) {
            MembershipListScreenContent(
                event, onPurchase, onClickLink, onClickDetail,
                membershipPeriodList, creditsList, myMembership, dynamicConfig,
            )
        }
        // The Scaffold padding is handed to the content so that it is laid out below the top bar.
        Scaffold(topBar = backDispatcher.membershipTopBarContent()) {
            content(it)
        }
    }
}

/**
 * Monthly/annual tabs over the plans, then the credit packs and, for subscribers, "your plan".
 */
@Composable
fun MembershipListView(
    membershipPeriodList: List<SubscriptionProductDetailsCombine>,
    creditsList: List<OneTimeProductDetailCombine>,
    myMembership: UserSubscriptionBase?,
    dynamicConfig: PublicDynamicConfigModel?,
    membershipHolidayEvent: MembershipHolidayEvent,
    purchaseHandler: (ProductDetails, String?, ProductDetails.SubscriptionOfferDetails?, String?, Int) -> Unit,
    onClickLink: (String) -> Unit,
    onClickDetail: (Boolean) -> Unit,
) {
    // 0 is the monthly tab and 1 the annual one. It starts on monthly and goes back to that only
    // when the view leaves composition.
    val currentPage = remember { mutableStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // Any page other than 0 is treated as annual.
    val interval = if (currentPage.value == 0) Interval.MONTH else Interval.YEAR
    // The first-purchase bonus percentage is passed to each plan only while the gift is marked
    // available; otherwise null hides it on all of them.
    val creditsPercentage = dynamicConfig?.publicDynamicConfig?.firstPurchaseGift
        ?.takeIf { it.isAvailable }?.extraCreditPercentage
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = MonthlyTabClick(currentPage)) {
                Text(
                    stringResource(R.string.membership_monthly),
                    fontWeight = if (currentPage.value == 0) FontWeight.Bold else FontWeight.Normal
                )
            }
            TextButton(onClick = AnnualTabClick(coroutineScope, currentPage)) {
                Text(
                    stringResource(R.string.membership_annually),
                    fontWeight = if (currentPage.value == 1) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
        // Only plans whose interval matches the selected tab are listed, in the order the view
        // model gives them.
        membershipPeriodList.filter { it.interval == interval }.forEach { membershipPeriod ->
            ProductDetailView(
                modifier = Modifier.fillMaxWidth(),
                membershipPeriod = membershipPeriod,
                isYearly = interval,
                currency = null,
                credits = null,
                usersMembershipLevelDetail = myMembership,
                creditsPercentage = creditsPercentage,
                membershipHolidayEvent,
                onSubscribeCallback = purchaseHandler,
                openMembershipDetailLink = onClickDetail,
                true,
                false,
                { }
            )
        }
        // The section title is hidden when there are no packs.
        if (creditsList.isNotEmpty()) {
            Text(
                stringResource(R.string.membership_credit_packs),
                style = MaterialTheme.typography.titleMedium
            )
        }
        creditsList.forEach { credits ->
            Card(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(credits.productDetails.name, modifier = Modifier.weight(1f))
                    // Packs have no offer token, offer details, old token or tier difference, so
                    // the shared handler gets nulls and 0.
                    Button(onClick = {
                        purchaseHandler(credits.productDetails, null, null, null, 0)
                    }) {
                        Text(credits.oneTimePurchaseOfferDetails.formattedPrice)
                    }
                }
            }
        }
        // Only subscribers see this link. It passes true when the subscription's provider does not
        // mention google.
        if (myMembership != null) {
            TextButton(onClick = { onClickDetail(myMembership.isNotGoogleProvider()) }) {
                Text(stringResource(R.string.membership_your_plan))
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * One plan: its name and price; "subscribe" (or up/downgrade from the current Play subscription)
 * when [showSubscribe]; the current plan links to its details.
 */
@Composable
fun ProductDetailView(
    modifier: Modifier,
    membershipPeriod: SubscriptionProductDetailsCombine,
    isYearly: Interval?,
    currency: Currency?,
    credits: OneTimeProductDetailCombine?,
    usersMembershipLevelDetail: UserSubscriptionBase?,
    creditsPercentage: Int?,
    membershipHolidayEvent: MembershipHolidayEvent?,
    onSubscribeCallback: (ProductDetails, String?, ProductDetails.SubscriptionOfferDetails?, String?, Int) -> Unit,
    openMembershipDetailLink: (Boolean) -> Unit,
    showSubscribe: Boolean,
    showCredits: Boolean,
    onClickCredits: () -> Unit,
) {
    // A plan without a tier counts as tier 0.
    val targetTier = membershipPeriod.paymentItem.tier ?: 0
    val currentTier = GlobalValues.user?.membership?.tier
    // A plan is current only when both tier and interval match, so the same tier on the other
    // interval is offered as a new subscription. A user without a membership has a null tier and
    // never matches.
    val isCurrent = currentTier == targetTier && usersMembershipLevelDetail?.interval == isYearly
    Card(modifier = modifier) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                membershipPeriod.productDetails.name,
                style = MaterialTheme.typography.titleMedium
            )
            // Plans without a pricing phase show no price.
            membershipPeriod.pricingPhase?.let { Text(it.formattedPrice) }
            // A value of 20, for example, shows as +20%.
            creditsPercentage?.let { Text("+$it%") }
            if (showCredits && credits != null) {
                TextButton(onClick = onClickCredits) {
                    Text(credits.oneTimePurchaseOfferDetails.formattedPrice)
                }
            }
            // The current plan never shows a subscribe button, even when showSubscribe is true.
            if (isCurrent) {
                TextButton(onClick = {
                    openMembershipDetailLink(usersMembershipLevelDetail?.isNotGoogleProvider() == true)
                }) {
                    Text(stringResource(R.string.membership_current_plan))
                }
            } else if (showSubscribe) {
                // Worked example: tier 2 moving to tier 1 gives 1, and tier 1 moving to tier 3
                // gives -2. Without a membership, the difference is minus the target tier. The old
                // token is sent only while the user has a tier and the subscription's provider
                // mentions google.
                Button(onClick = {
                    // An existing Play subscription is replaced (up/downgrade) rather than bought
                    // again; tierDiff > 0 is a downgrade.
                    val oldToken = usersMembershipLevelDetail
                        ?.takeIf { currentTier != null && !it.isNotGoogleProvider() }?.externalId
                    onSubscribeCallback(
                        membershipPeriod.productDetails,
                        membershipPeriod.subscriptionOfferDetails?.offerToken,
                        membershipPeriod.subscriptionOfferDetails,
                        oldToken,
                        (currentTier ?: 0) - targetTier,
                    )
                }) {
                    Text(stringResource(R.string.membership_subscribe))
                }
            }
        }
    }
}

/**
 * True when provider is null or its lowercase form does not contain google, so an unknown provider
 * counts as outside Google Play.
 */
private fun UserSubscriptionBase.isNotGoogleProvider(): Boolean =
    provider?.lowercase()?.contains("google") != true
