/*
 * Defines a settings entry that passes its text-item parameters unchanged to SettingTextItem and
 * adds optional sub-menu choices plus a callback that receives the chosen one.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class SubMenuSettingItem(
    title: String,
    icon: ImageVector,
    group: String,
    clickCallback: () -> Unit = {},
    showGroupLabel: Boolean = false,
    tint: Color? = null,
    show: Boolean = true,
    text: MutableState<String> = mutableStateOf(""),
    showMoreIcon: Boolean = false,

    val subItems: List<SubMenuItem>? = null,
    val itemClickCallback: (SubMenuItem) -> Unit = {},
) : SettingTextItem(title, group, icon, clickCallback, showGroupLabel, tint, show, text, showMoreIcon) {

    // Because check is declared in the data class constructor, toggling it changes equals and
    // hashCode.
    data class SubMenuItem(
        val title: String,
        val value: String,
        val displayText: String,

        var check: Boolean = false

    )

}
