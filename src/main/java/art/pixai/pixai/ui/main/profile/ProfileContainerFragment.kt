/*
 * Hosts the profile area: it follows the shared user flow in Store, launching the login activity
 * when there is no user and otherwise pointing the activity-scoped UserInfoViewModel at that
 * user's id. If login is cancelled, it navigates back to the graph's start destination and pops
 * the back stack up to it, inclusive. It also drives a multi-select panel from
 * MultiSelectControlVM, whose LiveData sets the panel's visibility and count text, while the
 * panel's cancel and delete buttons call back into that view model. navController has to be found
 * in initArgs, or a cancelled login triggers no navigation.
 */
package art.pixai.pixai.ui.main.profile

import android.view.LayoutInflater

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.FragmentProfileContainerBinding
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.main.MultiSelectControlVM
import art.pixai.pixai.ui.profile.UserInfoViewModel

import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProfileContainerFragment : BaseFragment<FragmentProfileContainerBinding>() {
    private var navController: NavController? = null
    internal val vm: UserInfoViewModel by activityViewModels()
    private val multiSelectControlVM: MultiSelectControlVM by activityViewModels()

    /**
     * Registered as a field initializer, before the fragment is started; a successful result
     * passes GlobalValues.userId with true, as the Store path does.
     */
    internal val loginContract: ActivityResultLauncher<Unit> = registerForActivityResult(LoginActivity.LoginContract()) {
        if (!it) {
            navController?.let { navController ->
                // login cancelled: go back to the start destination, popping it inclusively
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(navController.graph.startDestinationId, true)
                    .build()
                navController.navigate(
                    navController.graph.startDestinationId,
                    null,
                    navOptions
                )
            }
        } else {
            vm.setUserId(GlobalValues.userId, true)
        }
    }

    override fun initBinding(inflater: LayoutInflater) =
        FragmentProfileContainerBinding.inflate(inflater)

    override fun initArgs() {
        super.initArgs()
        try {
            // findNavController throws outside a NavHost; the error is only printed, leaving
            // navController null so the cancel branch skips navigation.
            navController = this.findNavController()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Bound to the view lifecycle so collection stops with the view; collectLatest drops work
        // for an older user value, and every null emission launches login again.
        viewLifecycleOwner.lifecycleScope.launch {
            Store.instance.user.collectLatest { user ->
                LogUtils.i("user update in ProfileContainer", user)
                if (user == null) {
                    try {
                        loginContract.launch()
                    } catch (e: Exception) {
                        LogUtils.e(e, "loginContract launch error")
                    }
                } else {
                    vm.setUserId(user.id, true)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()

        binding.stubMultiMode.setOnClickListener {
            // prevent click through
        }
        binding.funcMultiModeCancel.clickWithDebounce {
            multiSelectControlVM.clickCancel()
        }
        binding.funcMultiModeAction.clickWithDebounce {
            multiSelectControlVM.clickDelete()
        }
        multiSelectControlVM.panelVisible.observe(viewLifecycleOwner) { visible ->
            visible ?: return@observe
            binding.groupMultiMode.isVisible = visible
        }
        multiSelectControlVM.selectCount.observe(viewLifecycleOwner) { count ->
            count ?: return@observe
            // update text
            binding.textSelectCount.text = getString(R.string.selected_with_count, count)
        }
    }
}
