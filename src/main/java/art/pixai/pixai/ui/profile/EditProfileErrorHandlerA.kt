/*
 * Function-typed handler that accepts a Throwable and does nothing with it.
 */
package art.pixai.pixai.ui.profile

class EditProfileErrorHandlerA : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
