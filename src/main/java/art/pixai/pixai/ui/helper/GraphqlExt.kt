/*
 * Reads loosely typed GraphQL response data by treating a receiver as a map and fetching one key,
 * with typed wrappers that fall back to a default when the value is absent or of another type.
 */
package art.pixai.pixai.ui.helper

import io.zalvovio.lib_tracker.TrackerService

fun <T> Any?.opt(
    name: String,
    defaultValue: T? = null
): T? {
    // A non-map receiver or a missing key yields null here; defaultValue is returned only if the
    // lookup throws, which is also reported to TrackerService.
    return try {
        (this as? Map<*, *>)?.get(name) as? T
    }
    catch (e: Exception) {
        TrackerService.captureExceptionAndLog(e, "Error occurred in get($name)")
        defaultValue
    }
}

fun Any?.optBoolean(
    name: String,
    defaultValue: Boolean = false
): Boolean {
    return (this.opt<Any>(name) as? Boolean) ?: defaultValue
}

fun Any?.optInt(
    name: String,
    defaultValue: Int = 0
): Int {
    // No numeric conversion is done: a Long or Double stored under name returns the default, so a
    // stored 5L gives 0.
    return (this.opt<Any>(name) as? Int) ?: defaultValue
}

fun Any?.optLong(
    name: String,
    defaultValue: Long = 0L
): Long {
    return (this.opt<Any>(name) as? Long) ?: defaultValue
}

fun Any?.optString(
    name: String,
    defaultValue: String = ""
): String {
    return (this.opt<Any>(name) as? String) ?: defaultValue
}

fun Any?.optDouble(
    name: String,
    defaultValue: Double = 0.0
): Double {
    return (this.opt<Any>(name) as? Double) ?: defaultValue
}

fun Any?.optFloat(
    name: String,
    defaultValue: Float = 0f
): Float {
    return (this.opt<Any>(name) as? Float) ?: defaultValue
}

fun <T>Any?.optList(
    name: String,
    defaultValue: List<T> = emptyList()
): List<T> {
    return (this.opt<Any>(name) as? List<T>) ?: defaultValue
}

fun <T>Any?.optMap(
    name: String,
    defaultValue: Map<String, T> = emptyMap()
): Map<String, T> {
    return (this.opt<Any>(name) as? Map<String, T>) ?: defaultValue
}
