/*
 * A callback that ignores the outcome of the sensitive-info update.
 */
package art.pixai.pixai.ui.profile

fun updateSensitiveInfoCallback(it: Throwable?) {}
