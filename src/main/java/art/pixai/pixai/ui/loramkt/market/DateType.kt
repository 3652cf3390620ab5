/*
 * Enumerates four time ranges: unlimited, today, this week and this month.
 */
package art.pixai.pixai.ui.loramkt.market

enum class DateType {
    ALL_TIME,
    TODAY,
    THIS_WEEK,
    THIS_MONTH
}
