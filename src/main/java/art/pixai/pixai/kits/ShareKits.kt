/*
 * Builds Android share intents and social-network share links for artworks, models and manga. Each
 * link function fills a Uri.Builder with scheme, host, path segments and query parameters, then
 * returns a lambda that turns the builder into a string only when it is invoked. The model and
 * manga helpers choose per-platform extra parameters and delegate to getShareUrl, which takes
 * scheme, authority and path segments from ShareType. Every returned lambda captures its own
 * builder, so each call rebuilds the string from that builder's current state.
 */
package art.pixai.pixai.kits

import android.content.Context
import android.content.Intent
import android.net.Uri
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.helper.nameDisplay
import art.pixai.pixai.ui.helper.`public`
import io.zalvovio.graphql.model.fragment.ArtworkBase
import io.zalvovio.graphql.model.fragment.TagBase

/**
 * Opens the system chooser for a PNG content URI; the read-permission flag lets the chosen app
 * open the URI. Assigning flags replaces any flags set earlier on the intent.
 */
fun shareImageUri(context: Context, uri: Uri) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    shareIntent.setDataAndType(uri, "image/png")
    context.startActivity(Intent.createChooser(shareIntent, null))
}

/**
 * Opens the system chooser with plain text as the shared content.
 */
fun shareText(context: Context, string: String) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.putExtra(Intent.EXTRA_TEXT, string)
    shareIntent.type = "text/plain"
    context.startActivity(Intent.createChooser(shareIntent, null))
}

val pixaiQueryItems: List<Pair<String, String>> = listOf(
    "utm_medium" to "referral",
    "utm_source" to "reddit",
    "utm_content" to "share",
)
/**
 * Joined without percent-encoding, giving
 * "utm_medium=referral&utm_source=reddit&utm_content=share", which is placed raw after the "?" of
 * the pixai links built below.
 */
val pixaiQueryItemsStr: String =
    pixaiQueryItems.joinToString("&") { "${it.first}=${it.second}" }

/**
 * Builds a fresh Uri on every call, so a returned lambda produces a new string each time it runs.
 */
private fun getUrl(builder: Uri.Builder) = builder.build().toString()

fun getTwitterShareUrl(context: Context, artworkBase: ArtworkBase): () -> String {
    val builder = Uri.Builder()
    val displayName = artworkBase.author.nameDisplay { "anonymous" }
    // The localized title is a format string that takes the author's display name as its argument.
    val twitterText = String.format(
        context.resources.getString(R.string.text_share_twitter_title_with_author),
        displayName
    )
    // Uses at most the first five tags, with spaces changed to underscores. For example, tags
    // "blue sky" and "cat" give "pixai,blue_sky,cat". If tags is null, the value is just "pixai".
    val twitterTags = (listOf("pixai") + artworkBase.tags?.take(5)
        ?.map { tag -> tag.tagBase.name.replace(" ", "_") }.orEmpty()).joinToString(",")
    val queryItem = listOf(
        "utm_medium" to "referral",
        "utm_source" to "twitter",
        "utm_content" to "share",
    ).joinToString("&") { "${it.first}=${it.second}" }

    // The artwork link carries its own query string. appendQueryParameter percent-encodes it, so
    // its "&" and "=" characters do not split the outer tweet query.
    listOf(
        "url" to "https://s.pixai.art/a/${artworkBase.id}?${queryItem}",
        "text" to twitterText,
        "hashtags" to twitterTags,
    )
        .also {
            builder.scheme("https").authority("twitter.com").appendPath("intent").appendPath("tweet")
            it.forEach { (key, value) ->
                builder.appendQueryParameter(key, value)
            }
        }

    // The builder is fully set up before this point. The lambda only defers turning it into a
    // string.
    return { getUrl(builder) }
}

fun getFacebookShareUrl(artworkBase: ArtworkBase): () -> String {
    val builder = Uri.Builder()
    val queryItem = listOf(
        "utm_medium" to "referral",
        "utm_source" to "facebook",
        "utm_content" to "share",
    ).joinToString("&") { "${it.first}=${it.second}" }

    listOf(
        "u" to "https://s.pixai.art/a/${artworkBase.id}?${queryItem}",
    )
        .also {
            builder
                .scheme("https")
                .authority("www.facebook.com")
                .appendPath("sharer")
                .appendPath("sharer.php")
            it.forEach { (key, value) ->
                builder.appendQueryParameter(key, value)
            }
        }

    return { getUrl(builder) }
}

fun getPinterestShareUrl(artworkBase: ArtworkBase): () -> String {
    val builder = Uri.Builder()
    val queryItem = listOf(
        "utm_medium" to "referral",
        "utm_source" to "pinterest",
        "utm_content" to "share",
    ).joinToString("&") { "${it.first}=${it.second}" }

    // The "media" value is the result of calling public() on the artwork's media.
    listOf(
        "url" to "https://s.pixai.art/a/${artworkBase.id}?${queryItem}",
        "media" to artworkBase.media.`public`(),
        "method" to "button"
    )
        .also {
            builder.scheme("https").authority("www.pinterest.com")
                .appendPath("pin")
                .appendPath("create")
                .appendPath("button")
            it.forEach { (key, value) ->
                builder.appendQueryParameter(key, value)
            }
        }

    return { getUrl(builder) }
}

fun getRedditShareUrl(context: Context, artworkBase: ArtworkBase): () -> String {
    val builder = Uri.Builder()
    val queryItem = listOf(
        "utm_medium" to "referral",
        "utm_source" to "reddit",
        "utm_content" to "share",
    ).joinToString("&") { "${it.first}=${it.second}" }

    listOf(
        "url" to "https://s.pixai.art/a/${artworkBase.id}?${queryItem}",
        "title" to context.resources.getString(R.string.text_share_twitter_title_with_author)
    )
        .also {
            builder.scheme("https").authority("www.reddit.com")
                .appendPath("submit")
            it.forEach { (key, value) ->
                builder.appendQueryParameter(key, value)
            }
        }

    return { getUrl(builder) }
}

typealias ShareUrlCallback = (() -> String)

fun getModelShareUrl(
    context: Context,
    type: ShareType,
    modelId: String,
    tags: List<TagBase>?,
): ShareUrlCallback {
    // Twitter gets the same hashtag list as artworks, built from TagBase.name, and Pinterest gets
    // method=button. Every other type sends only url and title.
    val extra = when (type) {
        ShareType.ShareTwitter ->
            listOf("hashtags" to (listOf("pixai") + tags?.take(5)
                ?.map { tag -> tag.name.replace(" ", "_") }.orEmpty()).joinToString(","))
        ShareType.SharePinterest -> listOf("method" to "button")
        else -> null
    }
    // Model links use the shared pixaiQueryItemsStr instead of a per-platform utm_source.
    return getShareUrl(
        url = "https://s.pixai.art/m/$modelId?$pixaiQueryItemsStr",
        title = context.resources.getString(R.string.model_social_share_text),
        type = type,
        extra = extra,
    )
}

fun getMangaShareUrl(
    context: Context,
    type: ShareType,
    mangaId: String,
    authorName: String,
): ShareUrlCallback {
    val extra = when (type) {
        ShareType.SharePinterest -> listOf("method" to "button")
        else -> null
    }
    // The title is a localized string with the author name substituted into it.
    return getShareUrl(
        url = "https://pixai.art/manga/$mangaId?$pixaiQueryItemsStr",
        title = context.getString(R.string.manga_social_share_text, authorName),
        type = type,
        extra = extra,
    )
}

/**
 * Builds a share link for any ShareType from a target URL, a title and optional extra query pairs.
 */
fun getShareUrl(
    url: String,
    title: String,
    type: ShareType,
    extra: List<Pair<String, String>>? = null,
): ShareUrlCallback {
    val builder = Uri.Builder()
    // url and title always come first, and any extra pairs follow in their given order. A null
    // extra adds nothing.
    val extraParams = mutableListOf("url" to url, "title" to title).apply {
        if (extra != null) {
            addAll(extra)
        }
    }

    // The scheme, host and path segments all come from the ShareType. Each segment is appended in
    // list order and encoded separately.
    builder.scheme(type.scheme).authority(type.authority)
    for (path in type.pathList) {
        builder.appendPath(path)
    }
    extraParams.forEach { (key, value) ->
        builder.appendQueryParameter(key, value)
    }
    return { getUrl(builder) }
}
