/*
 * Settings entry that takes only a click callback; its other base arguments are fixed.
 */
package art.pixai.pixai.ui.setting

class UserInfoItem(
    clickCallback: () -> Unit,
) : SettingItem("", null, "account", clickCallback, show = true)
