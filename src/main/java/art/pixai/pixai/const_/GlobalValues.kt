/*
 * Keeps app-wide user and settings state in one object backed by the SharedPreferences from
 * SPUtils.sp. Simple values go through SPDelegates with a key and a default. Richer objects have
 * hand-written accessors that turn them into JSON with Gson on write and parse the stored string
 * again on every read. Parse or serialize failures are logged to TrackerService with the raw text
 * and fall back to null or an empty list. Writes use apply(), so reads in the same process see the
 * new value at once while the disk write happens later. SPUtils.sp must be set before any property
 * is touched.
 */
package art.pixai.pixai.const_

import android.content.SharedPreferences
import art.pixai.pixai.kits.sp.SPDelegates
import art.pixai.pixai.kits.sp.SPUtils
import art.pixai.pixai.ui.setting.PublicDynamicConfigModel
import com.google.gson.Gson
import io.zalvovio.graphql.model.GetMyExternalProfilesQuery
import io.zalvovio.graphql.model.fragment.UserBase
import io.zalvovio.graphql.model.fragment.UserSubscriptionBase
import io.zalvovio.lib_tracker.TrackerService
import java.util.Date
import java.util.Locale

const val SP_NAME = "art.pixai.pixai_preferences"

object GlobalValues {
    /**
     * The non-null assertion means that reading any hand-written property before SPUtils.sp is set
     * throws NullPointerException.
     */
    private val preferences: SharedPreferences get() = SPUtils.sp!!

    var token: String by SPDelegates("token", "")
    var userId: String by SPDelegates("userId", "")

    var user: UserBase? = null
        get() {
        // Each read parses the stored JSON again with a new Gson, so repeated reads return fresh
        // instances.
        val userJson = preferences.getString("user", null)
        if (userJson.isNullOrEmpty()) {
            return null
        }
        return try {
            Gson().fromJson(userJson, UserBase::class.java)
        } catch (e: Exception) {
            TrackerService.captureExceptionAndLog(e, "get user error, userJson: $userJson")
            null
        }
    }

        set(value) {
        field = value
        val editor = preferences.edit()
        // A null user, or a failed serialization, puts null, which SharedPreferences treats as
        // removing the key, so the getter then returns null.
        editor.putString("user", value?.let {
            try {
                Gson().toJson(it)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "set user error, user: $it")
                null
            }
        })
        editor.apply()
    }

    var mySubscription: UserSubscriptionBase? = null
        get() {
        val subscriptionJson = preferences.getString("subscription", null)
        if (subscriptionJson.isNullOrEmpty()) {
            return null
        }
        return try {
            Gson().fromJson(subscriptionJson, UserSubscriptionBase::class.java)
        } catch (e: Exception) {
            TrackerService.captureExceptionAndLog(e, "get subscription error, subscriptionJson: $subscriptionJson")
            null
        }
    }

        set(value) {
        field = value
        val editor = preferences.edit()
        editor.putString("subscription", value?.let {
            try {
                Gson().toJson(it)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "set subscription error, subscription: $it")
                null
            }
        })
        editor.apply()
    }

    var externalProfiles: List<GetMyExternalProfilesQuery.ExternalProfile> = listOf()
        get() {
        val externalsJson = preferences.getString("externalProfiles", null)
        if (externalsJson.isNullOrEmpty()) {
            return listOf()
        }
        return try {
            Gson().fromJson(externalsJson, Array<GetMyExternalProfilesQuery.ExternalProfile>::class.java).toList()
        } catch (e: Exception) {
            TrackerService.captureExceptionAndLog(e, "get externals error, externalsJson: $externalsJson")
            listOf()
        }
    }

        set(value) {
        field = value
        val editor = preferences.edit()
        // The value here is never null, and an empty list is stored as "[]", which parses back to
        // an empty list rather than hitting the empty-string branch.
        editor.putString("externalProfiles", value.let {
            try {
                Gson().toJson(it)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "set externals error, externals: $it")
                null
            }
        })
        editor.apply()
    }

    // A linked external profile counts as a verified account
    val emailVerified: Boolean
        get() = (user?.emailVerified ?: false) || externalProfiles.isNotEmpty()

    var darkMode: String by SPDelegates("darkMode", "system")

    var locale: Locale = Locale.getDefault()
        get() {
        val languageTag = preferences.getString("locale", null)
        // A missing key and "SYSTEM" both follow the device default. The setter never writes
        // "SYSTEM", so once any locale is set, for example Locale.JAPAN stored as "ja-JP", it
        // stays fixed even if it came from getDefault().
        if (languageTag.isNullOrEmpty() || languageTag == "SYSTEM") {
            return Locale.getDefault()
        }
        return Locale.forLanguageTag(languageTag)
    }

        set(value) {
        field = value
        val editor = preferences.edit()
        editor.putString("locale", value.toLanguageTag())
        editor.apply()
    }

    var nsfwContent: Boolean by SPDelegates("nsfwContent", false)
    var blurNsfw: Boolean by SPDelegates("blurNsfw", true)
    var sfwClient: Boolean by SPDelegates("sfwClient", true)
    var darkModeFixOnce: Boolean by SPDelegates("darkModeFixOnce", false)
    var lastDailyClaimOpen: Long by SPDelegates("lastDailyClaimOpen", 0L)
    var showPreviewTime: Long by SPDelegates("showPreviewTime", 0L)

    var lastOpenDateList: List<Date> = listOf()
        get() {
        val lastOpenDateListString = preferences.getString("lastOpenDateList", null)
        if (lastOpenDateListString.isNullOrEmpty()) {
            return listOf()
        }
        // Dates are stored as epoch milliseconds joined by commas, so "1000,2000" gives two Dates.
        // There is no try here, so a non-numeric piece throws NumberFormatException to the caller.
        return lastOpenDateListString.split(",").map { Date(it.toLong()) }
    }

        set(value) {
        field = value
        val editor = preferences.edit()
        editor.putString("lastOpenDateList", value.joinToString(",") { it.time.toString() })
        editor.apply()
    }

    var showGuide: Boolean by SPDelegates("showGuide", false)
    /**
     * These two flags are plain in-memory fields, not persisted, so they reset to false when the
     * process restarts.
     */
    var requestingUser: Boolean = false
    var requestingExternalProfiles: Boolean = false
    var guestModeExit: Boolean by SPDelegates("guestModeExit", false)

    /**
     * There is no backing field, so the list lives only in preferences. An item containing a comma
     * splits on read, so ["a,b"] comes back as ["a", "b"]. An empty list stores "", which reads
     * back as empty.
     */
    var searchRestriction: List<String>
        get() {
        val searchRestriction = preferences.getString("searchRestriction", null)
        if (searchRestriction.isNullOrEmpty()) {
            return listOf()
        }
        return searchRestriction.split(",")
    }

        set(value) {
        val editor = preferences.edit()
        editor.putString("searchRestriction", value.joinToString(","))
        editor.apply()
    }

    /**
     * The key is "localPriceJs", not the property name, so renaming the key would leave scripts
     * already stored unreadable.
     */
    var priceCalcJsScript: String by SPDelegates("localPriceJs", "")

    var priceCalcConfig: Map<*, *>? = null
        get() {
        val configJson = preferences.getString("localPriceConfig", null)
        if (configJson.isNullOrEmpty()) {
            return null
        }
        return try {
            // The JSON is parsed without type information, so Gson yields nested maps and lists,
            // with every JSON number as Double.
            Gson().fromJson(configJson, Map::class.java)
        } catch (e: Exception) {
            TrackerService.captureExceptionAndLog(e, "get config error, configJson: $configJson")
            null
        }
    }

        set(value) {
        field = value
        val editor = preferences.edit()
        editor.putString("localPriceConfig", value?.let {
            try {
                Gson().toJson(it)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "set config error, config: $it")
                null
            }
        })
        editor.apply()
    }

    var safeSearch: Boolean by SPDelegates("safeSearch", true)
    var firstPurchasedGiftNotificationRead: Boolean by SPDelegates("firstPurchasedGiftNotificationRead", false)
    var intercomUserHash: String? by SPDelegates("intercomUserHash", null)
    /**
     * The key is "intercomUserLogin", which differs from the property name, so values already
     * stored depend on this exact string.
     */
    var intercomLogin: Boolean by SPDelegates("intercomUserLogin", false)

    var dynamicConfigConstant: PublicDynamicConfigModel? = null
        get() {
        // Like the other JSON fields, a corrupt value under this key is logged with its raw text
        // and read as null.
        val configJson = preferences.getString("dynamicConfig_constant", null)
        if (configJson.isNullOrEmpty()) {
            return null
        }
        return try {
            Gson().fromJson(configJson, PublicDynamicConfigModel::class.java)
        } catch (e: Exception) {
            TrackerService.captureExceptionAndLog(e, "get config error, configJson: $configJson")
            null
        }
    }

        set(value) {
        field = value
        val editor = preferences.edit()
        editor.putString("dynamicConfig_constant", value?.let {
            try {
                Gson().toJson(it)
            } catch (e: Exception) {
                TrackerService.captureExceptionAndLog(e, "set config error, config: $it")
                null
            }
        })
        editor.apply()
    }
}
