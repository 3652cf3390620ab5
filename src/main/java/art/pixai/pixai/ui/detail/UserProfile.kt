/*
 * Holds five optional profile text fields and converts them to and from a string-keyed map or a
 * JSON string. toMap drops null fields. fromString parses leniently with Gson, and fromMap casts
 * the entries of a map. Both return null for null input and log any failure to the tracker instead
 * of throwing.
 */
package art.pixai.pixai.ui.detail

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import io.zalvovio.lib_tracker.TrackerService
import java.io.StringReader

data class UserProfile(
    val instagramId: String?,
    val twitterId: String?,
    val bio: String?,
    val website: String?,
    val location: String?

) {
    /**
     * Only non-null fields become entries, so an all-null profile yields an empty map, and fromMap
     * reads the missing keys back as null.
     */
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        if (instagramId != null) {
            map["instagramId"] = instagramId
        }
        if (twitterId != null) {
            map["twitterId"] = twitterId
        }
        if (bio != null) {
            map["bio"] = bio
        }
        if (website != null) {
            map["website"] = website
        }
        if (location != null) {
            map["location"] = location
        }
        return map
    }
    companion object {
        fun fromString(value: String?): UserProfile? {
            var profile: UserProfile? = null
            if (value != null) {
                try {
                    val gson = Gson()
                    val reader = JsonReader(StringReader(value))
                    // Lenient mode lets the reader accept JSON that strict parsing rejects, such
                    // as unquoted names.
                    reader.isLenient = true

                    profile = gson.fromJson(reader, UserProfile::class.java)
                } catch (e: Exception) {
                    TrackerService.captureExceptionAndLog(
                        e,
                        "Error occurred in UserProfile#fromString($value)"
                    )
                }
            }
            return profile
        }

        fun fromMap(value: Any?): UserProfile? {
            var profile: UserProfile? = null
            if (value != null) {
                try {
                    // The cast is unchecked. A value under a key that is not a String fails at its
                    // own cast below, and the caught exception makes the result null.
                    val mapValue = value as Map<String, Any?>
                    profile = UserProfile(
                        mapValue["instagramId"] as String?,
                        mapValue["twitterId"] as String?,
                        mapValue["bio"] as String?,
                        mapValue["website"] as String?,
                        mapValue["location"] as String?,
                    )
                } catch (e: Exception) {
                    TrackerService.captureExceptionAndLog(
                        e,
                        "Error occurred in UserProfile#fromString($value)"
                    )
                }
            }
            return profile
        }
    }
}
