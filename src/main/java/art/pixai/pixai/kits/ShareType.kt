/*
 * Sealed set of share targets, each fixing the scheme, authority and path segments of one web
 * endpoint.
 */
package art.pixai.pixai.kits

/**
 * The private constructor leaves the four nested objects as the only subclasses.
 */
sealed class ShareType private constructor(
    val scheme: String,
    val authority: String,
    val pathList: List<String>
) {
    object ShareFacebook : ShareType("https", "www.facebook.com", listOf("sharer", "sharer.php"))
    object SharePinterest : ShareType("https", "www.pinterest.com", listOf("pin", "create", "button"))
    object ShareReddit : ShareType("https", "www.reddit.com", listOf("submit"))
    object ShareTwitter : ShareType("https", "twitter.com", listOf("intent", "tweet"))
}
