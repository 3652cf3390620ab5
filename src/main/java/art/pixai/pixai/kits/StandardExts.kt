/*
 * Clamping and inclusive-range checks for numbers, with the same clamping logic for Int, Float and
 * Double.
 */
package art.pixai.pixai.kits

/**
 * For example, 15.ensureRange(0, 10) is 10, and with min above max, as in (5, 3), the result is 3.
 */
fun Int.ensureRange(min: Int, max: Int): Int {
    return this.coerceAtLeast(min).coerceAtMost(max)
}

fun Float.ensureRange(min: Float, max: Float): Float {
    return this.coerceAtLeast(min).coerceAtMost(max)
}

fun Double.ensureRange(min: Double, max: Double): Double {
    return this.coerceAtLeast(min).coerceAtMost(max)
}

fun Int.inRange(min: Int, max: Int) = (this in min..max)
