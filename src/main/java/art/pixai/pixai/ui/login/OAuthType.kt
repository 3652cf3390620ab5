/*
 * Lists the supported social sign-in providers, each with a lowercase identifier.
 */
package art.pixai.pixai.ui.login

enum class OAuthType(val typeString: String) {
    GOOGLE("google"),
    TWITTER("twitter"),
    DISCORD("discord")
}
