/*
 * Provides date helpers built on java.util.Calendar. They cover week and month offsets, same-day
 * and day-difference checks, parsing of date-only and timestamp strings, and short month/day
 * formatting. Unless a function sets a zone itself, it uses the device's default time zone. Parse
 * failures are logged and give null instead of throwing.
 */
package art.pixai.pixai.kits

import art.pixai.pixai.const_.GlobalValues
import io.zalvovio.lib_tracker.TrackerService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateKits {
    fun today(): Date {
        return Calendar.getInstance().time
    }

    /**
     * Moves back exactly seven days and keeps the current time of day.
     */
    fun lastNaturalWeek(): Date {
        return Calendar.getInstance().apply {
            add(Calendar.WEEK_OF_YEAR, -1)
        }.time
    }

    /**
     * firstDayOfWeek comes from the default locale, for example Sunday or Monday. Setting
     * DAY_OF_WEEK moves within that earlier week and keeps the current time of day rather than
     * midnight.
     */
    fun lastNaturalWeekStart(): Date {
        return Calendar.getInstance().apply {
            add(Calendar.WEEK_OF_YEAR, -1)
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        }.time
    }

    fun lastNaturalWeekEnd(): Date {
        return Calendar.getInstance().apply {
            add(Calendar.WEEK_OF_YEAR, -1)
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
            // Adds six days to the week's first day, giving its last day. For a Monday-first
            // locale this runs Monday to Sunday.
            add(Calendar.DAY_OF_WEEK, 6)
        }.time
    }

    fun lastNaturalWeekRange(): Pair<Date, Date> {
        // The start and end each read the clock on their own, so both come from separate Calendar
        // instances.
        return lastNaturalWeekStart() to lastNaturalWeekEnd()
    }

    fun lastNaturalMonth(): Date {
        return Calendar.getInstance().apply {
            // Calendar clamps the day of month, so March 31 becomes the last day of February.
            add(Calendar.MONTH, -1)
        }.time
    }
}

fun Date.isSameDay(target: Date): Boolean {
    val calendar = Calendar.getInstance()
    calendar.setTime(this)
    val tCalendar = Calendar.getInstance()
    tCalendar.setTime(target)
    // The fields are read in the default time zone, so two instants can match in one zone and
    // differ in another.
    return calendar.get(Calendar.YEAR) == tCalendar.get(Calendar.YEAR)
            && calendar.get(Calendar.MONTH) == tCalendar.get(Calendar.MONTH)
            && calendar.get(Calendar.DAY_OF_MONTH) == tCalendar.get(Calendar.DAY_OF_MONTH)
}

fun Date.isNotSameDay(target: Date) = !isSameDay(target)

/**
 * Return value "this - target"
 */
fun Date.diffDays(target: Date): Long {
    // Both dates are cut back to local midnight first, so only the calendar days count. For
    // example, 23:59 and 00:01 on the next day give 1.
    val calendar = Calendar.getInstance()
    calendar.setTime(this)
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    val thisMill = calendar.getTime().getTime()

    val tCalendar = Calendar.getInstance()
    tCalendar.setTime(target)
    tCalendar[Calendar.HOUR_OF_DAY] = 0
    tCalendar[Calendar.MINUTE] = 0
    tCalendar[Calendar.SECOND] = 0
    tCalendar[Calendar.MILLISECOND] = 0
    val targetMill = tCalendar.getTime().getTime()

    val diff: Long = thisMill - targetMill
    // Rounding absorbs days of 23 or 25 hours at clock changes: 23h/24h is 0.958, which rounds to
    // 1. If this date comes before the target, the result is negative.
    return Math.round(diff / (1000.0 * 60 * 60 * 24))
}

fun parseYYYYMMDDAsUTC(ymdString: String?): Date? {
    var result: Date? = null
    try {
        if (ymdString != null) {
            val calendar = Calendar.getInstance()
            // Takes "year-month-day", for example "2024-03-05", which becomes year 2024, month
            // index 2 and day 5. A missing part or a non-numeric part throws, and that gives null.
            val ymd = ymdString.split("-")
            calendar.set(Calendar.YEAR, ymd[0].toInt())
            calendar.set(Calendar.MONTH, ymd[1].toInt() - 1)
            calendar.set(Calendar.DAY_OF_MONTH, ymd[2].toInt())
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // The fields are set but the time is not computed until it is read, so switching the
            // zone here makes the fields resolve as midnight UTC.
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            result = calendar.time
        }
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "parseYYYYMMDDAsUTC($ymdString)")
    }
    return result
}

fun parseUTCString(utcString: String?): Date? {
    var result: Date? = null
    try {
        if (utcString != null) {
            // Splits a timestamp such as "2024-01-02T03:04:05.123Z" into "2024-01-02T03:04:05" and
            // the fraction 123. The fraction is then added as milliseconds.
            val dateStr = utcString.removeSuffix("Z").substringBefore(".")
            val millis = utcString.removeSuffix("Z").substringAfter(".").toInt()
            val sdf = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.ENGLISH
            )
            // The seconds part is parsed as UTC, matching the stripped trailing Z.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val date = sdf.parse(dateStr)
            val calendar = Calendar.getInstance(Locale.ENGLISH)
            if (date != null) {
                calendar.setTime(date)
            }
            calendar.add(Calendar.MILLISECOND, millis)
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            result = calendar.time
        }
    } catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "parseUTCString($utcString)")
    }

    return result
}

fun Calendar.isSameDay(target: Calendar): Boolean {
    // Each calendar's fields are read in that calendar's own time zone.
    return this.get(Calendar.YEAR) == target.get(Calendar.YEAR)
            && this.get(Calendar.MONTH) == target.get(Calendar.MONTH)
            && this.get(Calendar.DAY_OF_MONTH) == target.get(Calendar.DAY_OF_MONTH)
}

fun Date.toMMDD(): String {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // The pattern is formatted with GlobalValues.locale in the default time zone. For example,
    // March 5 becomes "03/05".
    return SimpleDateFormat("MM/dd", GlobalValues.locale).format(calendar.time)
}

fun Date.toMMMDD(): String {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // "MMM" gives the locale's short month name, such as "Mar 05" in English.
    return SimpleDateFormat("MMM dd", GlobalValues.locale).format(calendar.time)
}

fun Date.toMM(): String {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return SimpleDateFormat("MM", GlobalValues.locale).format(calendar.time)
}

fun Date.toMMM(): String {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return SimpleDateFormat("MMM", GlobalValues.locale).format(calendar.time)
}

fun Pair<Date, Date>.toMMDD(): String {
    // Joins the start and end with " - ", for example "03/05 - 03/11".
    return first.toMMDD() + " - " + second.toMMDD()
}

fun Pair<Date, Date>.toMMMDD(): String {
    return first.toMMMDD() + " - " + second.toMMMDD()
}
