/*
 * Drives the ControlNet section of the generate screen: a base-image chooser with a strength
 * control, plus a list of ControlNet items with an add button. Its view models are fetched from
 * the outer parent fragment, so image, strength and ControlNet edits land in state that sibling
 * fragments under that parent share. A chosen base image and the ControlNet group are shown as
 * mutually exclusive, and SDXL models swap the list for a warning. Adding or editing a ControlNet
 * item first requires login.
 */
package art.pixai.pixai.ui.main.generate.controlnet

import android.net.Uri
import android.view.LayoutInflater
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.R
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentControlNetBinding
import art.pixai.pixai.kits.ImageIdUrlWithSize
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.main.generate.GenerateViewModelV2
import art.pixai.pixai.ui.main.generate.model.ModelUseViewModel
import art.pixai.pixai.ui.views.showEditControlNetSheet
import io.zalvovio.lib_tracker.TrackerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GenerateControlNetFragment : BaseFragment<FragmentControlNetBinding>() {

    private var adapter: GenerateControlNetAdapter? = null

    /**
     * Scoped to requireOutsideParentFragment rather than this fragment so every child of that
     * parent gets the same instance; lazy so lookup waits until the fragment is attached.
     */
    private val vm: GenerateViewModelV2 by lazy {
        ViewModelProvider(requireOutsideParentFragment()).get(GenerateViewModelV2::class.java)
    }
    private val useControlNetVM: ControlNetUseViewModel by lazy {
        ViewModelProvider(requireOutsideParentFragment()).get(ControlNetUseViewModel::class.java)
    }

    private val useModelVM: ModelUseViewModel by lazy {
        ViewModelProvider(requireOutsideParentFragment()).get(ModelUseViewModel::class.java)
    }

    /**
     * Registered in a property initializer, so it exists before the fragment is created as the
     * Activity Result API requires; a cancelled pick yields null, which clears the image.
     */
    private val imageChooserContract =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            setImage(uri)
        }

    override fun initBinding(inflater: LayoutInflater): FragmentControlNetBinding {
        return FragmentControlNetBinding.inflate(inflater)
    }

    override fun initClicks() {
        super.initClicks()
        // The add button appends a new item before opening the sheet, unlike tapping an existing
        // item.
        binding.funcAddControlNet.clickWithDebounce {
            showEditControlNet(true)
        }
    }

    override fun initViews() {
        super.initViews()
        // Removal goes straight to the shared view model; the observer below then resubmits the
        // list.
        adapter = GenerateControlNetAdapter(
            onItemClick = {
                showEditControlNet()
                TrackerService.track("add_control_click")
            },
            onRemoveItemClick = {
                useControlNetVM.removeItem(it)
                TrackerService.track("delete_add_control_click")
            }
        )
        binding.contentContainer.adapter = adapter
        binding.alertText.setText(R.string.control_net_incompatible_model_used_hint)
        binding.viewImageChoose.let {
            it.onClickChoose = {
                imageChooserContract.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
                TrackerService.track("base_image_upload_click")
            }
            // Clears both the local uri and the remote image reference, and each call re-shows the
            // ControlNet group.
            it.onClickClear = {
                setImage(null)
                setImageRef(null)
            }
            // Only the view model is updated, because the chooser view already shows the value it
            // reported.
            it.onStrengthChange = { strength ->
                setStrength(strength)
            }
        }
        // Resets the shared image state and shows the ControlNet group each time the views are
        // built.
        setImage(null)
        lifecycleScope.launch {
            vm.refMedia.collectLatest {
                // Any base image with a uri hides the ControlNet group.
                binding.groupControlNet.isVisible = it?.uri == null
            }
        }
        lifecycleScope.launch {
            vm.upscale.collectLatest {
                // The chooser is hidden once upscale exceeds 1, e.g. 1.5 hides it and 1.0 shows
                // it.
                binding.viewImageChoose.isVisible = it <= 1f
            }
        }

        useControlNetVM.useControlNetList.observe(this) {
            // A null list is ignored, leaving the previous items on screen.
            if (it == null) return@observe
            adapter?.submitList(it)
            // The add button is only shown for an empty list; later items come from tapping
            // existing entries.
            binding.funcAddControlNet.isGone = it.isNotEmpty()
        }

        // A null model counts as non-SDXL, so the list stays visible.
        useModelVM.useModel.observe(this) { model ->
            val isSDXL = model?.isSDXL == true
            binding.alertText.isVisible = isSDXL
            binding.contentContainer.isGone = isSDXL
        }
    }

    private fun setImage(image: Uri?) {
        vm.updateImage(image)
        binding.viewImageChoose.updateImage(image)
        binding.groupControlNet.isVisible = image == null
    }

    private fun setImageRef(imageRef: ImageIdUrlWithSize?) {
        vm.updateImageRef(imageRef)
        binding.viewImageChoose.updateImageRef(imageRef)
        binding.groupControlNet.isVisible = imageRef?.url == null
    }

    /**
     * With update true the value is also pushed back into the chooser view; the default only
     * updates the view model.
     */
    private fun setStrength(strength: Float, update: Boolean = false) {
        vm.updateStrength(strength)
        if (update) {
            binding.viewImageChoose.updateStrength(strength)
        }
    }

    private fun showEditControlNet(needAddItem: Boolean = false) {
        // When logged out, login is launched with an empty result callback, so the user has to tap
        // again afterwards.
        if (LoginKits.isLogin()) {
            if (needAddItem) {
                useControlNetVM.addItem()
                TrackerService.track("add_control_click", extras = mapOf("scope" to "generate"))
            }
            showEditControlNetSheet(childFragmentManager, {
                TrackerService.track(
                    "add_control_success",
                    extras = mapOf("scope" to "generate", "method" to it.method)
                )
            })
        } else {
            loginContract.launch()
        }
    }

    /**
     * Declared below its use, but property initializers run at construction, before any click can
     * reach it.
     */
    private val loginContract = registerForActivityResult(LoginActivity.LoginContract()) {}
}
