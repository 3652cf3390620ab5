/*
 * Hosts the main screen: a bottom bar wired to the navigation host's NavController, with its own
 * item listener. That listener opens the generate screen as a separate activity, puts the profile
 * tab behind login, and closes the multi-select panel when the tab changes. Startup also requests
 * an in-app review flow and may open the guide once. Each start or new intent sets up the Branch
 * session and pushes first-install referral params to TrackerService as user properties. Intents
 * built by getIntent carry a tab position and a sub-position, which onNewIntent applies.
 */
package art.pixai.pixai.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.ActivityMainBinding
import art.pixai.pixai.kits.ReviewKits
import art.pixai.pixai.kits.TrackWrapper
import art.pixai.pixai.kits.toListOfPairs
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.guide.GuideActivity
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.main.generate.GenerateAction
import art.pixai.pixai.ui.main.generate.GenerateActivity
import com.blankj.utilcode.util.LogUtils
import com.google.android.play.core.review.ReviewManagerFactory
import io.branch.referral.Branch
import io.zalvovio.lib_tracker.TrackerService

class MainActivity : BaseBindingActivity<ActivityMainBinding>(), INavController {
    /**
     * Obtained with viewModels(), so each is scoped to this activity and kept across configuration
     * changes.
     */
    private val multiSelectControlVM: MultiSelectControlVM by viewModels()
    private val subPositionVM: SubPositionVM by viewModels()
    private val purchaseReVerifyVM: PurchaseReVerifyVM by viewModels()

    override fun initBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        binding.navBottom.run {
            val that = this@MainActivity
            // setupWithNavController installs its own item listener, and the listener set next
            // replaces it. That is why the block must end by calling
            // NavigationUI.onNavDestinationSelected itself, or tabs would stop navigating.
            this.setupWithNavController(navController)
            this.setOnItemSelectedListener { menuItem ->
                when (menuItem.itemId) {
                    // Generate is not navigated to: it opens GenerateActivity and returns false,
                    // so the bar keeps the previous tab selected.
                    R.id.fragmentGenerate -> {
                        that.navigateToGenerate()
                        TrackerService.track("generate_btn_click")
                        return@setOnItemSelectedListener false
                    }
                }

                // Only a switch to a different destination closes the multi-select panel;
                // reselecting the current tab leaves it open.
                if (menuItem.itemId != navController.currentDestination?.id) {
                    that.multiSelectControlVM.setPanelVisible(false)
                    when (menuItem.itemId) {
                        R.id.fragmentImage -> {
                            TrackerService.track("image_btn_click")
                        }

                    }
                }

                when (menuItem.itemId) {
                    R.id.fragmentProfile -> {
                        // A false result means the user must log in and stops selection here; null
                        // falls through to normal navigation.
                        that.navigateToProfile()?.let { return@setOnItemSelectedListener it }
                    }
                }

                // Its Boolean becomes the listener's result, so the tab shows as selected only
                // when navigation succeeded.
                NavigationUI.onNavDestinationSelected(menuItem, navController)
            }
        }

        window?.run {
            statusBarColor = Color.TRANSPARENT
            // The transparent status bar plus the layout-fullscreen flag let content draw beneath
            // the status bar.
            val systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = systemUiVisibility
        }
        initReview()
        routeToGuide()
    }

    private fun initReview() {
        // A failed review-flow request is ignored; on success the ReviewInfo goes to ReviewKits.
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                ReviewKits.showReview(
                    this,
                    this,
                    task.result,
                    javaClass.simpleName,
                    true
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The callback pushes referral params once the session settles, while the lines after init
        // read them immediately without waiting, so user properties are updated twice per start.
        Branch.sessionBuilder(this).withCallback { referringParams, error ->
            if (error == null) {
                LogUtils.d("BRANCH SDK", referringParams.toString())
                val installParams = Branch.getInstance().firstReferringParams
                LogUtils.d("BranchSDK_Tester", "installParams: $installParams")
                TrackerService.updateUserProperties(installParams.toListOfPairs())
            } else {
                LogUtils.e("BRANCH SDK", error.message)
            }
        }.withData(this.intent.data).init()
        val installParams = Branch.getInstance().firstReferringParams
        LogUtils.d("BranchSDK_Tester Init", "installParams: $installParams")
        TrackerService.updateUserProperties(installParams.toListOfPairs())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from LoginActivity or GenerateActivity.
        purchaseReVerifyVM.reVerify()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent ?: return
        // Bundle.getInt gives 0 for a missing key, so this returns only when the intent has no
        // extras at all. That return also skips the Branch reinit and sub-position update below.
        val position = intent.extras?.getInt(ARGS_TARGET_POSITION) ?: return
        // Positions 0 to 2 are accepted, and 1 maps to generate; anything else leaves the tab
        // unchanged.
        if (position in POSITION_IMAGE..POSITION_PROFILE) {
            val itemId = when (position) {
                POSITION_IMAGE -> {
                    R.id.fragmentImage
                }

                1 -> {
                    R.id.fragmentGenerate
                }

                POSITION_PROFILE -> {
                    R.id.fragmentProfile
                }

                else -> {
                    R.id.fragmentImage
                }
            }
            // Setting selectedItemId runs the item listener, so position 1 launches
            // GenerateActivity and position 2 goes through the login check.
            binding.navBottom.selectedItemId = itemId
        }
        Branch.sessionBuilder(this).withCallback { referringParams, error ->
            val safeError = error
            if (safeError != null) {
                LogUtils.e("BranchSDK_Tester", safeError.message)
            } else if (referringParams != null) {
                LogUtils.d("BranchSDK_Tester", referringParams.toString())
            }
        }.reInit()
        // A null sub-position stored by getIntent also reads back as 0 here.
        val subPosition = intent.extras?.getInt(ARGS_SUB_POSITION) ?: 0
        subPositionVM.setSubPosition(subPosition)
        LogUtils.i("setSubPosition", subPosition)
    }

    fun navigateToGenerate(action: GenerateAction? = null) {
        startActivity(GenerateActivity.getIntent(this, action))
    }

    /**
     * The nullable result lets the caller tell "block selection" (false) from "continue" (null).
     */
    private fun navigateToProfile(): Boolean? {
        TrackerService.track("profile_btn_click")
        return if (!LoginKits.isLogin(true)) {
            startActivity(LoginActivity.getIntent(this))
            false
        } else null
    }

    /**
     * Records an open time on every call. The guide appears only to logged-out users while
     * showGuide is false, and setting the flag makes later calls skip it.
     */
    private fun routeToGuide() {
        ReviewKits.updateOpenTime()
        if (!GlobalValues.showGuide && !LoginKits.isLogin()) {
            startActivity(GuideActivity.getIntent(this))
            GlobalValues.showGuide = true
        }
    }

    override fun hideNavigationView() {
        binding.navBottom.isVisible = false
    }

    override fun showNavigationView() {
        binding.navBottom.isVisible = true
    }

    /**
     * Any selected item other than these three reports no page view.
     */
    override fun trackPageView(intent: Intent?) {
        when (binding.navBottom.selectedItemId) {
            R.id.fragmentGenerate -> {
                TrackWrapper.pageView(intent, "GenerateFragment")
            }

            R.id.fragmentImage -> {
                TrackWrapper.pageView(intent, "ImageFragment")
            }

            R.id.fragmentProfile -> {
                TrackWrapper.pageView(intent, "ProfileFragment")
            }
        }
    }

    companion object {
        private const val ARGS_TARGET_POSITION = "ARGS_TARGET_POSITION"
        private const val ARGS_SUB_POSITION = "ARGS_SUB_POSITION"

        const val POSITION_IMAGE = 0
        const val POSITION_PROFILE = 2

        /**
         * Defaults select the image tab with sub-position 0. For example, getIntent(ctx,
         * POSITION_PROFILE, 3) leads onNewIntent to select profile and pass 3 to SubPositionVM;
         * this class reads these extras only there.
         */
        fun getIntent(context: Context, targetPosition: Int = 0, subPosition: Int? = null): Intent {
            return Intent(context, MainActivity::class.java)
                .putExtras(
                    bundleOf(
                        ARGS_TARGET_POSITION to targetPosition,
                        ARGS_SUB_POSITION to subPosition
                    )
                )
        }
    }
}
