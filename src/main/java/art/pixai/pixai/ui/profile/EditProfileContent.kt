/*
 * Draws the profile editor form only once its data is present. The avatar and the fields read from
 * EditProfileParams and the user. An avatar tap goes to PickImageAction, and each field edit goes
 * to SettingTextValueChange for its row.
 */
package art.pixai.pixai.ui.profile

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import art.pixai.pixai.ui.comp.AvatarPlaceholder
import coil.compose.AsyncImage
import io.zalvovio.graphql.model.fragment.UserBase

/**
 * The editor body: the avatar (tap to pick a new one through contentLauncher) and one text field
 * per editable profile value. A spinner shows until both the user and the profile have loaded.
 */
@Composable
fun EditProfileContent(
    editParams: EditProfileParams?,
    contentLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    user: UserBase?,
) {
    // If either value is missing, only the centered spinner is drawn and the function returns, so
    // everything below can treat both as non-null.
    if (editParams == null || user == null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    // PickImageAction receives this State rather than the user itself, so it reads whichever user
    // is current when the avatar is tapped.
    val userState = rememberUpdatedState(user)
    // The rows are rebuilt from editParams on every recomposition, and each row's text state feeds
    // one field below.
    val items = editParams.initEditProfile()
    // The 64dp top padding comes before verticalScroll, so it stays fixed while the content
    // scrolls. The horizontal padding after it moves with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 64.dp)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The placeholder and the loaded image share this modifier, so either one is a tappable
        // 96dp circle with 16dp above it.
        val avatarModifier = Modifier
            .padding(top = 16.dp)
            .size(96.dp)
            .clip(CircleShape)
            .clickable(onClick = PickImageAction(contentLauncher, userState))
        // A null or blank avatar URL draws the placeholder from the username and id instead of
        // loading an image.
        if (editParams.avatar.isNullOrBlank()) {
            AvatarPlaceholder(avatarModifier, user.username, user.id)
        } else {
            AsyncImage(model = editParams.avatar, contentDescription = user.username, modifier = avatarModifier)
        }
        // Each field shows item.text.value, so it redraws whenever that state changes. The minimum
        // height and the IME action come from the item.
        items.forEach { item ->
            OutlinedTextField(
                value = item.text.value,
                onValueChange = SettingTextValueChange(item),
                label = { Text(item.title) },
                keyboardOptions = KeyboardOptions(imeAction = item.imeAction),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = item.height)
            )
        }
    }
}
