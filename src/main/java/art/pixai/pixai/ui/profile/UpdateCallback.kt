/*
 * A callback that ignores the outcome, whether it is an error or null.
 */
package art.pixai.pixai.ui.profile

fun updateCallback(it: Throwable?) {}
