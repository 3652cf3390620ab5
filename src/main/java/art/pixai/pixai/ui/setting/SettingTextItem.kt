/*
 * Extends a settings row with a MutableState text value, so Compose readers recompose when the
 * string changes, and a flag for a trailing more icon; the other parameters are forwarded
 * unchanged to SettingItem.
 */
package art.pixai.pixai.ui.setting

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

open class SettingTextItem(
    title: String,
    group: String,
    icon: ImageVector? = null,
    clickCallback: () -> Unit = {},
    showGroupLabel: Boolean = false,
    tint: Color? = null,
    show: Boolean = true,
    val text: MutableState<String>,
    val showMoreIcon: Boolean = false,
) : SettingItem(
    title = title,
    icon = icon,
    group = group,
    clickCallback = clickCallback,
    showGroupLabel = showGroupLabel,
    tint = tint,
    show = show
)
