/*
 * Holds one media URL and its variant name, read from a JSON object.
 */
package io.zalvovio.lib_network.model

import org.json.JSONObject

data class MediaUrl(
    val url: String,
    val variant: String,
) {
    companion object {
        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): MediaUrl? {
            // A null object gives null; a missing key gives an empty string because optString is
            // used.
            return jsonObject?.let {
                MediaUrl(
                    url = it.optString("url"),
                    variant = it.optString("variant"),
                )
            }
        }
    }
}
