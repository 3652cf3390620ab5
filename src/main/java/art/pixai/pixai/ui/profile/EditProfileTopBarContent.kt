/*
 * Renders the profile editor's centered top app bar. It has a close icon that calls the back
 * callback and a check icon that saves the edits. Saving is split between two view models:
 * username and display name go to UserInfoViewModel, while bio, location, website and the two
 * social IDs go to UserProfileViewModel. Each field is read through .value only when the check is
 * tapped, so what gets saved is the value at the moment of the tap.
 */
package art.pixai.pixai.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import art.pixai.pixai.R
import art.pixai.pixai.ui.detail.UserProfileViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditProfileTopBarContent(
    backButtonClickCallback: () -> Unit,
    editProfile: EditProfileParams?,
    vm: UserInfoViewModel,
    profileVM: UserProfileViewModel
) {
    // The container and title colors come from the theme's surface and onSurface roles rather than
    // the bar's default colors.
    CenterAlignedTopAppBar(
        title = {
            Text(text = stringResource(R.string.edit_profile), textAlign = TextAlign.Center)
        }, navigationIcon = {
            IconButton(onClick = { backButtonClickCallback() }) {
                Icon(
                    Icons.Filled.Clear,
                    contentDescription = stringResource(id = R.string.close),
                )
            }
        }, actions = {
            if (editProfile != null) {
                // The check button is only shown when editProfile is non-null, so a null value
                // leaves nothing to save. One tap sends both updates, the user-info one first, and
                // no callback is invoked afterwards.
                IconButton(onClick = {
                    vm.update(
                        editProfile.username.value,
                        editProfile.displayName.value,
                    )
                    profileVM.update(
                        editProfile.bio.value,
                        editProfile.location.value,
                        editProfile.website.value,
                        editProfile.twitterId.value,
                        editProfile.instagramId.value
                    )
                }) {
                    Icon(
                        Icons.Filled.Check,
                        contentDescription = stringResource(id = R.string.apply),
                    )
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface,
            titleContentColor = MaterialTheme.colorScheme.onSurface,
        )
    )
}
