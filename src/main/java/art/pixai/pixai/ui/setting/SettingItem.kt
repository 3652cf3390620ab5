/*
 * Describes one row of the settings list: its title, optional icon and tint, the group key it
 * belongs to, and a click callback that defaults to a no-op. It also holds flags for whether to
 * show the group label and whether to show the row at all. The class is open so subclasses such as
 * the text variant can add fields.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Suppress("MemberVisibilityCanBePrivate")
open class SettingItem(
    val title: String,
    val icon: ImageVector? = null,
    val group: String,
    val clickCallback: () -> Unit = {},
    val showGroupLabel: Boolean = false,
    val tint: Color? = null,
    val show: Boolean = true,
) {
    companion object {
        const val GROUP_PROFILE = "profile"
        const val GROUP_LOCATION = "location"
        const val GROUP_BIO = "bio"
        const val GROUP_ACCOUNT = "account"
        const val GROUP_ACCOUNT_EMAIL = "account"
        const val GROUP_ACCOUNT_CONNECTION = "connections"
        const val GROUP_APPEARANCE = "appearance"
        const val GROUP_ABOUT = "about"
        const val GROUP_OTHER_WEB = "other_web"
        const val GROUP_NSFW = "nsfw"
    }

}
