/*
 * Wraps a new notification count; as a plain class it compares by identity.
 */
package art.pixai.pixai.ui.main.image

class PayloadNotification(val count: Int)
