/*
 * Collects the settings-related navigation destinations into one fixed, ordered list.
 */
package art.pixai.pixai.nav

object Destinations {
    val settingNavList = listOf(
        NormalNav.Settings,
        NormalNav.Account,
        NormalNav.ResetPassword
    )
}
