/*
 * Renders a reset-password form with an email label, a single-line text field and a full-width
 * button that asks UserInfoViewModel to send a reset email. The field is filled from the user's
 * email, collected from the model's user flow. Before drawing, the screen installs a callback on
 * the model. That callback treats a null argument as success and anything else as an error. It
 * reports either outcome through the shared snackbar host, and on success it disables the button.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.helper.ColorsHelper
import art.pixai.pixai.ui.profile.UserInfoViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ResetPasswordScreen(
  paddingValues: PaddingValues,
  snackbarHostState: SnackbarHostState,
  coroutineScope: CoroutineScope,
  focusManager: FocusManager,
  model: UserInfoViewModel = viewModel()
) {

  // Holds null until the model's user flow emits, so the email field is filled only once a user is
  // present.
  val user = model.user.collectAsState(null)
  // Survives recompositions and feeds both the text field and the success snackbar text.
  var email by remember { mutableStateOf("") }
  // Becomes false after a successful send and is never set back to true here, so the button stays
  // disabled for the life of this composition.
  var sendEnable by remember { mutableStateOf(true) }

  // Reassigned on every recomposition, so the model's callback reads the current email and
  // sendEnable state.
  model.resetPasswordCallback = {
    coroutineScope.launch {
      // An error shows its message, or toString when the message is null; a null error shows the
      // confirmation with the current email.
      snackbarHostState.showSnackbar(it?.let { it.message ?: it.toString() } ?: "Already send an email to $email")
    }
    if (it == null) {
      sendEnable = false
    }
  }

  // Runs on each recomposition while the user has an email, setting the field's text to that
  // email.
  user.value?.email?.let {
    email = it
  }
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(paddingValues)
      .padding(
        horizontal = 16.dp
      )
  ) {
    Text(
      text = stringResource(R.string.email),
      color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
      fontSize = 12.sp
    )
    Spacer(modifier = Modifier.height(8.dp))
    OutlinedTextField(value = email,
      modifier = Modifier
        .fillMaxWidth(),
      onValueChange = { email = it },
      singleLine = true,
      keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
      colors = ColorsHelper.textColor(),
      shape = RoundedCornerShape(16.dp)
    )
    Spacer(modifier = Modifier.height(8.dp))
    // Clearing focus after the request dismisses the keyboard.
    Button(onClick = {
      model.resetPassword()
      focusManager.clearFocus()
    },
      modifier = Modifier.fillMaxWidth(),
      enabled = sendEnable,
      shape = RoundedCornerShape(16.dp),
      colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
        contentColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.7f)
      ),
      contentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp)
    ) {

    }
  }

}
