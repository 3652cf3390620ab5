/*
 * Shows the LoRAs chosen for generation, a count of them against the limit, a warning when they
 * clash with the chosen model, and a two-tab pager for picking more. Selection state lives in
 * LoraUseViewModel and the model choice in ModelUseViewModel, both fetched from the outer parent
 * fragment so sibling screens read and write the same lists. Observers on those view models redraw
 * the list, count and warning, while the picker and edit sheets write back through the same view
 * model. Actions that need an account first start a login flow and resume from that flow's result
 * callback.
 */
package art.pixai.pixai.ui.main.generate.lora

import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentGenerateLoraBinding
import art.pixai.pixai.kits.OnTabSelectCallback
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.addMembershipGradient
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.combineWith
import art.pixai.pixai.model.generate.LoraConfigItemModel
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.helper.isMember
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.main.generate.model.ModelUseViewModel
import art.pixai.pixai.ui.membership.MembershipListActivity
import art.pixai.pixai.ui.views.showLoraChoiceSheet
import art.pixai.pixai.ui.views.showLoraEditSheet
import com.google.android.material.tabs.TabLayoutMediator
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GenerateLoraFragment : BaseFragment<FragmentGenerateLoraBinding>() {

    override fun initBinding(inflater: LayoutInflater) =
        FragmentGenerateLoraBinding.inflate(inflater)

    /**
     * Created in initViews; edit clicks open the edit sheet for that row and remove clicks drop
     * the row from the view model.
     */
    private var adapter: GenerateLoraAdapter? = null

    /**
     * Scoped to the outer parent fragment rather than this one, so the selection outlives this
     * fragment and is shared with the tab pages; lazy, so it resolves on first use after attach.
     */
    internal val useVM: LoraUseViewModel by lazy {
        ViewModelProvider(requireOutsideParentFragment()).get(LoraUseViewModel::class.java)
    }

    private val useModelVM: ModelUseViewModel by lazy {
        ViewModelProvider(requireOutsideParentFragment()).get(ModelUseViewModel::class.java)
    }

    /**
     * Registered as a property initializer so registration happens before the fragment starts; a
     * successful login reloads the user's custom LoRAs.
     */
    private val loginContract: ActivityResultLauncher<Unit> = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) {
            useVM.getCustomLoras()
        }
    }

    /**
     * Kept apart from loginContract so a login begun from the membership button continues to the
     * membership list instead of reloading LoRAs.
     */
    private val membershipLoginContract: ActivityResultLauncher<Unit> = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) {
            context?.let { context ->
                startActivity(MembershipListActivity.getIntent(context))
            }
        }
    }

    var onUpdateLora: (List<LoraConfigItemModel>) -> Unit = {}
    /**
     * Read once when the tab adapter is built in initViews, so the host must assign it before
     * that; a later assignment does not reach the tab pages.
     */
    var onShowSnackbar: (message: String) -> Unit = {}
    override fun initViews() {
        super.initViews()

        binding.apply {
            funcUseMore.apply {
                // GONE for members and VISIBLE otherwise, since takeIf yields null when the user
                // is not a member.
                visibility = View.GONE.takeIf {
                    GlobalValues.user.isMember()
                } ?: View.VISIBLE

                addMembershipGradient()

                clickWithDebounce {
                    if (LoginKits.isLogin()) {
                        startActivity(MembershipListActivity.getIntent(requireContext()))
                    } else {
                        membershipLoginContract.launch()
                    }
                    TrackerService.track("enter_member_click", extras = mapOf(
                        "location" to "lora-use-more"))
                }
            }

            if (GlobalValues.user.isMember()) {
                currentlyLoraCount.addMembershipGradient()
            }

            useVM.lora.observe(this@GenerateLoraFragment) {
                // apply pending loras once the list is loaded
                useVM.dealPendingUseLoras()
            }

            // collectLatest restarts on each emission; every non-null user reloads custom LoRAs,
            // while a null user leaves the current list as it is.
            lifecycleScope.launch {
                Store.instance.user.collectLatest {
                    if (it != null) {
                        useVM.getCustomLoras()
                    }
                }
            }

            adapter = GenerateLoraAdapter({ position ->
                showEditLoraDialog(position)
                TrackerService.track("add_lora_click")
            }) { position ->
                useVM.removeItem(position)
            }
            contentContainer.adapter = adapter
            alertText.setText(R.string.lora_incompatible_lora_used_hint)
            useVM.useLoraList.observe(this@GenerateLoraFragment) {
                // The count uses the raw list size, so null slots are counted; with two entries
                // and a limit of five it reads "2 / 5", and a null list reads "0 / 5".
                currentlyLoraCount.text = getString(
                    R.string.lora_list_currently_selected,
                    "${it?.size ?: 0} / ${useVM.loraFullSize}"
                )
                if (it != null) {
                    adapter?.submitList(it)
                    // The host receives only non-null entries, unlike the adapter, which gets the
                    // full list.
                    onUpdateLora(it.filterNotNull())
                }
            }

            // Emits null until both sources have values, which hides the warning; with an SDXL
            // model, an SDXL_LORA entry gives (true != true) = false, but any other type gives
            // true and shows the warning.
            useModelVM.useModel.combineWith(useVM.useLoraList) { model, lora ->
                if (model == null || lora == null) return@combineWith null
                // true when any lora's SDXL type doesn't match the model's
                return@combineWith lora.any { item ->
                    (item?.type == GenerationModelType.SDXL_LORA) != model.isSDXL
                }
            }.observe(this@GenerateLoraFragment) { incompatible ->
                alertText.visibility = View.VISIBLE.takeIf { incompatible == true } ?: View.GONE
            }

            chooseContainer.adapter =
                GenerateLoraTabAdapter(this@GenerateLoraFragment, onShowSnackbar = onShowSnackbar)
            // Swiping is off, so pages change only through the tab listener below, where the login
            // check is enforced.
            chooseContainer.isUserInputEnabled = false
            TabLayoutMediator(
                tabType,
                chooseContainer
            ) { tab, position ->
                tab.text = when (position) {
                    0 -> {
                        resources.getString(R.string.model_type_market)
                    }
                    1 -> {
                        resources.getString(R.string.model_type_bookmark)
                    }
                    else -> ""
                }
            }.attach()

            tabType.let {
                // Existing listeners are cleared first so repeated setup does not stack duplicate
                // handlers.
                it.clearOnTabSelectedListeners()
                it.addOnTabSelectedListener(OnTabSelectCallback({ tab ->
                    if (!LoginKits.isLogin(needGuestCheck = true) && tab.position != 0) {
                        loginContract.launch()
                        it.selectTab(it.getTabAt(0))

                    } else {
                        chooseContainer.setCurrentItem(tab.position, true)
                        TrackerService.track("lora_switch_click",
                            extras = mapOf("value" to when (tab.position) {
                                0 -> {
                                    "market"
                                }

                                1 -> {
                                    "custom"
                                }

                                else -> ""
                            })
                        )
                    }
                }))
            }

            funcAll.clickWithDebounce {
                showLoraSheet("lora")
                TrackerService.track("more_click", extras = mapOf("location" to "lora"))
            }

            funcSearch.clickWithDebounce {
                showLoraSheet("lora-search")
                TrackerService.track("panel_model_search_btn_click", extras = mapOf("location" to "lora"))
            }
        }
    }

    /**
     * Guests are treated as logged out here; the tag passed in is forwarded to the sheet, and each
     * pick it returns goes through updateChooseModel.
     */
    private fun showLoraSheet(from: String? = null) {
        if (!LoginKits.isLogin(needGuestCheck = true)) {
            loginContract.launch()
            return
        }
        showLoraChoiceSheet(childFragmentManager, null, true, from) {
            updateChooseModel(it)
        }
    }

    private fun showEditLoraDialog(position: Int) {
        // Uses the plain login check without the guest check used by showLoraSheet.
        if (!LoginKits.isLogin()) {
            loginContract.launch()
            return
        }
        showLoraEditSheet(
            fm = childFragmentManager,
            currentPosition = position,
        ) {
            // track add lora success
            TrackerService.track("add_lora_success", extras = mapOf("lora" to it.name))
        }
    }

    /**
     * Toggles a pick: an unchecked item is added when there is room, a checked one is removed;
     * copy() gives the view model its own instance apart from the one the picker holds.
     */
    private fun updateChooseModel(item: LoraChooseItem) {
        if (!item.isChecked) {
            if (useVM.isCurrentFull()) {
                onShowSnackbar("You can only choose up to ${useVM.loraFullSize} LoRAs")
            } else {
                useVM.setCurrentLora(item.model.copy())
                showLoraEditSheet(
                    fm = childFragmentManager
                ) { loraModel ->
                    val name = loraModel.name
                    val id = loraModel.id
                    // Official LoRAs are tracked by name with a null id, others by id with a null
                    // name.
                    TrackerService.track("gen_lora_click", extras = mapOf(
                        "loraName" to name.takeIf { loraModel.isOfficial },
                        "loraId" to id.takeUnless { loraModel.isOfficial }
                    ))

                }
            }
        } else {
            useVM.removeItem(item.model)
        }
    }
}
