/*
 * Hides the membership button for members and shows it for everyone else, on each user update.
 */
package art.pixai.pixai.ui.main.image

import android.view.View
import art.pixai.pixai.ui.helper.isMember
import io.zalvovio.graphql.model.fragment.UserBase

class ImageFragmentMembershipButton(private val fragment: ImageFragment) :
    suspend (UserBase) -> Unit {
    override suspend fun invoke(value: UserBase) {
        fragment.binding.funcMembership.visibility = if (value.isMember()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
