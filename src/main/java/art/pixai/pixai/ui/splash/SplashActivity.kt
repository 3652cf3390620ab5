/*
 * Shows a full-screen splash, starts background refreshes of user data, configuration, payments
 * and subscription, then races a token refresh against a 3-second timer to open MainActivity.
 * Whichever branch finishes first navigates, and routeToMain lets only the first caller start
 * MainActivity.
 */
package art.pixai.pixai.ui.splash

import android.graphics.Color
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.databinding.ActivitySplashBinding
import art.pixai.pixai.kits.Store
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.main.MainActivity
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import art.pixai.pixai.vm.user.SplashVM
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SplashActivity : BaseBindingActivity<ActivitySplashBinding>() {
    private val vm by viewModels<SplashVM>()

    private val dynamicConfigViewModel: DynamicConfigViewModel by viewModels()

    /**
     * Set once by routeToMain and never reset, so any later call returns without starting another
     * activity.
     */
    private val hasNavigated = AtomicBoolean(false)

    private val mutex = Mutex()

    override fun initViews() {
        super.initViews()
        window?.let { window ->
            window.statusBarColor = Color.TRANSPARENT
            // Lets the splash layout extend behind the status and navigation bars.
            window.decorView.systemUiVisibility = (
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        }
    }

    override fun initBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)

    /**
     * onStart runs each time the activity becomes visible, so the refreshes and the race can start
     * again; hasNavigated still blocks a second launch.
     */
    override fun onStart() {
        super.onStart()
        prepareData()
    }

    private fun prepareData() {
        vm.updateUserInfo()
        vm.updateExternals()
        vm.updateJsScriptAndConfig()
        Store.instance.updatePayments()
        Store.instance.updateMySubscription()

        // Whichever finishes first (token refresh or the 3 s timeout) routes on and cancels the other.
        lifecycleScope.launch {
            val refreshTokenJob = async {
                vm.refreshTokenSuspend()
                // Skips navigation if this branch was cancelled after its work returned.
                if (isActive) {
                    routeToMain()
                }
            }

            val delayJob = async {
                delay(3000)
                if (isActive) {
                    routeToMain()
                }
            }

            select<Unit> {
                refreshTokenJob.onAwait {
                    delayJob.cancel()
                }
                delayJob.onAwait {
                    refreshTokenJob.cancel()
                }
            }
        }
    }

    private suspend fun routeToMain() {
        mutex.withLock {
            // getAndSet returns the previous value, so only the first caller sees false and goes
            // on.
            if (hasNavigated.getAndSet(true)) {
                return
            }

            val intent = MainActivity.getIntent(this, 0)
            startActivity(intent)
            // Finishing removes the splash, so Back from MainActivity does not return here.
            finish()
        }
    }
}
