/*
 * Shows a success snackbar when the result is null, otherwise the exception's message or a
 * fallback.
 */
package art.pixai.pixai.ui.credits

import androidx.compose.material3.SnackbarHostState

suspend fun SnackbarHostState.showClaimResultSnackbar(result: Exception?) {
    showSnackbar(if (result == null) "Claim success!" else result.message ?: "Claim failed!")
}
