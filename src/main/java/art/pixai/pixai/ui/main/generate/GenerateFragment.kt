package art.pixai.pixai.ui.main.generate

import android.view.LayoutInflater
import android.widget.ListPopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launchUnit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import art.pixai.pixai.R
import art.pixai.pixai.const_.LoginKits
import art.pixai.pixai.databinding.FragmentGenerateBinding
import art.pixai.pixai.kits.PixAIErrorCodeHelper
import art.pixai.pixai.kits.showSnackbar
import art.pixai.pixai.ui.base.BaseFragment
import art.pixai.pixai.ui.credits.CreditViewModel
import art.pixai.pixai.ui.generation.GenerateFunction
import art.pixai.pixai.ui.login.LoginActivity
import art.pixai.pixai.ui.loramkt.market.LoraMktActivity
import art.pixai.pixai.ui.main.generate.controlnet.ControlNetUseViewModel
import art.pixai.pixai.ui.main.generate.lora.LoraUseViewModel
import art.pixai.pixai.ui.main.generate.model.ModelUseViewModel
import art.pixai.pixai.ui.main.generate.type.InpaintEditVM
import art.pixai.pixai.ui.membership.MembershipListActivity
import art.pixai.pixai.ui.setting.DynamicConfigViewModel
import art.pixai.pixai.vm.media.MediaViewModel
import art.pixai.pixai.vm.task.TaskIdBatchMediaId
import art.pixai.pixai.vm.task.TaskViewModel
import com.google.android.play.core.review.ReviewInfo
import io.zalvovio.lib_graphql.ApolloRuntimeException
import io.zalvovio.lib_tracker.TrackerService

/**
 * The view models bound to the activity share state with the host activity; the others live only
 * as long as this fragment.
 */
class GenerateFragment : BaseFragment<FragmentGenerateBinding>() {
    private val vm: GenerateViewModel by viewModels()
    private val mediaVM: MediaViewModel by viewModels()

    private val refVM: GenerateRefVM by activityViewModels()
    private val dynamicConfigVM: DynamicConfigViewModel by activityViewModels()
    private val defaultParamVM: DefaultParamsConfigViewModel by activityViewModels()
    private val useModelVM: ModelUseViewModel by viewModels()
    private val useLoraVM: LoraUseViewModel by viewModels()
    private val useControlNetVM: ControlNetUseViewModel by viewModels()
    private val creditViewModel: CreditViewModel by activityViewModels()
    private val taskVM: TaskViewModel by viewModels()
    private val editInpaintVM: InpaintEditVM by activityViewModels()

    private val generateActivityVM: GenerateActivityVM by activityViewModels()
    private val modelVM: ModelVM by viewModels()

    private var moreSizeOptionPopup: ListPopupWindow? = null
    private var reviewInfo: ReviewInfo? = null

    // Tracks submitted tasks and reports the result (or error) of a publish to the user
    private val publishCallback: (
        List<TaskIdBatchMediaId>,
        Throwable?,
        GenerateFunction,
        GenerateModel,
        GenerateExtraTrackParams?
    ) -> Unit = { taskIds, e, generateFunction, generateModel, extraTrackParams ->
        if (e == null) {
            // Tracking, scrolling and the credit refresh run only when the submit had no error.
            taskVM.track(taskIds)
            scrollToGenerateView()
            creditViewModel.updateTotalAmount()
            when (generateFunction) {
                GenerateFunction.ANIMATE_DIFF,
                GenerateFunction.ANIMATE_DIFF_REROLL,
                GenerateFunction.ANIMATE_DIFF_SMOOTH -> {

                    // Base task id and favorite state may be null when no extra track params were
                    // passed.
                    TrackerService.track(
                        "animate_task_submit",
                        extras = mapOf(
                            "taskId" to extraTrackParams?.baseTaskId,
                            "smooth" to (generateFunction == GenerateFunction.ANIMATE_DIFF_SMOOTH),
                            "modelId" to (generateModel.modelId ?: generateModel.model),
                            "favorited" to (extraTrackParams?.baseTaskFavorite),
                            "isNsfw" to generateModel.isNsfw,
                            "reroll" to (generateFunction == GenerateFunction.ANIMATE_DIFF_REROLL)
                        )
                    )
                }
                else -> {
                    // "model" is preferred over "modelId" here, the reverse of the animate event.
                    // A missing priority is reported as 0. Hires counts only when upscaling
                    // without a base image.
                    TrackerService.track(
                        "generate_task_submit",
                        extras = mapOf(
                            "model" to (generateModel.model ?: generateModel.modelId),
                            "hasBaseImage" to (generateModel.mediaId != null),
                            "priority" to (generateModel.priority ?: 0),
                            "autoPublish" to (generateModel.autoPublish),
                            "hasBaseLoRA" to (generateModel.lora != null),
                            "hasBaseControl" to (generateModel.controlNets != null),
                            "hasBaseHires" to (generateModel.upscale != null && generateModel.mediaId == null),
                            "hasBaseFill" to (false),
                        )
                    )

                }
            }
        }

        if (e is ApolloRuntimeException) {
            // An empty message is shown when the error has no display string.
            showSnackbar(
                binding.root,
                PixAIErrorCodeHelper.errorToDisplayString(e, context) ?: "",
                true
            )

            e.firstCode?.let {
                // Insufficient balance for a user who is not logged in starts the login flow. A
                // successful login opens the task sheet; it does not resubmit the task.
                if (it == "INSUFFICIENT_BALANCE" && !LoginKits.isLogin(true)) {
                    loginTaskContract.launchUnit()
                }
            }


            // Returning here keeps the generic snackbar below from replacing the API error text.
            // Other errors show their own message, and a null error shows the success notice.
            return@publishCallback
        }

        showSnackbar(
            binding.root,
            e?.message ?: getString(R.string.notice_submit_successfully),
            true
        )
    }


    private var resizeByCode: Boolean? = null


    /**
     * After a successful login the view model is refreshed before publish is retried, so the retry
     * uses the current inputs.
     */
    private val loginPublishContract = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) {

            updateVM()
            vm.publish(publishCallback)
        }

    }
    private val loginTaskContract = registerForActivityResult(LoginActivity.LoginContract()) {
        if (it) {

            updateVM()
            showTaskSheet()
            TrackerService.track("history_btn_click")
        }

    }
    private val loginOpenNotesContract =
        registerForActivityResult(LoginActivity.LoginContract()) {
            if (it) {

                updateVM()
                showNoteListSheet()
                TrackerService.track("notes_click")
            }

        }


    private val imageChooserContract = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) {
        setImage(it)
    }

    private val requestSavePermissionContract = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
    }

    private val addLoraContract =
        registerForActivityResult(LoraMktActivity.ResultContract()) {
            // Loras are reloaded whatever the market returns, so the list reflects any change made
            // there.
            useLoraVM.getLoras()
        }

    private val membershipLoginContract =
        registerForActivityResult(LoginActivity.LoginContract()) { isSucceed ->
            if (isSucceed) {
                // Context is null once the fragment is detached; the membership screen is then
                // skipped.
                context?.let {
                    startActivity(MembershipListActivity.getIntent(it))
                }
            }
        }

    override fun initBinding(inflater: LayoutInflater): FragmentGenerateBinding {
        return FragmentGenerateBinding.inflate(inflater)
    }


}
