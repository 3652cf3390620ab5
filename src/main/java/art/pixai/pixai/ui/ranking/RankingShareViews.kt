/*
 * Lays out a white ranking poster with the app name, the description, an optional subtitle, the
 * title, the artworks in two-column rows and a Discord hint, and turns it into a shareable image.
 * RankingShareView counts the successful artwork image loads reported by each RankingShareItemView
 * and calls onReady once that count reaches the list size. Each card draws the artwork cropped to
 * 2:3 under a dark gradient, with its rank, like count, title and author on top.
 * RankingShareViewWrapper does not use onReady; a timed LaunchedEffect sets imageLoaded and then
 * asks the capture controller for a bitmap. The imageLoaded and imageBitmap states are handed to
 * both the top bar and the content, so all three read and write the same values.
 */
package art.pixai.pixai.ui.ranking

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import art.pixai.pixai.kits.ALERT_COLOR
import art.pixai.pixai.kits.BRANDING_DISCORD_COLOR
import art.pixai.pixai.kits.RANKING_TOP_MARK_COLOR
import art.pixai.pixai.kits.captureable.controller.rememberCaptureController
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.comp.AvatarPlaceholder
import art.pixai.pixai.ui.comp.rememberMutableStateOf
import art.pixai.pixai.ui.helper.avatarThumbnail
import art.pixai.pixai.ui.helper.nameDisplay
import art.pixai.pixai.ui.helper.`public`
import art.pixai.pixai.ui.helper.titleDisplay
import coil.compose.AsyncImage
import com.blankj.utilcode.util.LogUtils
import com.google.accompanist.themeadapter.material3.Mdc3Theme
import io.zalvovio.graphql.model.fragment.ArtworkBase
import kotlinx.coroutines.delay

@Composable
fun RankingShareView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    artworks: List<ArtworkBase>,
    onReady: () -> Unit = {}
) {
    // Incremented by every card's onSuccess callback and remembered across recompositions. With an
    // empty list no image ever loads, so onReady is never called. Because the check below uses >=,
    // any success that arrives after the count has reached total calls onReady again.
    val successCount = rememberMutableStateOf(defaultValue = 0)
    val total = artworks.size
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(64.dp))
        Text(
            modifier = Modifier,
            text = stringResource(R.string.app_name),
            color = Color.Black,
            fontSize = 48.sp,
            fontWeight = FontWeight.Black,
        )
        Text(
            modifier = Modifier,
            text = stringResource(id = R.string.pixai_description),
            color = Color.Gray,
            fontSize = 12.sp,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The subtitle line appears only for a non-null subtitle; an empty string still adds an
        // empty Text.
        if (subtitle != null) {
            Text(
                modifier = Modifier,
                text = subtitle,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
            )
        }
        Text(
            modifier = Modifier,
            text = title,
            color = Color.Black,
            fontSize = 24.sp,
            fontWeight = FontWeight.Black,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // windowed(2, 2) with partialWindows = true keeps an odd last artwork in a row of its
        // own. For example, 5 artworks give three rows (ranks 1–4, then rank 5).
        artworks.windowed(2, 2, partialWindows = true).forEachIndexed { index, items ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The first card in a row takes half the row width, and the second, with
                // fillMaxWidth(1f), fills whatever remains. An odd last card sits alone at half
                // width, leaving the right half empty.
                items.forEachIndexed { index2, item ->
                    RankingShareItemView(
                        modifier = Modifier
                            .fillMaxWidth(
                                when (index2) {
                                    // The 8dp end padding on the left card and the 8dp start
                                    // padding on the right card add up to a 16dp gutter.
                                    0 -> 0.5f
                                    else -> 1f
                                }
                            )
                            .padding(
                                start = when (index2) {
                                    0 -> 0.dp
                                    else -> 8.dp
                                },
                                end = when (index2) {
                                    0 -> 8.dp
                                    else -> 0.dp
                                },
                            ),
                        artwork = item,
                        index = index * 2 + index2,
                        onImageLoadSuccess = {
                            successCount.value += 1
                            if (successCount.value >= total) {
                                // This callback needs the image load counts from every row, not
                                // only the current one.
                                onReady()
                            }
                        },
                    )
                }
            }
        }
        // Centres the hint inside the start-aligned column.
        DiscordSearchHintView(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )
    }
}

@Composable
fun RankingShareItemView(
    modifier: Modifier,
    artwork: ArtworkBase,
    index: Int,
    onImageLoadSuccess: () -> Unit = {},
) {
    // Only the card at index 0, displayed as rank 1, gets the 4dp highlight border. Every other
    // card gets an empty Modifier.
    val border = when (index) {
        0 -> Modifier.border(4.dp, RANKING_TOP_MARK_COLOR)
        else -> Modifier
    }

    // Width over height is 2:3, so a card 150dp wide is 225dp tall. The border comes before
    // aspectRatio in the chain, so it is drawn around the sized box.
    Box(
        modifier = modifier
            .then(border)
            .aspectRatio(0.6666666666666666f),
        contentAlignment = Alignment.TopStart
    ) {
        // A Coil success callback feeds the share view's load counter. A failed load never
        // reports, so the count stays short of total.
        AsyncImage(
            modifier = Modifier
                .matchParentSize(),
            model = artwork.media.`public`(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            onSuccess = {
                onImageLoadSuccess()
            },
        )

        // A scrim over the bottom three quarters of the card. It fades from transparent to black
        // at 0x80 alpha, about 50%, so the white text stays readable over bright artwork.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.75f)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, Color(0x80000000))
                    )
                )
                .align(Alignment.BottomCenter)
        )

        // wrapContentSize(BottomStart) lets the column take only its own size and pins it to the
        // bottom-left corner of the card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.BottomStart)
                .padding(8.dp)
                .align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom,
            ) {
                // Holds, in pixels, the largest gap between a text's last baseline and its bottom
                // found so far. maxOf means each layout can only raise it. For example, a rank
                // text with a height of 60 and a last baseline at 48 gives 12, and a like text
                // with 22 and 17 gives 5, so 12 is kept.
                val rankTextBbl = remember {
                    mutableStateOf(0f)
                }
                // The pixel value is converted to dp at the current density, so 12px becomes 6dp
                // at density 2.
                val rankTextBblInDp = with(LocalDensity.current) {
                    rankTextBbl.value.toDp()
                }
                Spacer(modifier = Modifier.width(4.dp))
                // paddingFromBaseline(bottom) makes each text's baseline-to-bottom distance equal
                // the stored value. With the Row's bottom alignment, this puts the 48sp rank and
                // the 18sp like count on one baseline.
                Text(
                    modifier = Modifier
                        .paddingFromBaseline(bottom = rankTextBblInDp),
                    text = (index + 1).toString(),
                    color = when (index) {
                        // Rank 1 uses the highlight colour and the others use white, both at 70%
                        // alpha.
                        0 -> RANKING_TOP_MARK_COLOR.copy(alpha = 0.7f)
                        else -> Color.White.copy(alpha = 0.7f)
                    },
                    fontWeight = FontWeight.Black,
                    fontSize = 48.sp,
                    letterSpacing = 0.sp,
                    onTextLayout = {
                        rankTextBbl.value =
                            maxOf(rankTextBbl.value, it.size.height - it.lastBaseline)
                    },
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The same amount as bottom padding puts the icon's lower edge on the shared text
                // baseline.
                Icon(
                    modifier = Modifier
                        .padding(bottom = rankTextBblInDp)
                        .size(18.dp),
                    painter = painterResource(R.drawable.ic_favorite_no_padding_24),
                    contentDescription = null,
                    tint = ALERT_COLOR,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    modifier = Modifier
                        .paddingFromBaseline(bottom = rankTextBblInDp),
                    text = (artwork.likedCount ?: 0).toString(),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp,
                    onTextLayout = {
                        rankTextBbl.value =
                            maxOf(rankTextBbl.value, it.size.height - it.lastBaseline)
                    },
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // One line only, so a long title cannot push the author row off the card.
            Text(
                modifier = Modifier,
                text = artwork.titleDisplay(),
                color = Color.White,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 18.sp,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the name all the width left after the 4dp spacer and the 24dp
                // avatar, and maxLines keeps it to one line.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    text = artwork.author?.userBase.nameDisplay(),
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Box(
                    modifier = Modifier
                        .size(24.dp)
                ) {
                    val userBase = artwork.author?.userBase
                    val avatarUrl = userBase.avatarThumbnail()
                    // The avatar is drawn only when the thumbnail URL is neither null nor empty.
                    // Otherwise the placeholder is used, with the username and id, either of which
                    // may be null.
                    if (avatarUrl.isNullOrEmpty()) {
                        AvatarPlaceholder(
                            modifier = Modifier
                                .matchParentSize()
                                .clip(RoundedCornerShape(100)),
                            name = userBase?.username,
                            itemId = userBase?.id,
                            fontSize = 12.sp,
                        )
                    } else {
                        // RoundedCornerShape(100) rounds the corners by 100 percent, which clips
                        // the 24dp square to a circle.
                        AsyncImage(
                            modifier = Modifier
                                .matchParentSize()
                                .clip(RoundedCornerShape(100)),
                            model = artwork.author?.userBase.avatarThumbnail(),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun DiscordSearchHintView(
    modifier: Modifier = Modifier
) {
    // The 32dp vertical padding separates the hint from the last artwork row and the bottom edge.
    Column(
        modifier = modifier.padding(vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier
                    .size(16.dp),
                painter = painterResource(R.drawable.ic_discord),
                contentDescription = null,
                tint = BRANDING_DISCORD_COLOR,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                modifier = Modifier,
                text = "Search for",
                color = Color.Black,
                fontSize = 14.sp,
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            modifier = Modifier,
            text = stringResource(id = R.string.app_name),
            color = Color.Black,
            fontSize = 32.sp,
            fontWeight = FontWeight.Black,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            modifier = Modifier,
            text = "Join our community",
            color = Color.Black,
            fontSize = 14.sp,
        )
    }
}

@Composable
fun RankingShareViewWrapper(
    title: String,
    subtitle: String?,
    artworks: List<ArtworkBase>,
    onClickSave: (Uri?) -> Unit = {},
) {
    // The controller and the scope are shared with the top bar, and the controller is also passed
    // to the content.
    val captureController = rememberCaptureController()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current
        ?.onBackPressedDispatcher

    // Stays null until a capture succeeds, and stays null if the capture throws.
    val imageBitmap = remember {
        mutableStateOf<ImageBitmap?>(null)
    }
    val imageLoaded = rememberMutableStateOf(
        defaultValue = false
    )

    // Keyed on Unit, so it runs once while the wrapper stays in composition. It waits 5 s, then
    // sets imageLoaded, then waits another second so the change can recompose and draw before the
    // capture, which makes about 6 s in total.
    LaunchedEffect(Unit) {
        delay(5000)
        imageLoaded.value = true
        delay(1000)
        try {
            val value = captureController.captureAsync(
                bitmapConfig = Bitmap.Config.RGB_565,
            )
            imageBitmap.value = value.await()
        } catch (e: Exception) {
            // A failed capture is only logged. imageBitmap keeps its previous value, which is null
            // the first time.
            LogUtils.e(e)
        }
    }

    // Mdc3Theme builds a Material3 theme from the Android view theme, so the Scaffold and the top
    // bar use the app's colours.
    Mdc3Theme {
        Scaffold(
            modifier = Modifier
                .fillMaxSize(),
            topBar = {
                RankingShareViewWrapperTopBar(
                    backPressedDispatcher = onBackPressedDispatcher,
                    imageReady = imageLoaded,
                    imageBitmap = imageBitmap,
                    uiScope = scope,
                    captureController = captureController
                )
            },
            content = {
                RankingShareViewWrapperContent(
                    captureController = captureController,
                    title = title,
                    subtitle = subtitle,
                    artworks = artworks,
                    imageLoaded = imageLoaded,
                    imageBitmap = imageBitmap,
                    context = context,
                    onClickSave = onClickSave
                )
            },
        )
    }
}
