/*
 * Rounds numbers to newScale decimal places through BigDecimal, half-up by default. For example,
 * 1.25.scale() gives 1.3.
 */
package art.pixai.pixai.kits

import java.math.RoundingMode

fun Float.scale(newScale: Int = 1, roundingMode: RoundingMode = RoundingMode.HALF_UP): Float {
    return this.toBigDecimal().setScale(newScale, roundingMode).toFloat()
}

fun Double.scale(newScale: Int = 1, roundingMode: RoundingMode = RoundingMode.HALF_UP): Double {
    return this.toBigDecimal().setScale(newScale, roundingMode).toDouble()
}

fun Double.scaleToFloat(newScale: Int = 1, roundingMode: RoundingMode = RoundingMode.HALF_UP): Float {
    return this.toBigDecimal().setScale(newScale, roundingMode).toFloat()
}
