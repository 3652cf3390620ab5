package art.pixai.pixai.ui.setting

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp

/**
 * A settings row whose value is typed in a text field. type is the row's group (one of the
 * SettingItem GROUP_ values); the field edits textFieldValue, which is also the row's text.
 */
class SettingEditTextItem(
    title: String,
    val type: String,
    textFieldValue: MutableState<String>,
    val isEditable: Boolean = false,
    val imeAction: ImeAction = ImeAction.Next,
    val height: Dp = Dp.Unspecified,
) : SettingTextItem(
    title = title,
    group = type,
    text = textFieldValue,
)
