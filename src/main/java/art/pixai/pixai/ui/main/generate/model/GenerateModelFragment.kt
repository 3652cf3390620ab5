/*
 * Shows the currently chosen generation model above a three-tab pager of model sources, plus
 * buttons that open a full model sheet. State comes from a ModelUseViewModel scoped to the outer
 * parent fragment, so sibling screens share the same useModel. Custom models are refetched
 * whenever a user appears or a login succeeds. Tabs other than the first, and both sheet buttons,
 * require login: a guest gets the login screen instead. blockSDXL and onShowSnackbar must be
 * assigned before initViews runs, because the pager adapter takes their values at creation.
 */
package art.pixai.pixai.ui.main.generate.model

import android.view.LayoutInflater
import androidx.activity.result.launch
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentGenerateModelBinding
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.login.LoginActivity
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GenerateModelFragment : BaseFragment<FragmentGenerateModelBinding>()  {
    /**
     * This is read only once, when the adapter is built in initViews. Later changes do not reach
     * the tabs.
     */
    var blockSDXL = false
    /**
     * It is lazy so the lookup waits until the fragment is attached. requireOutsideParentFragment
     * must then resolve to the outer parent fragment.
     */
    internal val useVM: ModelUseViewModel by lazy { ViewModelProvider(requireOutsideParentFragment()).get(ModelUseViewModel::class.java) }

    /**
     * The launcher is registered at construction, as the result API requires. Only a successful
     * login (true) triggers a refetch of the user's custom models.
     */
    private val loginContract = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) {
            useVM.getCustomModel()
        }
    }

    /**
     * The adapter captures this lambda when it is built, so reassigning it afterwards has no
     * effect on the tabs.
     */
    var onShowSnackbar: (String) -> Unit = {}

    override fun initBinding(inflater: LayoutInflater): FragmentGenerateModelBinding {
       return FragmentGenerateModelBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()

        // A null model shows the placeholder name string; the image is not changed.
        useVM.useModel.observe(this) {
            if (it != null) {
                Glide.with(binding.modelMedia).load(it.icon).into(binding.modelMedia)
                binding.modelName.text = it.name
            } else {
                binding.modelName.text = getString(R.string.stub_not_set)
            }
        }

        lifecycleScope.launch {
            // collectLatest refetches for every non-null user emission. A null user, such as after
            // logout, triggers nothing.
            Store.instance.user.collectLatest {
                if (it != null) {
                    useVM.getCustomModel()
                }
            }
        }

        binding.chooseContainer.apply {
            adapter = GenerateModelTabAdapter(
                fragment = this@GenerateModelFragment,
                blockSDXL = blockSDXL,
                onShowSnackbar = onShowSnackbar
            )
            // Swiping is disabled, so pages change only through the tab listener below, where the
            // login check lives.
            isUserInputEnabled = false
        }

        TabLayoutMediator(binding.tabType, binding.chooseContainer) { tab, position ->
            tab.text = when (position) {
                0 -> resources.getString(R.string.model_type_market)
                1 -> resources.getString(R.string.model_type_preset)
                2 -> resources.getString(R.string.model_type_bookmark)
                else -> ""
            }
        }.attach()

        binding.tabType.apply {
            // This removes listeners added earlier, including the one attached by
            // TabLayoutMediator. The custom listener is then the only path from a tab tap to a
            // page change.
            clearOnTabSelectedListeners()
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // Example: a guest taps tab 2. Login opens and tab 0 is reselected, which
                        // re-enters this method with position 0. That call passes the check, shows
                        // the first page and tracks "market".
                        if (!LoginKits.isLogin(true) && tab.position != 0) {
                            loginContract.launch()
                            selectTab(getTabAt(0))
                        } else {
                            binding.chooseContainer.setCurrentItem(tab.position, true)
                            // The tracked values differ from the titles: position 1 is sent as
                            // "official" and 2 as "custom".
                            TrackerService.track(
                                eventName = "model_switch_click",
                                extras = mapOf(
                                    "value" to when (tab.position) {
                                        0 -> "market"
                                        1 -> "official"
                                        2 -> "custom"
                                        else -> ""
                                    }
                                )
                            )
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })
        }

        binding.funcAll.clickWithDebounce {
            // Both buttons open the same sheet and differ only in the fromPath they pass and the
            // event they track.
            showModelSheet("model")
            TrackerService.track(
                eventName = "more_click",
                extras = mapOf("location" to "model")
            )
        }

        binding.funcSearch.clickWithDebounce {
            showModelSheet("model-search")
            TrackerService.track(
                eventName = "panel_model_search_btn_click",
                extras = mapOf("location" to "model")
            )
        }
    }

    /**
     * After a guest logs in, only the custom models are refreshed. The sheet is not opened
     * automatically, so the user must tap again.
     */
    private fun showModelSheet(fromPath:String? = null) {
        if (LoginKits.isLogin(true)) {
            // A new sheet is created on each call, with the search bar always shown.
            ModelChooseSheet().let {
                it.searchBarVisible = true;
                it.fromPath = fromPath;
                it.show(childFragmentManager, "ModelChooseSheet")
            }
        } else {
            loginContract.launch()
        }
    }
}
