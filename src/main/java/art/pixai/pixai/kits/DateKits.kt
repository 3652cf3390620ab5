package art.pixai.pixai.kits

import java.util.Calendar
import java.util.Date

object DateKits {
    fun today(): Date {
        return Calendar.getInstance().time
    }

    fun lastNaturalWeek(): Date {
        return Calendar.getInstance().apply {
            add(Calendar.WEEK_OF_YEAR, -1)
        }.time
    }

    /**
     * Steps back one week, then moves to the locale's first day of that week; time of day is kept.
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
            // Six days after the week start is its last day, still at the current time of day.
            add(Calendar.DAY_OF_WEEK, 6)
        }.time
    }

    fun lastNaturalWeekRange(): Pair<Date, Date> {
        return lastNaturalWeekStart() to lastNaturalWeekEnd()
    }

    fun lastNaturalMonth(): Date {
        return Calendar.getInstance().apply {
            add(Calendar.MONTH, -1)
        }.time
    }
}
