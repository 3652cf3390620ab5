/*
 * OAuth click handler that ignores its arguments and does nothing.
 */
package art.pixai.pixai.ui.login

object NoOpOAuthClick : (Boolean, OAuthType) -> Unit {
    override fun invoke(flag: Boolean, type: OAuthType) {}
}
