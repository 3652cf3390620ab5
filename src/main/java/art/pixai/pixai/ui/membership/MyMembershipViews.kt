/*
 * Shows the signed-in user's current membership plan on a scrollable screen with a back-arrow top
 * bar. The dynamic config decides the holiday offer event. That event selects the membership and
 * credits lists from the list view model. The user's tier and billing interval then pick one entry
 * from the membership list. The product detail appears only when that entry exists, and tapping
 * its detail link calls onClickDetail.
 */
package art.pixai.pixai.ui.membership

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.MembershipHolidayEvent
import art.pixai.pixai.ui.helper.fromString
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import com.google.accompanist.themeadapter.material3.Mdc3Theme
import io.zalvovio.graphql.model.type.Currency

@Composable
fun MyMembershipScreen(
    vm: MembershipListVM,
    membershipVM: UserMembershipVM,
    dynamicConfigViewModel: DynamicConfigViewModel,
    onClickDetail: (isYearly: Boolean) -> Unit
) {
    // This is null when no dispatcher owner is in the composition; the back button then does
    // nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Mdc3Theme {
        // The config starts as null, so the event is first built from a null availability flag
        // until the config emits.
        val model by dynamicConfigViewModel.dynamicConfig.collectAsState(null)
        val event = MembershipHolidayEvent.fromXmas2023(
            model?.publicDynamicConfig?.christmasOffer2023?.isAvailable
        )
        // Both lists are requested with the same event, so the plan and credits follow one offer
        // state.
        val membershipList by vm.getMembershipListFlow(event).collectAsState()
        val creditsList by vm.getCreditsListFlow(event).collectAsState()
        val myMembership by membershipVM.myMembership.collectAsState()

        Scaffold(topBar = {
            CenterAlignedTopAppBar(title = {
                Text(text = stringResource(R.string.my_membership))
            }, navigationIcon = {
                IconButton(onClick = {
                    backDispatcher?.onBackPressed()
                }) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = stringResource(R.string.back)
                    )
                }
            })
        }) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This holds a tier, not a Boolean, and is null when there is no user or
                    // membership.
                    val isCurrentMember = GlobalValues.user?.membership?.tier
                    val userMembershipInterval = myMembership?.interval
                    // Both tier and interval must match. For example, a yearly member whose tier
                    // appears only as a monthly entry gets null, and the screen body stays empty.
                    val currentMemberShip = membershipList.firstOrNull {
                        it.paymentItem.tier == isCurrentMember &&
                                it.interval == userMembershipInterval
                    }
                    // This collects the same config flow a second time, and it also starts as
                    // null.
                    val creditPercentageModel by dynamicConfigViewModel.dynamicConfig.collectAsState(
                        null
                    )
                    val creditPercentage =
                        creditPercentageModel?.publicDynamicConfig?.firstPurchaseGift?.extraCreditPercentage
                    // Checking the interval here lets it pass as a non-null isYearly below.
                    if (currentMemberShip != null && userMembershipInterval != null) {
                        // Currency comes from the first list entry rather than the matched one.
                        // Credits use the first credits entry, or null when that list is empty.
                        // The subscribe callback ignores its arguments and does nothing on this
                        // screen.
                        ProductDetailView(
                            modifier = Modifier.fillMaxWidth(),
                            membershipPeriod = currentMemberShip,
                            isYearly = userMembershipInterval,
                            currency = Currency.fromString(membershipList.firstOrNull()?.pricingPhase?.priceCurrencyCode),
                            credits = creditsList.firstOrNull(),
                            usersMembershipLevelDetail = myMembership,
                            creditsPercentage = creditPercentage,
                            null,
                            onSubscribeCallback = { _, _, _, _, _ ->
                            },
                            openMembershipDetailLink = onClickDetail,
                            false,
                            false,
                            { }
                        )
                    }
                }
            }

        }
    }
}
