/*
 * Maps the "en" and "ja" entries of a raw locales map to English and Japanese
 * NotificationLocaleItem values for lookup by Locale; other keys, and entries whose value is not a
 * map, are skipped.
 */
package art.pixai.pixai.ui.helper

import java.util.Locale

data class NotificationLocale(
    val localeMap: Map<Locale, NotificationLocaleItem>
) {
    fun getByLocale(locale: Locale): NotificationLocaleItem? {
        return localeMap[locale]
    }

    companion object {
        fun buildFromMap(map: Any?): NotificationLocale? {
            // Returns null only for non-map input; a map with no usable entries still gives an
            // empty NotificationLocale, whose lookups return null.
            if (map !is Map<*, *>) return null
            val locMap = mutableMapOf<Locale, NotificationLocaleItem>()
            for ((key, value) in map) {
                when (key) {
                    "en" -> {
                        NotificationLocaleItem.buildFromMap(value)?.let { item ->
                            locMap[Locale.ENGLISH] = item
                        }
                    }
                    "ja" -> {
                        NotificationLocaleItem.buildFromMap(value)?.let { item ->
                            locMap[Locale.JAPANESE] = item
                        }
                    }
                }
            }
            return NotificationLocale(locMap)
        }
    }
}
