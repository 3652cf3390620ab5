/*
 * Serves as a Throwable-to-Unit function value whose invoke ignores the throwable.
 */
package art.pixai.pixai.ui.profile

object DeleteAccountErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
