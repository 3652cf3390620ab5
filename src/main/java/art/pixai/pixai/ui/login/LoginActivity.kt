/*
 * Hosts the Compose login screen and sends each social sign-in to the right flow. Regular Google
 * sign-in uses the One Tap client, whose result comes back in onActivityResult under REQ_ONE_TAP
 * and is passed to vm.googleAuth; if One Tap can't start or fails, it falls back to the web OAuth
 * contract. Twitter and Discord open the web OAuth contract directly, while guest mode opens link
 * URLs with the current token appended through a separate contract. Outcomes reach the caller as
 * RESULT_OK or RESULT_CANCELED through setResult before the activity finishes.
 */
package art.pixai.pixai.ui.login

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LINK_DISCORD_URL
import art.pixai.pixai.const_.LINK_GOOGLE_URL
import art.pixai.pixai.const_.LINK_TWITTER_URL
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.const_.OAUTH_DISCORD_URL
import art.pixai.pixai.const_.OAUTH_GOOGLE_URL
import art.pixai.pixai.const_.OAUTH_TWITTER_URL
import art.pixai.pixai.const_.PRIVATE_POLICY_URL
import art.pixai.pixai.const_.TERM_OF_SERVICE_URL
import art.pixai.pixai.databinding.ActivityComposeWithCoordinatorBinding
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.webview.WebViewActivity
import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import io.zalvovio.lib_graphql.ApolloHttpRuntimeException
import io.zalvovio.lib_network.kits.serverUrl
import io.zalvovio.lib_tracker.TrackerService

class LoginActivity : BaseBindingActivity<ActivityComposeWithCoordinatorBinding>() {
    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }

        /**
         * Matched in onActivityResult to pick out the One Tap credential result from any other
         * result delivered to this activity.
         */
        private const val REQ_ONE_TAP = 2  // Can be any integer unique to the Activity.
    }

    /**
     * Lets callers open this screen for a result, which is true only when the activity ended with
     * RESULT_OK after a successful login, registration or OAuth.
     */
    class LoginContract : ActivityResultContract<Unit, Boolean>() {
        override fun createIntent(context: Context, input: Unit): Intent = getIntent(context)

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == RESULT_OK
    }

    private val vm by viewModels<LoginVM>()

    /**
     * Both are lateinit and are set only in initOneTap, so calling oneTapLogin before initViews
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var oneTapClient: SignInClient
    private lateinit var signUpRequest: BeginSignInRequest

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * result API requires. On success the result is set first, then user info is tracked and the
     * activity finishes in the callback; on failure only RESULT_CANCELED is set and the screen
     * stays open.
     */
    private val oauthContract = registerForActivityResult(WebViewActivity.OAuthContract()) {
        setResult(if (it) RESULT_OK else RESULT_CANCELED)
        if (it) {
            vm.oauthTrackUserInfo { finish() }
        }
    }

    //for guest mode
    private val guestOauthContract = registerForActivityResult(WebViewActivity.OAuthContract()) {
        // Unlike oauthContract, this finishes only when the tracking callback reports no error,
        // and it sets guestModeExit before finishing.
        setResult(if (it) RESULT_OK else RESULT_CANCELED)
        if (it) {
            vm.oauthTrackUserInfo { e ->
                if (e == null) {
                    GlobalValues.guestModeExit = true
                    finish()
                }
            }
        }
    }

    override fun initBinding(): ActivityComposeWithCoordinatorBinding =
            ActivityComposeWithCoordinatorBinding.inflate(layoutInflater)

    private fun initOneTap() {
        oneTapClient = Identity.getSignInClient(this)
        signUpRequest = BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true) // Your server's client ID, not your Android client ID.
                        .setServerClientId(getString(R.string.default_web_client_id))
                        .setFilterByAuthorizedAccounts(false)
                        .build())
                .setAutoSelectEnabled(true)
                .build()
    }

    private fun oneTapLogin() {
        oneTapClient.beginSignIn(signUpRequest)
                .addOnSuccessListener(this) { result ->
                    try {
                        // Opens the One Tap UI, whose outcome arrives in onActivityResult under
                        // REQ_ONE_TAP rather than through a registered contract.
                        startIntentSenderForResult(result.pendingIntent.intentSender, REQ_ONE_TAP, null, 0, 0, 0)
                    } catch (e: IntentSender.SendIntentException) {
                        LogUtils.e("Couldn't start One Tap UI: " + e.localizedMessage)
                        // If the pending intent can't be sent, the web OAuth flow is used instead,
                        // so the Google sign-in still goes ahead.
                        oauthContract.launch(serverUrl(OAUTH_GOOGLE_URL))

                    }
                }
                .addOnFailureListener(this) { e ->
                    // No Google Accounts found. Fall back to the web OAuth flow.
                    LogUtils.d(e.localizedMessage)
                    oauthContract.launch(serverUrl(OAUTH_GOOGLE_URL))

                }
    }

    /**
     * Shared completion handler for login, registration and Google ID-token auth, where a null e
     * means success; login only chooses the names of the tracking events.
     */
    private fun loginOrRegisterCallback(login: Boolean, e: Exception?) {
        if (e is ApolloHttpRuntimeException) {
            // Apollo HTTP errors always show a message and fall back to the fixed text, while
            // other errors show nothing when their message is null.
            showSnackbar(e.message ?: "Unknown error")
        } else if (e != null) {
            e.message?.let { showSnackbar(it) }
        }

        // On failure the screen stays open so the user can retry, though the result is still
        // recorded as canceled.
        setResult(if (e == null) RESULT_OK else RESULT_CANCELED)
        if (e == null) {
            TrackerService.track(if (login) "login_success" else "register_success")
            finish()
        } else {
            // The error's string form is sent as the only extra property, after four empty
            // positional strings.
            TrackerService.track(if (login) "login_failed" else "register_failed",
                    "",
                    "",
                    "",
                    "",
                    mapOf("error" to e.toString())
            )
        }
    }

    /**
     * Anchored to the binding root and shared with the Compose screen through the showSnackbar
     * parameter.
     */
    private fun showSnackbar(text: String) = binding.root.showSnackbar(text, true)


    override fun initViews() {
        super.initViews()

        // Must come before setContent so that oneTapClient exists before any Google click can
        // reach oneTapLogin.
        initOneTap()

        binding.composeView.setContent {

            LoginScreen(
                    vm = vm,
                    finish = { finish() },
                    oauthClick = { _, oauthType ->
                        if (LoginKits.isGuestMode()) {
                            // In guest mode the current token is appended to the provider's link
                            // URL, so the Google case opens the Google link URL followed directly
                            // by the token string.
                            val oauthUrl = when (oauthType) {
                                OAuthType.TWITTER -> serverUrl(LINK_TWITTER_URL) + GlobalValues.token
                                OAuthType.GOOGLE -> serverUrl(LINK_GOOGLE_URL) + GlobalValues.token
                                OAuthType.DISCORD -> serverUrl(LINK_DISCORD_URL) + GlobalValues.token
                            }
                            guestOauthContract.launch(oauthUrl)
                        } else {
                            // Outside guest mode only Google uses One Tap, while Twitter and
                            // Discord go straight to the web OAuth contract.
                            when (oauthType) {
                                OAuthType.TWITTER -> oauthContract.launch(serverUrl(OAUTH_TWITTER_URL))
                                OAuthType.GOOGLE -> oneTapLogin()
                                OAuthType.DISCORD -> oauthContract.launch(serverUrl(OAUTH_DISCORD_URL))
                            }
                        }

                    },
                    privacyClick = { startActivity(WebViewActivity.getIntent(this, PRIVATE_POLICY_URL)) },
                    tosClick = { startActivity(WebViewActivity.getIntent(this, TERM_OF_SERVICE_URL)) },
                    loginOrRegisterCallback = this::loginOrRegisterCallback,
                    showSnackbar = this::showSnackbar
            )

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_ONE_TAP -> {
                try {
                    // Throws ApiException when the dialog was dismissed or failed, and those cases
                    // are sorted by status code below.
                    val credential = oneTapClient.getSignInCredentialFromIntent(data)
                    val idToken = credential.googleIdToken
                    if (idToken != null) {
                        LogUtils.d("Got ID token.")
                        // The view model exchanges the token, and its outcome is always handled as
                        // a login, never as a registration.
                        vm.googleAuth(idToken) { e -> loginOrRegisterCallback(true, e) }
                    } else {
                        // Shouldn't happen.
                        LogUtils.d("No ID token or password!")
                    }
                } catch (e: ApiException) {
                    when (e.statusCode) {
                        CommonStatusCodes.CANCELED -> {
                            LogUtils.d("One-tap dialog was closed.")
                            // Don't re-prompt the user.
                        }
                        // Only network errors are shown to the user; any other failure is just
                        // logged and leaves the screen open.
                        CommonStatusCodes.NETWORK_ERROR -> {
                            LogUtils.d("One-tap encountered a network error.")
                            showSnackbar("Network error, please retry later.")
                        }
                        else -> {
                            LogUtils.d("Couldn't get credential from result." +
                                    " (${e.localizedMessage})")
                        }
                    }
                }
            }
        }
    }

}
