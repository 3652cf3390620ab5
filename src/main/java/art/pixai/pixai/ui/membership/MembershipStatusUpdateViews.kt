/*
 * Shows a waiting screen after a subscription or credits-pack purchase, then a success message
 * once the purchase shows up in the user's data. MembershipStatusUpdateScreen reads state flows
 * from UserMembershipVM and polls the view model every three seconds while needRefresh is true. It
 * passes the current membership and a derived credits-success flag to
 * MembershipStatusUpdateContent. That function picks a spinner or PurchaseSuccessView. The success
 * branches call clearNeedRefresh, updateMyMembership and Store.instance.updateMyUserInfo.
 */
package art.pixai.pixai.ui.membership

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import art.pixai.pixai.kits.CustomButtons
import art.pixai.pixai.kits.PurchaseKits
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.loraColor
import art.pixai.pixai.library.compose.R
import com.google.accompanist.themeadapter.material3.Mdc3Theme
import io.zalvovio.graphql.model.GetMyMembershipQuery
import kotlinx.coroutines.delay

@Composable
fun MembershipStatusUpdateScreen(
    userMembershipVM: UserMembershipVM,
    targetSubscriptionId: String?,
    downgrade: Boolean?,
    creditsToken: String?,
    productId: String?,
    creditsSuccess: Boolean?,
    onClickGenerate: () -> Unit
) {
    // Null when no back-pressed dispatcher owner is provided, in which case the back button below
    // does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Mdc3Theme {
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = { dispatcher?.onBackPressed() }) {

                        }
                    }
                )
            }
        ) { contentPadding ->
            Box(Modifier.fillMaxWidth().padding(contentPadding)) {
                // collectAsState recomposes this box whenever the membership, receipt or refresh
                // flag changes.
                val me = userMembershipVM.latestMyMembership.collectAsState()
                val receipt = userMembershipVM.latestVerifyReceipt.collectAsState()
                val needRefresh = userMembershipVM.needRefresh.collectAsState()
                // This runs during composition, so it repeats on every recomposition where a
                // credits token is present and the caller already reported success.
                if (creditsToken != null && creditsSuccess == true) {
                    userMembershipVM.clearNeedRefresh()
                }
                // Poll every 3 seconds while a refresh is still needed
                LaunchedEffect(needRefresh.value) {
                    // The loop reads the State on each pass, so it stops after the current delay
                    // once the flag turns false. The change of key also cancels and restarts this
                    // effect.
                    while (needRefresh.value) {
                        // A null credits token means a subscription purchase, so the general
                        // refresh is used. A token means a credits pack, so the token and product
                        // id are passed instead.
                        if (creditsToken == null) {
                            userMembershipVM.refresh()
                        } else {
                            userMembershipVM.refreshCredits(creditsToken, productId)
                        }
                        delay(3000L)
                    }
                }
                // The last argument keeps an explicit creditsSuccess when given. Otherwise, with a
                // token it means "receipt has arrived". For example, a token with a null receipt
                // gives false and a spinner, and a non-null receipt gives true and the success
                // view. Without a token it gives null.
                MembershipStatusUpdateContent(
                    userMembershipVM,
                    me.value,
                    targetSubscriptionId,
                    downgrade,
                    creditsToken,
                    creditsSuccess ?: if (creditsToken != null) (receipt.value != null) else null,
                    onClickGenerate
                )
            }
        }
    }
}

@Composable
fun MembershipStatusUpdateContent(
    userMembershipVM: UserMembershipVM,
    myMembership: GetMyMembershipQuery.Me?,
    targetSubscriptionId: String?,
    downgrade: Boolean?,
    creditsToken: String?,
    creditsSuccess: Boolean?,
    onClickGenerate: () -> Unit
) {
    // The scrollable column lets the image and text still be reached on short screens.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This is shared by the spinner and the success title so both sit centred with the same
        // padding.
        val modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp)
        Image(
            painter = painterResource(id = R.drawable.ic_kanban_avatar_happy),
            contentDescription = null,
            modifier = Modifier.padding(top = 100.dp).size(140.dp)
        )
        // The credits-pack path depends only on creditsSuccess. A false or null value keeps the
        // spinner showing.
        if (creditsToken != null) {
            if (creditsSuccess != true) {
                CircularProgressIndicator(
                    modifier = modifier,
                    color = loraColor()
                )
            } else {
                PurchaseSuccessView(
                    modifier = modifier,
                    onClickGenerate = onClickGenerate,
                    titleRes = R.string.landing_page_extra_pack_completed_title,
                    contentRes = R.string.landing_page_extra_pack_completed_content
                )
                // These calls run during composition and repeat on each recomposition while the
                // success view is shown.
                userMembershipVM.clearNeedRefresh()
                userMembershipVM.updateMyMembership()
                Store.instance.updateMyUserInfo()
            }

        } else {
            // For subscriptions, a spinner shows until both a target product id and a loaded
            // membership exist.
            if (targetSubscriptionId == null) {
                CircularProgressIndicator(
                    modifier = modifier,
                    color = loraColor()
                )
            } else if (myMembership == null) {
                CircularProgressIndicator(
                    modifier = modifier,
                    color = loraColor()
                )
            } else {
                // For a downgrade, the new tier appears in the renewal info rather than the
                // current membership, so that tier is compared instead.
                val targetTier = if (downgrade == true) {
                    myMembership.subscription?.userSubscriptionBase?.renewalInfo?.membershipBase?.tier
                } else {
                    myMembership.membership?.membershipBase?.tier
                }
                // A product id that maps to no tier gets the extra-pack success text, not the
                // membership one.
                val purchasedSubscriptionTier = PurchaseKits.getTierByProductId(targetSubscriptionId)
                if (purchasedSubscriptionTier == null) {
                    PurchaseSuccessView(
                        modifier = modifier,
                        onClickGenerate = onClickGenerate,
                        titleRes = R.string.landing_page_extra_pack_completed_title,
                        contentRes = R.string.landing_page_extra_pack_completed_content
                    )
                    userMembershipVM.clearNeedRefresh()
                    userMembershipVM.updateMyMembership()
                    Store.instance.updateMyUserInfo()
                } else if (purchasedSubscriptionTier == targetTier) {
                    PurchaseSuccessView(
                        modifier = modifier,
                        onClickGenerate = onClickGenerate,
                        titleRes = R.string.landing_page_membership_active_title,
                        contentRes = R.string.landing_page_membership_active_content
                    )
                    userMembershipVM.clearNeedRefresh()
                    userMembershipVM.updateMyMembership()
                    Store.instance.updateMyUserInfo()
                } else {
                    CircularProgressIndicator(
                        modifier = modifier,
                        color = loraColor()
                    )
                }
            }
        }
    }
}

/**
 * It has no container of its own, so its texts, spacers and button are placed straight into the
 * caller's Column.
 */
@Composable
private fun PurchaseSuccessView(
    modifier: Modifier,
    onClickGenerate: () -> Unit,
    titleRes: Int,
    contentRes: Int
) {
    // The title takes the caller's centred, padded modifier, while the body text and button span
    // the width with 32dp side padding.
    Text(
        text = stringResource(titleRes),
        modifier = modifier,
        style = TextStyle(
            color = MaterialTheme.colorScheme.primary,
            fontSize = 24.sp,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center,
        )
    )
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = stringResource(contentRes),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
        style = TextStyle(
            color = MaterialTheme.colorScheme.primary,
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center,
        )
    )
    Spacer(modifier = Modifier.height(16.dp))
    // The button's look comes from CustomButtons, and a click only forwards to onClickGenerate.
    TextButton(
        modifier = Modifier
            .fillMaxWidth().padding(horizontal = 32.dp),
        onClick = { onClickGenerate() },
        colors = CustomButtons.highlightButtonColors(),
        shape = CustomButtons.normalButtonShape(),
        contentPadding = CustomButtons.largeButtonPadding()
    ) {

    }
}
