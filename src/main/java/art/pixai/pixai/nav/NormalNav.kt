/*
 * Defines a closed set of navigation destinations, each pairing a route string with a string
 * resource for its title.
 */
package art.pixai.pixai.nav

import androidx.annotation.StringRes
import art.pixai.pixai.library.compose.R

import java.io.Serializable

/**
 * Each destination is a singleton object, so destinations compare by identity.
 */
sealed class NormalNav(val route: String, @StringRes val titleRes: Int) : Serializable {
    object Settings : NormalNav(
        route = "settings",
        titleRes = R.string.settings
    )

    object Account : NormalNav(
        route = "account",
        titleRes = R.string.label_account
    )

    object ResetPassword : NormalNav(
        route = "reset_password",
        titleRes = R.string.reset
    )

}
