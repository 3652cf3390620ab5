/*
 * Defines a text setting entry that passes its base parameters through to SettingTextItem and adds
 * an optional trailing icon and tint; text has no default, so callers must supply it.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

class TailingIconItem(
    title: String,
    group: String,
    icon: ImageVector? = null,
    clickCallback: () -> Unit = {},
    showGroupLabel: Boolean = false,
    tint: Color? = null,
    show: Boolean = true,
    text: MutableState<String>,
    showMoreIcon: Boolean = true,

    val tailingIcon: ImageVector? = null,
    val tailingIconTint: Color? = null,
) : SettingTextItem(title, group, icon, clickCallback, showGroupLabel, tint, show, text, showMoreIcon)
