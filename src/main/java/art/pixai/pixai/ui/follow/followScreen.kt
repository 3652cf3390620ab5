/*
 * Shows a paged list of users inside a themed scaffold with a back button, a snackbar host and a
 * follow toggle on each row. FollowScreen collects the view model's paging flow, its isFollowing
 * flag and the signed-in user from Store. It hands each loaded entry to FollowScreenItem along
 * with one shared coroutine scope and snackbar host. Each row keeps its own follow state, seeded
 * from the entry, and flips it only after the view model's follow callback reports no error.
 * Tapping a row routes to that user's profile by id.
 */
package art.pixai.pixai.ui.follow

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import art.pixai.pixai.kits.Store
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.comp.AvatarPlaceholder
import art.pixai.pixai.ui.helper.avatarPublic
import coil.compose.AsyncImage
import com.google.accompanist.themeadapter.material3.Mdc3Theme
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun FollowScreen(
    vm: FollowViewModel,
    backButtonClickCallback: () -> Unit = { },
    routeToProfile: (String) -> Unit = { }
) {

    // Remembered so the host survives recomposition; every row gets this same host, so a login
    // prompt from any row appears in this Scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    // The scope is tied to this composable's lifetime; rows use it to launch showSnackbar, which
    // suspends and so cannot run directly inside a click handler.
    val coroutineScope = rememberCoroutineScope()
    // Reading an index from these paging items can trigger loading of further pages, and itemCount
    // grows as pages arrive.
    val followList =vm.followList.collectAsLazyPagingItems()
    // Picks the title: true shows the following label, false the follower label.
    val isFollowing = vm.isFollowing.collectAsState()
    // Starts as null until Store emits, and a null user makes every follow click show the login
    // snackbar instead of calling the view model.
    val user = Store.instance.user.collectAsState(null)

    Mdc3Theme {
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    title = {
                        Text(stringResource(id = if (isFollowing.value) R.string.following else R.string.follower_count_label))
                    },
                    navigationIcon = {
                        IconButton(onClick = backButtonClickCallback) {
                            Icon(
                                painterResource(id = R.drawable.ic_arrow_back_24),
                                contentDescription = "back"
                            )
                        }
                    }
                )
            },
            snackbarHost = {
                SnackbarHost(hostState = snackbarHostState)
            }
        ) {
            LazyColumn(
                modifier = Modifier.padding(it)
            ) {
                // followList[index] yields null for entries not yet loaded, and such slots render
                // nothing.
                items(followList.itemCount){index->
                    val item=followList[index]?:return@items
                    FollowScreenItem(
                        item,
                        user.value,
                        coroutineScope,
                        snackbarHostState,
                        vm,
                        routeToProfile
                    )
                }
            }
        }
    }
}

@Composable
fun FollowScreenItem(
    user: UserBase,
    currentUser: UserBase?,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    followVM: FollowViewModel,
    routeToProfile: (String) -> Unit = { }
) {
    Column(
        modifier= Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .clickable {
                    routeToProfile(user.id)
                }
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(16.dp)),
            verticalAlignment = Alignment.CenterVertically
        ){
            val profileUrl = user.avatarPublic()
            // A null or blank avatar URL falls back to a placeholder built from username and id,
            // while a URL that fails to load shows a flat grey circle.
            if (!profileUrl.isNullOrBlank()) {
                AsyncImage(
                    model = profileUrl,
                    contentDescription = user.username,
                    modifier = Modifier
                        .padding(start = 32.dp)
                        .size(40.dp)
                        .clip(CircleShape),
                    error = ColorPainter(Color(0xFFD9D9D9)),
                )
            } else {
                AvatarPlaceholder(
                    Modifier.padding(start = 32.dp).size(40.dp),
                    user.username,
                    user.id,
                    12.sp
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the name all leftover width, which pushes the follow button to the
            // row's end.
            Text(text = user.username, modifier = Modifier.weight(1f), fontSize = 14.sp,
                fontWeight = FontWeight.Bold)
            // Seeded once from followedByMe, with null treated as not followed. After that only a
            // successful follow callback changes it.
            var followByMe by remember { mutableStateOf(user.followedByMe ?: false) }
            // RoundedCornerShape(50) uses a percentage, so on an 88 by 32 box the corners have a
            // radius of 16dp, giving a pill shape.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(88.dp, 32.dp)
                    .clip(RoundedCornerShape(50))
                    .background(if (followByMe) Color.White else Color.Black)
                    .border(
                        1.dp,
                        if (followByMe) Color.Black else Color.White,
                        RoundedCornerShape(50)
                    )
                    .clickable {
                        // A null currentUser means no one is signed in, so the row shows the login
                        // message and sends no request.
                        if (currentUser == null) {
                            coroutineScope.launch { snackbarHostState.showSnackbar("Need login") }
                        } else {
                            // Passes the wanted state, the inverse of the current one. The
                            // tracking event fires on success and on error, and it records the
                            // attempted value because followByMe has not flipped yet.
                            followVM.follow(user.id, !followByMe) { err ->
                                TrackerService.track(
                                    "follow_btn_click",
                                    extras = mapOf("follow" to !followByMe),
                                )
                                if (err == null) {
                                    // Flipping only when err is null keeps the button showing the
                                    // last confirmed state; a failed request leaves it unchanged.
                                    followByMe = !followByMe
                                }
                            }

                        }
                    }
            ) {
                // The colours invert with state: a followed user shows black text on white, and an
                // unfollowed one shows white text on black.
                Text(
                    text = stringResource(id = if (followByMe) R.string.following else R.string.follow),
                    modifier = Modifier.align(Alignment.Center),
                    color = if (followByMe) Color.Black else Color.White,
                    fontSize = 12.sp
                )
            }
        }
        Spacer(Modifier.height(8.dp))
    }
}
