/*
 * Holds editable Compose state for a profile form, seeded from a UserBase and a UserProfile, and
 * builds the list of setting rows bound to it. Missing profile fields start as empty strings.
 * initEditProfile hands the same MutableState objects to each row, so text typed into a row
 * updates these fields, where the caller can read the edited values.
 */
package art.pixai.pixai.ui.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.detail.UserProfile
import art.pixai.pixai.ui.helper.avatarThumbnail
import art.pixai.pixai.ui.setting.SettingEditTextItem
import io.zalvovio.graphql.model.fragment.UserBase

/**
 * The states are created once per instance and are not remembered here, so edits last only as long
 * as the caller keeps this instance.
 */
class EditProfileParams(user: UserBase, profile: UserProfile) {
    val username: MutableState<String> = mutableStateOf(user.username)
    val displayName: MutableState<String> = mutableStateOf(user.displayName)
    val bio: MutableState<String> = mutableStateOf(profile.bio ?: "")
    val location: MutableState<String> = mutableStateOf(profile.location ?: "")
    val website: MutableState<String> = mutableStateOf(profile.website ?: "")
    val twitterId: MutableState<String> = mutableStateOf(profile.twitterId ?: "")
    val instagramId: MutableState<String> = mutableStateOf(profile.instagramId ?: "")

    /**
     * Read once at construction; unlike the fields above, these do not change while editing.
     */
    val avatar: String? = user.avatarThumbnail()
    val userId: String = user.id

    /**
     * Must run inside composition because stringResource resolves the titles. Only username and
     * nickname pass isEditable = true. Bio alone sets ImeAction.Default and a 40.dp height, and
     * website, Twitter and Instagram share the type "other_web".
     */
    @Composable
    fun initEditProfile(): List<SettingEditTextItem> {
        return listOf(
            SettingEditTextItem(
                title = stringResource(R.string.username),
                type = "profile",
                textFieldValue = username,
                isEditable = true,
            ),
            SettingEditTextItem(
                title = stringResource(R.string.nickname),
                type = "profile",
                textFieldValue = displayName,
                isEditable = true,
            ),
            SettingEditTextItem(
                title = stringResource(R.string.bio),
                type = "bio",
                textFieldValue = bio,
                isEditable = false,
                imeAction = ImeAction.Default,
                height = 40.dp,
            ),
            SettingEditTextItem(
                title = stringResource(R.string.location),
                type = "location",
                textFieldValue = location,
                isEditable = false,
            ),
            SettingEditTextItem(
                title = stringResource(R.string.website),
                type = "other_web",
                textFieldValue = website,
                isEditable = false,
            ),
            SettingEditTextItem(
                title = stringResource(R.string.twitter_username),
                type = "other_web",
                textFieldValue = twitterId,
                isEditable = false,
            ),
            SettingEditTextItem(
                title = stringResource(R.string.instagram_username),
                type = "other_web",
                textFieldValue = instagramId,
                isEditable = false,
            ),
        )
    }
}
