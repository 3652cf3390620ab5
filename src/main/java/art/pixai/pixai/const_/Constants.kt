/*
 * Holds preference key strings, locale and dark-mode option values, and service identifiers as
 * compile-time constants shared across the app. Each key's string, not its constant name, is what
 * gets stored, so a constant can be renamed without effect, but changing a string orphans values
 * already saved under the old one.
 */
package art.pixai.pixai.const_

object Constants {
    const val PREF_TOKEN = "token"
    const val PREF_USER_ID = "userId"
    const val PREF_USER = "user"
    const val PREF_SUBSCRIPTION = "subscription"
    const val PREF_SHOW_GUIDE = "showGuide"
    /**
     * The stored key is "showPreviewTime", which differs from the constant name; code reading
     * older saved data depends on this exact string.
     */
    const val PREF_SHOW_REVIEW_TIME = "showPreviewTime"
    const val PREF_LOCALE = "locale"
    const val PREF_GUEST_MODE_EXIT = "guestModeExit"
    const val PREF_DARK_MODE = "darkMode"
    const val PREF_DARK_MODE_FIX_ONCE = "darkModeFixOnce"
    const val PREF_FIRST_PURCHASED_GIFT_NOTIFICATION_READ = "firstPurchasedGiftNotificationRead"
    const val PREF_LAST_DAILY_CLAIM_OPEN = "lastDailyClaimOpen"
    const val PREF_SFW_CLIENT = "sfwClient"
    const val PREF_NSFW_CONTENT = "nsfwContent"
    const val PREF_SAFE_SEARCH = "safeSearch"
    const val PREF_SEARCH_RESTRICTION = "searchRestriction"
    const val PREF_BLUR_NSFW = "blurNsfw"
    const val PREF_INTERCOM_USER_LOGIN = "intercomUserLogin"
    const val PREF_INTERCOM_USER_HASH = "intercomUserHash"
    const val PREF_EXTERNAL_PROFILES = "externalProfiles"
    const val PREF_LAST_OPEN_DATE_LIST = "lastOpenDateList"
    const val PREF_LOCAL_PRICE_JS = "localPriceJs"
    const val PREF_LOCAL_PRICE_CONFIG = "localPriceConfig"
    /**
     * The "_constant" suffix is part of the stored key, so it must stay as written.
     */
    const val PREF_DYNAMIC_CONFIG = "dynamicConfig_constant"

    const val LOCALE_JA = "ja"
    const val LOCALE_EN = "en"

    /**
     * Only "en" and "ja" appear here; the "system" option below is a separate choice and is not in
     * this list.
     */
    val SUPPORT_LOCAL_LIST = listOf(LOCALE_EN, LOCALE_JA)
    /**
     * This holds the same string as DARK_MODE_FOLLOW_SYSTEM, so a stored "system" alone does not
     * tell which of the two settings it belongs to.
     */
    const val LOCALE_USE_SYSTEM = "system"

    const val DARK_MODE_FOLLOW_SYSTEM = "system"
    const val DARK_MODE_OFF = "off"
    const val DARK_MODE_ON = "on"

    const val AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY"

    const val INTERCOM_APP_ID = "YOUR_INTERCOM_APP_ID"
    const val INTERCOM_APP_KEY = "YOUR_INTERCOM_APP_KEY"
}
