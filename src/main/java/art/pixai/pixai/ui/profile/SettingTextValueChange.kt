package art.pixai.pixai.ui.profile

import art.pixai.pixai.ui.setting.SettingEditTextItem

/**
 * Writes each new value straight into the settings item's text holder.
 */
class SettingTextValueChange(private val item: SettingEditTextItem) : (String) -> Unit {
    override fun invoke(value: String) {
        item.text.value = value
    }
}
