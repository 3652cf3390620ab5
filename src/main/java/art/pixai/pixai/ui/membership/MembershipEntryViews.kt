/*
 * Renders a membership promotion card in Compose and logs analytics for clicks on it. The card's
 * view models supply dynamic config and the latest contest, and these decide whether the
 * first-purchase credit line and the holiday banner appear. Both tappable areas report through a
 * single onClick callback: null means the main membership button, and a MembershipHolidayEvent
 * means the holiday banner. membershipEventTrack turns that same nullable value into a tracker
 * event, so a caller can pass the onClick argument straight to it.
 */
package art.pixai.pixai.ui.membership

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import art.pixai.pixai.kits.MembershipHolidayEvent
import art.pixai.pixai.kits.hoverDayNightMembershipColor
import art.pixai.pixai.kits.loraColor
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.contest.LastContestVM
import art.pixai.pixai.ui.profile.UserInfoViewModel
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import com.google.accompanist.themeadapter.material3.Mdc3Theme
import io.zalvovio.lib_tracker.TrackerService

/**
 * Default view models come from the current ViewModelStoreOwner, so the card shares instances with
 * other composables under that owner unless callers pass their own.
 */
@Composable
fun MembershipEntryView(
    modifier: Modifier = Modifier,
    dynamicConfigVM: DynamicConfigViewModel = androidx.lifecycle.viewmodel.compose.viewModel(),
    lastContestVM: LastContestVM = androidx.lifecycle.viewmodel.compose.viewModel(),
    onClick: (MembershipHolidayEvent?) -> Unit
) {
    // Starts as null until the config flow emits, so firstPurchaseGift is null and the gift line
    // stays hidden on first composition.
    val dynamicConfig by dynamicConfigVM.dynamicConfig.collectAsState(null)
    val firstPurchaseGift = dynamicConfig?.publicDynamicConfig?.firstPurchaseGift
    // No initial value is passed, which means the flow's current value is read directly.
    val lastContest by lastContestVM.lastContest.collectAsState()
    Mdc3Theme {
        // Clip and border use the same 24.dp shape, so the cropped image and tint stay inside the
        // drawn border's rounded corners.
        Column(modifier.clip(RoundedCornerShape(24.dp)).border(1.dp, Color.Black, RoundedCornerShape(24.dp))) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(id = R.drawable.bg_membership_entry),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop
                )
                // The tint sits over the background image and uses matchParentSize, so neither
                // layer sizes the Box; its height comes from the text column below.
                Box(modifier = Modifier
                    .matchParentSize()
                    .background(hoverDayNightMembershipColor())
                )
                Column(modifier = Modifier.padding(start = 24.dp, top = 16.dp, bottom = 16.dp)) {
                    Text(
                        text = stringResource(id = R.string.membership_label),
                        style = TextStyle(
                            fontSize = 32.sp,
                            lineHeight = 32.sp,
                            fontWeight = FontWeight(700),
                            color = loraColor(),
                        )
                    )
                    Text(
                        text = stringResource(R.string.promotion_slogan),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.7f),
                        )
                    )
                    // Setting small non-zero minimums stops the Button's default minimum size from
                    // applying, so its size comes from contentPadding and the label.
                    Button(
                        modifier = Modifier.heightIn(min = 1.dp).widthIn(min = 1.dp),
                        onClick = { onClick.invoke(null) },
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = loraColor(),
                            contentColor = Color.White,
                        ),
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
                        content = {
                            Text(text = stringResource(id = R.string.find_membership_entry))
                        }
                    )
                    // Shown only when a gift exists and isAvailable is true; for example,
                    // extraCreditPercentage 20 displays "20% more instant credits!".
                    if (firstPurchaseGift != null && firstPurchaseGift.isAvailable) {
                        Text(
                            text = "${firstPurchaseGift.extraCreditPercentage}% more instant credits!",
                            style = TextStyle(
                                fontSize = 14.sp,
                                lineHeight = 14.sp,
                                fontWeight = FontWeight.Bold,
                                color = loraColor()
                            )
                        )
                    }
                }
            }

            // The banner appears only when the latest contest id equals the stored Xmas 2023 id; a
            // null contest yields a null id here.
            if (lastContest?.id == UserInfoViewModel.xmas2023ContestId) {
                Image(
                    painter = painterResource(id = R.drawable.bg_xmas_2023_membership),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().clickable {
                        onClick.invoke(MembershipHolidayEvent.Xmas2023)
                    },
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * A null event logs "enter_member_click" with location "credits", matching the main button's
 * onClick(null). Any other event logs "discount_banner_click" tagged with its trackName.
 */
fun membershipEventTrack(event: MembershipHolidayEvent?) {
    if (event == null) {
        TrackerService.track("enter_member_click", extras = mapOf("location" to "credits"))
    } else {
        TrackerService.track("discount_banner_click", extras = mapOf("event" to event.trackName))
    }
}
