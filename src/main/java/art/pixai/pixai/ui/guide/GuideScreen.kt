/*
 * Shows a four-page onboarding guide and then hands control back to the caller. GuideScreen keeps
 * the current step (0 to 3) in remembered state, and AnimatedContent picks the page composable for
 * that step. A bottom button moves forward and, on the last page, calls routeToNext, while the
 * system back handler moves one page back. Each move also sends a TrackerService event. GuidePage1
 * to GuidePage4 each draw a cropped full-screen image with a two-weight headline.
 */
package art.pixai.pixai.ui.guide

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.zalvovio.lib_tracker.TrackerService
import art.pixai.pixai.library.compose.R

@Composable
fun GuideScreen(
    routeToNext: () -> Unit = {}
) {
    // The step starts at 0. It only ever takes values 0 to 3, because the button stops advancing
    // at 3 and back stops at 0.
    val (currentStep, setCurrentStep) = remember {
        mutableStateOf(0)
    }
    // The handler always runs the latest lambda, so it reads the current step's value rather
    // than a stale one. Back moves one page toward step 0, and at step 0 it changes nothing.
    BackHandler {
        if (currentStep > 0) {
            // The logged page is the step before it is decreased, so going back from step 2
            // records "2" and then shows step 1.
            TrackerService.track("next_btn_click", extras = mapOf("page" to currentStep.toString()))
            setCurrentStep(currentStep - 1)
        }
    }

    // The Scaffold's content padding is applied to the Box, so both the pages and the button sit
    // inside the insets the Scaffold reports.
    Scaffold {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
        ) {
            // The content lambda receives the step being drawn rather than currentStep, so during
            // a transition the outgoing page keeps rendering its own content. Slide offsets are
            // whole widths: on a 1080-pixel-wide screen, moving forward starts the new page at
            // x=1080 and ends the old one at -1080. Moving back mirrors this.
            AnimatedContent(
                targetState = currentStep,
                transitionSpec = {
                    if (targetState > initialState) {
                        // 目标大于初始：新页面从右进，旧页面往左出
                        slideInHorizontally { fullWidth -> fullWidth } togetherWith
                                slideOutHorizontally { fullWidth -> -fullWidth }
                    } else {
                        // 目标小于初始：新页面从左进，旧页面往右出
                        slideInHorizontally { fullWidth -> -fullWidth } togetherWith
                                slideOutHorizontally { fullWidth -> fullWidth }
                    }
                },
                content = {
                    when (it) {
                        // Only steps 0 to 3 map to a page. The when has no else branch, so any
                        // other value would show an empty area.
                        0 -> {
                            GuidePage1()
                        }

                        1 -> {
                            GuidePage2()
                        }

                        2 -> {
                            GuidePage3()
                        }

                        3 -> {
                            GuidePage4()
                        }
                    }
                }
            )
            // The button is declared after AnimatedContent in the same Box, so it is drawn over
            // every page and stays still while the pages slide beneath it.
            Button(
                onClick = {
                    if (currentStep < 3) {
                        // The extra is currentStep + 2, the one-based number of the page being
                        // opened: from step 0 it logs "2", and from step 2 it logs "4".
                        TrackerService.track("next_btn_click", extras = mapOf("page" to (currentStep + 2).toString()))
                        setCurrentStep(currentStep + 1)
                    } else {
                        // The step is not changed here, so if the caller does not leave this
                        // screen, the button keeps showing "Jump in!" and calls routeToNext again
                        // on each tap.
                        routeToNext()
                        TrackerService.track("jump_in_click")
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 48.dp
                    )
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 78.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF753DEA),
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(
                    vertical = 10.dp
                )
            ) {
                // The label uses the same currentStep < 3 test as onClick, so the text always
                // matches what a tap will do.
                Text(
                    text = if (currentStep < 3) {
                        "Next"
                    } else {
                        "Jump in!"
                    },
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700)
                )
            }
        }
    }
}

/**
 * Draws the first page: a full-screen image cropped to fill, a headline 68dp from the top, and a
 * hint box near the bottom. The hint box sits 185dp above the bottom edge, which keeps it above
 * the shared button at 78dp.
 */
@Composable
fun GuidePage1() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(R.drawable.img_guide_step_1),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Text(
            text = buildAnnotatedString {
                // Each withStyle span covers only the text appended inside its block. "TURN WORDS"
                // and "INTO " get weight 300, and "ART" gets weight 900, all at the 32sp size set
                // on the Text.
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(300)
                    )
                ) {
                    append("TURN WORDS\n")
                    append("INTO ")
                }
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(900)
                    )
                ) {
                    append("ART")
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 68.dp),
            color = Color.White,
            fontSize = 32.sp,
            textAlign = TextAlign.Center,
            lineHeight = 44.sp
        )
        // Modifier order matters here. Alignment and both paddings come before background and
        // border, so the semi-transparent black backdrop and its thin black outline hug the hint
        // text inside a 48dp side margin instead of filling the whole area.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 185.dp)
                .padding(horizontal = 48.dp)
                .background(
                    Color(0x66000000),
                    shape = RoundedCornerShape(12.dp)
                )
                .border(
                    0.5.dp,
                    Color(0xff000000),
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            // The 8dp padding sits inside the backdrop, giving the text a margin from the rounded
            // border. The text is drawn in partly transparent white with slightly tightened letter
            // spacing.
            Text(
                text = stringResource(R.string.hint_guide_1),
                modifier = Modifier.padding(8.dp),
                color = Color(0xccffffff),
                fontWeight = FontWeight(300),
                letterSpacing = (-0.2).sp,
                lineHeight = 22.sp
            )
        }
    }
}

/**
 * Uses the first page's layout with its own image and a top headline ("CHOOSE FROM" over "3000+
 * STYLES"), but has no hint box.
 */
@Composable
fun GuidePage2() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(R.drawable.img_guide_step_2),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(300)
                    )
                ) {
                    append("CHOOSE FROM\n")
                }
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(900)
                    )
                ) {
                    append("3000+ STYLES")
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 68.dp),
            color = Color.White,
            fontSize = 32.sp,
            textAlign = TextAlign.Center,
            lineHeight = 44.sp
        )
    }
}

/**
 * Places the headline at the bottom instead of the top. It uses the same 185dp offset as the first
 * page's hint box, so it clears the shared button.
 */
@Composable
fun GuidePage3() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(R.drawable.img_guide_step_3),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(300)
                    )
                ) {
                    append("SHARE YOUR WORKS\n")
                    append("WITH ")
                }
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(900)
                    )
                ) {
                    append("COMMUNITY")
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 185.dp),
            color = Color.White,
            fontSize = 32.sp,
            textAlign = TextAlign.Center,
            lineHeight = 44.sp
        )
    }
}

/**
 * Matches the third page's bottom-headline layout, with the fourth image and a "CREATE BEAUTIFUL"
 * / "ANIME ART" headline. This is the page shown when the button reads "Jump in!".
 */
@Composable
fun GuidePage4() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(R.drawable.img_guide_step_4),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(300)
                    )
                ) {
                    append("CREATE BEAUTIFUL\n")
                }
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight(900)
                    )
                ) {
                    append("ANIME ART")
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 185.dp),
            color = Color.White,
            fontSize = 32.sp,
            textAlign = TextAlign.Center,
            lineHeight = 44.sp
        )

    }
}
