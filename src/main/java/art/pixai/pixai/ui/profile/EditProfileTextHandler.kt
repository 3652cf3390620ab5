/*
 * String callback whose invoke ignores the text passed to it.
 */
package art.pixai.pixai.ui.profile

class EditProfileTextHandler() : (String) -> Unit  {
    override fun invoke(it: String) {
    }
}
