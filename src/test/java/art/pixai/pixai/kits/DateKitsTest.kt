/*
 * Checks DateKits.lastNaturalWeekRange against the default locale's week start, and checks that
 * parseUTCString ignores the device time zone.
 */
package art.pixai.pixai.kits

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

class DateKitsTest {
    @Test
    fun lastNaturalWeekRangeIsTheWholeWeekBeforeThisOne() {
        val (start, end) = DateKits.lastNaturalWeekRange()
        val s = Calendar.getInstance().apply { time = start }
        val e = Calendar.getInstance().apply { time = end }
        // The range must start on the locale's first day of the week.
        assertEquals(s.firstDayOfWeek, s.get(Calendar.DAY_OF_WEEK))
        // Start plus 6 days is the week's last day; only the day of the year is compared, not the
        // time.
        s.add(Calendar.DAY_OF_YEAR, 6)
        assertEquals(s.get(Calendar.DAY_OF_YEAR), e.get(Calendar.DAY_OF_YEAR))
        // This week's first day keeps the current time of day, and the range's end must fall
        // before it.
        val thisWeekStart = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }
        assertTrue(end.before(thisWeekStart.time))
    }

    @Test
    fun serverTimestampsAreReadAsUtcInAnyDeviceZone() {
        val zone = TimeZone.getDefault()
        // A zone away from UTC makes a zone-dependent parse give a different instant, so the
        // assertion would catch it.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // 2024-01-01T00:00:00Z is 1704067200000 ms, wherever the device is
            assertEquals(1704067200123L, parseUTCString("2024-01-01T00:00:00.123Z")!!.time)
        } finally {
            // The default zone is JVM-wide, so it is restored even when the assertion fails.
            TimeZone.setDefault(zone)
        }
    }
}
