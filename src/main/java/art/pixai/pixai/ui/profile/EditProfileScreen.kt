/*
 * Compose screen for editing the signed-in user's profile. It loads the user into one view model
 * and that user's profile into a second one, and builds edit parameters only once both have
 * arrived. A new avatar is picked through a document picker: GIFs are uploaded as they are, and
 * other images first go through a fixed-aspect crop. Results from both view models come back
 * through callbacks that are reassigned on every recomposition, shown as snackbar text or toasts,
 * and then passed on to the caller.
 */
package art.pixai.pixai.ui.profile

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.detail.UserProfileViewModel
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.google.accompanist.themeadapter.material3.Mdc3Theme

@Composable
fun EditProfileScreen(
    vm: UserInfoViewModel = viewModel(),
    profileVM: UserProfileViewModel = viewModel(),
    backButtonClickCallback: () -> Unit = {},
    userUpdateCallback: (Throwable?) -> Unit = { _ ->
    },
    profileUpdateCallback: (Throwable?) -> Unit = { _ ->
    },
    showSnackbar: (String) -> Unit = {}
) {
    val context = LocalContext.current
    // remember keeps one host state across recompositions, and it is only handed to
    // EditProfileSnackbar. Messages in this file go out through the showSnackbar parameter
    // instead.
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    // Only a successful crop that has a content URI is uploaded, so a cancelled or failed crop
    // does nothing.
    val cropResultLauncher = rememberLauncherForActivityResult(CustomCropImageContract()) { result ->
        if (result.isSuccessful) {
            result.uriContent?.let { uri ->
                publishAvatar(showSnackbar, context, vm, uri)
            }
        }
    }
    val contentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) {
            return@rememberLauncherForActivityResult
        }
        // If the resolver reports no MIME type, the picked document is ignored.
        val mime = context.contentResolver.getType(uri) ?: return@rememberLauncherForActivityResult
        // GIF avatars are uploaded without cropping
        val isAnimated = mime == "image/gif"
        if (isAnimated) {
            publishAvatar(showSnackbar, context, vm, uri)
        } else {
            cropResultLauncher.launch(
                CropImageContractOptions(
                    uri,
                    CropImageOptions(
                        imageSourceIncludeGallery = true,
                        imageSourceIncludeCamera = false,
                        fixAspectRatio = true,
                        minCropWindowHeight = 0,
                        allowRotation = false,
                        skipEditing = false
                    )
                )
            )
        }
    }
    LaunchedEffect(Unit) {
        // The Unit key makes this load run once per entry into composition, not on each
        // recomposition.
        vm.setUserId(GlobalValues.userId, true)
    }
    // A null error means success, and the update_success string is shown in its place.
    vm.updateCallback = { error ->
        val msg = error?.let { it.message ?: it.toString() } ?: context.getString(R.string.update_success)
        showSnackbar(msg)
        userUpdateCallback(error)
    }
    val user by vm.user.collectAsState(null)
    // Until the user arrives this passes an empty id.
    profileVM.setUser(user?.id ?: "")
    profileVM.updateCallback = { error ->
        if (error?.message != null) {
            Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
        }
        profileUpdateCallback(error)
    }
    val profile by profileVM.profile.collectAsState(null)
    // This stays null while either the user or the profile is still loading.
    val editParams = if (user == null || profile == null) null else EditProfileParams(user!!, profile!!)
    Mdc3Theme {
        Scaffold(
            topBar = {
                EditProfileTopBarContent(backButtonClickCallback, editParams, vm, profileVM)
            },
            snackbarHost = {
                EditProfileSnackbar(snackbarHostState)
            },
            content = {
                EditProfileContent(editParams = editParams, contentLauncher = contentLauncher, user = user)
            }
        )
    }
}

private fun publishAvatar(showSnackbar: (String) -> Unit, context: Context, vm: UserInfoViewModel, uri: Uri) {
    showSnackbar(context.getString(R.string.uploading))
    // The user is reloaded after the upload whether it succeeded or failed, so the screen shows
    // the current avatar.
    vm.updateAvatar(context, uri) { e ->
        showSnackbar(e?.let { it.message ?: it.toString() } ?: context.getString(R.string.update_success))
        vm.setUserId(GlobalValues.userId, true)
    }
}
