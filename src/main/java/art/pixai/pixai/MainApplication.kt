package art.pixai.pixai

import art.pixai.pixai.const_.Constants
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.sp.SPUtils
import art.pixai.pixai.kits.updateDayNightMode
import art.pixai.pixai.kits.updateLocale
import art.pixai.pixai.ui.ComposeApplication
import com.google.firebase.FirebaseApp
import io.branch.referral.Branch
import io.intercom.android.sdk.Intercom
import io.zalvovio.lib_graphql.GraphqlService
import io.zalvovio.lib_network.component.ApiService
import io.zalvovio.lib_network.kits.serverUrl
import io.zalvovio.lib_tracker.TrackerService

/**
 * The app's application: ComposeApplication plus what the app needs before any screen starts.
 */
open class MainApplication : ComposeApplication() {

    override fun onCreate() {
        // GlobalValues reads through SPUtils, and ComposeApplication's own init may read it.
        SPUtils.init(this)
        super.onCreate()

        Store.init(this, applicationScope)
        // TrackerService reports to Firebase; returns the app that Firebase's init provider made, if any.
        FirebaseApp.initializeApp(this)
        TrackerService.start(this, Constants.AMPLITUDE_API_KEY)
        Intercom.initialize(this, Constants.INTERCOM_APP_KEY, Constants.INTERCOM_APP_ID)
        Branch.setAPIUrl(serverUrl("https://api2.branch.io/"))
        Branch.getAutoInstance(this)

        // The session kept from the last run goes to the request clients; a token from a login
        // response is stored through Store.
        GlobalValues.token.takeIf { it.isNotEmpty() }?.let {
            GraphqlService.token = it
            ApiService.token = it
        }
        GraphqlService.setupClient(this) { token -> token?.let { Store.instance.login(it) } }
        GraphqlService.setupErrorHandler { Store.instance.logout() }

        updateDayNightMode()
        updateLocale()
    }
}
