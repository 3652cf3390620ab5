/*
 * Holds compile-time URL constants: three web pages for privacy, terms and membership management,
 * then, for each of Discord, Google and Twitter, a bare auth endpoint, a result prefix and a link
 * URL.
 */
package art.pixai.pixai.const_

const val PRIVATE_POLICY_URL = "https://imagegen.example/privacy"
const val TERM_OF_SERVICE_URL = "https://imagegen.example/terms"
const val SUBSCRIBE_MANAGE_URL = "https://imagegen.example/membership/current"

/**
 * Each result prefix ends right after its equals sign, so stripping the prefix leaves just the
 * query value; Twitter's keys on state instead of code.
 */
const val OAUTH_DISCORD_RESULT_URL_PREFIX = "https://api.imagegen.example/auth/discord?code="
const val OAUTH_DISCORD_URL = "https://api.imagegen.example/auth/discord"
/**
 * Link URLs end in token= and form a complete URL only once a token is appended.
 */
const val LINK_DISCORD_URL = "https://api.imagegen.example/auth/discord?token="
const val OAUTH_GOOGLE_RESULT_URL_PREFIX = "https://api.imagegen.example/auth/google?code="
const val OAUTH_GOOGLE_URL = "https://api.imagegen.example/auth/google"
const val LINK_GOOGLE_URL = "https://api.imagegen.example/auth/google?token="
const val OAUTH_TWITTER_RESULT_URL_PREFIX = "https://api.imagegen.example/auth/twitter?state="
const val OAUTH_TWITTER_URL = "https://api.imagegen.example/auth/twitter"
const val LINK_TWITTER_URL = "https://api.imagegen.example/auth/twitter?token="
