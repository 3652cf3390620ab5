/*
 * Runs a two-step wizard for training a LoRA. A pager with swiping turned off holds an
 * image-selection page and a settings page. The tab strip labels those pages and also rewires the
 * shared Next and Back buttons at the bottom. All three view models are scoped to the activity, so
 * the pages share their state with this fragment. The Next button moves forward only when the view
 * model allows it; on the second page it submits the training, and on success it opens the profile
 * screen and closes the activity.
 */
package art.pixai.pixai.ui.loramkt.train

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.databinding.FragmentLoraTrainBinding
import art.pixai.pixai.kits.OnTabSelectCallback
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.kits.hideSoftKeyboard
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.lora.train.LoraTrainMembershipInfoVM
import art.pixai.pixai.lora.train.LoraTrainVM
import art.pixai.pixai.lora.train.SelectImage
import art.pixai.pixai.lora.train.ShowSnackbarVM
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.helper.find
import art.pixai.pixai.ui.main.MainActivity
import art.pixai.pixai.ui.views.showTaskSheet
import com.google.android.material.tabs.TabLayoutMediator
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater

class LoraTrainFragment : BaseFragment<FragmentLoraTrainBinding>() {

    /**
     * Scoped to the host activity, so any fragment of that activity that asks by
     * activityViewModels gets this same instance.
     */
    val vm: LoraTrainVM by activityViewModels()

    private val snackbarVM: ShowSnackbarVM by activityViewModels()

    private val membershipInfoVM: LoraTrainMembershipInfoVM by activityViewModels()

    private fun initPager() {
        // With swiping off, the page changes only through the tab strip or the buttons, and the
        // tab listener keeps the button setup in step with the page.
        binding.fragmentContainer.isUserInputEnabled = false
        binding.fragmentContainer.adapter =
            art.pixai.pixai.ui.loramkt.train.LoraTrainAdapter(this) {
                // The tracking event fires for every result from the task sheet. A null result, a
                // missing mediaId or no image found each just dismiss the sheet without selecting
                // anything.
                showTaskSheet(childFragmentManager) { id ->
                    TrackerService.track("dataset_image_add_click")
                    if (id == null) {
                        dismiss()
                        return@showTaskSheet
                    }
                    val mediaId = id.mediaId
                    if (mediaId == null) {
                        dismiss()
                        return@showTaskSheet
                    }
                    val image = id.mediaBase?.find(false)
                    if (image != null) {
                        vm.selectImage(SelectImage.TaskImage(mediaId, image))
                    } else {
                        dismiss()
                    }
                }
            }
        // Only positions 0 and 1 get a label and icon; any other position would be left as a blank
        // tab.
        TabLayoutMediator(binding.tabLayout, binding.fragmentContainer) { tab, i ->
            when (i) {
                0 -> {
                    tab.text = getString(R.string.train_lora_select_images_label)
                    tab.setIcon(R.drawable.icon_mark_number_1)
                }

                1 -> {
                    tab.text = getString(R.string.train_lora_training_settings_label)
                    tab.setIcon(R.drawable.icon_mark_number_2)
                }
            }
        }.attach()

        // Each selection stores the position in the view model, then rebinds Next. On page 1 the
        // free count is read once, when the tab is selected, and falls back to 0 if it is null, so
        // a count that arrives later shows only after the tab is selected again.
        binding.tabLayout.addOnTabSelectedListener(OnTabSelectCallback({ tab ->
            vm.setTabPosition(tab.position)
            when (tab.position) {
                0 -> {

                    binding.funcNext.setText(getString(R.string.next))
                    binding.funcNext.setCost(0)
                    binding.funcBack.isVisible = false
                    binding.funcNext.clickWithDebounce {
                        funcNextClick(false)
                    }
                }
                1 -> {
                    binding.funcNext.setText(getString(R.string.train_lora_submit_label))
                    binding.funcNext.setCost(25000,
                        freeChance = membershipInfoVM.freeTrainLeftCount.value ?: 0)
                    binding.funcBack.isVisible = true

                    binding.funcNext.clickWithDebounce {
                        funcNextClick(true)
                    }
                }
            }
            // The selected tab's icon is tinted with loraColor, and the unselected callback below
            // tints it back to colorPrimary.
            tab.icon?.run {
                setColorFilter(PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.loraColor),
                    PorterDuff.Mode.SRC_IN,
                ))
            }
        }, onTabUnselectedCallback = { tab ->
            tab.icon?.run {
                setColorFilter(PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                    PorterDuff.Mode.SRC_IN,
                ))
            }

        }))

        // Sets up the first-page button state and icon tint directly, rather than relying on a
        // selection event.
        initTrainViews()


    }

    private fun initTrainViews() {
        binding.funcNext.setLoading(false)
        binding.funcNext.enable = true
        binding.funcNext.setCost(0)
        binding.funcNext.setText(getString(R.string.next))
        binding.funcBack.isVisible = false
        binding.tabLayout.getTabAt(0)?.icon?.let { icon ->
            icon.setColorFilter(PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.loraColor),
                PorterDuff.Mode.SRC_IN,
            ))
        }
        binding.funcNext.clickWithDebounce {
            funcNextClick(false)
        }
        binding.funcBack.clickWithDebounce {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
        }

        // Both collectors run in the fragment's lifecycleScope, and collectLatest drops any older
        // value that a newer one overtakes.
        lifecycleScope.launch {
            vm.submitButtonEnable.collectLatest {
                binding.funcNext.enable = it
            }
        }
        lifecycleScope.launch {
            vm.loading.collectLatest {
                binding.funcNext.setLoading(it)
                // Back is disabled while loading, so the user cannot leave the settings page
                // during an upload.
                binding.funcBack.isEnabled = !it
                if (it) {
                    showSnackbar(getString(R.string.uploading))
                }
            }
        }
    }

    override fun initBinding(inflater: LayoutInflater): FragmentLoraTrainBinding {
        return FragmentLoraTrainBinding.inflate(inflater)
    }

    override fun initViews() {
        super.initViews()
        initPager()

        // The count is requested here so it can be ready for the setCost call when page 1 is
        // selected.
        membershipInfoVM.getFreeTrainLeftCount()
        lifecycleScope.launch {
            snackbarVM.snackbarText.collectLatest {
                // Null values from the snackbar flow are skipped.
                it?.run {
                    showSnackbar(message)
                }
            }
        }

    }

    private fun routeToProfile() {
        startActivity(MainActivity.getIntent(requireContext(), 2, 2))
    }


    fun funcNextClick(train: Boolean) {
        if (train) {
            hideSoftKeyboard()
            TrackerService.track("start_training_click")
            // A non-null error shows its message, or a fallback text, and logs the failure. A null
            // result means success: it opens the profile screen and finishes the activity, so Back
            // does not return to the wizard.
            vm.trainLora {
                if (it != null) {
                    showSnackbar(it.message ?: "Unknown error")
                    TrackerService.track("create_training_task_input_failed",
                        extras = mapOf("error" to it.message))
                } else {

                    routeToProfile()
                    activity?.finish()
                }
            }
        } else {
            TrackerService.track("train_lora_next_click")
            // This reads the current flow value at click time. If there are too few images, the
            // user gets a notice and the page stays as it is.
            if (vm.nextButtonEnable.value) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
            } else {
                showSnackbar(getString(R.string.train_lora_notice_too_few_images))
            }
        }
    }

    fun showSnackbar(message: String) {
        binding.root.showSnackbar(message, true)
    }


}
