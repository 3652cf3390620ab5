/*
 * Adds contest-derived values to the generated ContestBase fragment: parsed start and end dates, a
 * formatted range, an ongoing check, per-locale text and parsed color extras. Localized lookups
 * fall back to the fragment's own description, prize and rule.
 */
package art.pixai.pixai.ui.helper

import android.content.Context

import art.pixai.pixai.kits.parseUTCString
import art.pixai.pixai.kits.toMMMDD
import art.pixai.pixai.library.compose.R

import io.zalvovio.graphql.model.fragment.ContestBase

import java.util.Date
import java.util.Locale

/**
 * A null parse yields the current time, so an unparseable start counts as already begun.
 */
val ContestBase.startDate: Date
  get() =
    parseUTCString(startAt.toString()) ?: Date()

val ContestBase.endDate: Date
  get() =
    parseUTCString(endAt.toString()) ?: Date()

val ContestBase.timeRange: Pair<Date, Date>
  get() = Pair<Date, Date>(startDate, endDate)

val ContestBase.timeRangeString: String?
  get() = timeRange.toMMMDD()

fun ContestBase.isOngoing(): Boolean {
  val startTime = startDate.time
  val endTime = endDate.time
  val current = Date().time
  // Both ends are inclusive, so a contest whose end equals the current time still counts as
  // ongoing.
  return startTime <= current && current <= endTime
}

fun ContestBase.displayText(context: Context?): String? {
  return context?.getString(R.string.contest_banner_contest_is_ongoing, name)
}

val ContestBase.localesMap: Map<Locale, ContestBaseLocaleItem>?
  get() {
    return locales?.let { locales ->
      val contestBaseSupportedLocales = locales as? Map<String, Any?> ?: return null
      val result = mutableMapOf<Locale, ContestBaseLocaleItem>()
      for ((localeString, json) in contestBaseSupportedLocales) {
        // Only the "en" and "ja" keys are kept; other locale keys and entries that are not maps
        // are dropped.
        when (localeString) {
          "en" -> {
            ContestBaseLocaleItem.buildFromMap(json)?.let {
              result[Locale.ENGLISH] = it
            }
          }

          "ja" -> {
            ContestBaseLocaleItem.buildFromMap(json)?.let {
              result[Locale.JAPANESE] = it
            }
          }
        }
      }

      result
    }
  }

val ContestBase.extraModel: ContestExtra?
  get() = ContestExtra.buildFrom(extra)

fun ContestBase.getLocaleByLocale(locale: Locale): ContestBaseLocaleItem {
  return localesMap?.get(locale) ?: ContestBaseLocaleItem(description, prize, rule)
}
