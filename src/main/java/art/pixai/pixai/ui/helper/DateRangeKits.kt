/*
 * Builds DateRange filters whose lte is the current instant and whose gte is that instant moved
 * back by a number of days or calendar months. Both values are formatted as UTC ISO-8601 strings
 * with milliseconds.
 */
package art.pixai.pixai.ui.helper

import com.apollographql.apollo3.api.Optional
import io.zalvovio.graphql.model.type.DateRange
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Date ranges for list filters, from a point in the past up to now (UTC timestamps). */
object DateRangeKits {

    fun getPastDayRange(days: Int): DateRange = pastRange(Calendar.DAY_OF_YEAR, days)

    fun getPastMonthRange(months: Int): DateRange = pastRange(Calendar.MONTH, months)

    private fun pastRange(field: Int, amount: Int): DateRange {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val now = calendar.time
        // This is calendar arithmetic, not a fixed length. One month back from 31 March gives the
        // last day of February, and a negative amount moves the start into the future.
        calendar.add(field, -amount)
        return DateRange(
            gte = Optional.present(format.format(calendar.time)),
            lte = Optional.present(format.format(now)),
        )
    }
}
