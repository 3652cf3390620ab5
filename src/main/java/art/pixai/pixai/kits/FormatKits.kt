/*
 * Formats integers for display with the default locale's number and currency formats, with no
 * fraction digits; the currency comes from GlobalValues.locale.
 */
package art.pixai.pixai.kits

import art.pixai.pixai.const_.GlobalValues
import java.text.NumberFormat
import java.util.Currency

fun Int.toCurrencyDisplay(): String {
    return NumberFormat.getCurrencyInstance().apply {
        maximumFractionDigits = 0
        currency = Currency.getInstance(GlobalValues.locale)
    }.format(this)
}

fun Int.toNumberDisplay(): String {
    return NumberFormat.getNumberInstance().apply {
        maximumFractionDigits = 0
    }.format(this)
}
