/*
 * Shows one generation model's detail screen, loading it by the id passed in the launching intent
 * and rebuilding the toolbar menu each time the view model publishes that model. Which menu
 * appears depends on whether the viewer is the author and on the training task's status. Menu
 * clicks lead to share, report and delete flows. Share opens a panel that copies or sends a link,
 * report forwards the user's text through ReportVM, and delete asks for confirmation first. Once
 * the delete callback runs, the screen sets RESULT_OK and finishes, which NeedRefreshContract
 * turns into true for the caller.
 */
package art.pixai.pixai.ui.loramkt.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.ActivityLoraMktDetailBinding
import art.pixai.pixai.kits.copyText
import art.pixai.pixai.kits.getModelShareUrl
import art.pixai.pixai.kits.shareText
import art.pixai.pixai.ui.base.BaseAlertDialogBuilder
import art.pixai.pixai.ui.base.BaseBindingActivity
import art.pixai.pixai.ui.detail.SharePanelView
import art.pixai.pixai.ui.views.showDeleteConfirmDialog
import art.pixai.pixai.ui.views.showReportDialog
import art.pixai.pixai.vm.detail.ReportVM
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.type.GenerationModelType
import io.zalvovio.lib_tracker.TrackerService

class GenerationModelMktDetailActivity :
    BaseBindingActivity<ActivityLoraMktDetailBinding>() {
    private val vm: LoraMktDetailVM by viewModels()
    private val reportVM: ReportVM by viewModels()

    override fun initBinding() = ActivityLoraMktDetailBinding.inflate(layoutInflater)

    override fun initArgs() {
        super.initArgs()
        // With no extras or no id, no request is made, so the observer below never receives a
        // model to build a menu from.
        val id = intent?.extras?.getString(ARGS_LORA_ID) ?: return
        vm.getById(id)
    }

    override fun initViews() {
        super.initViews()
        vm.loraDetail.observe(this) { model ->
            model ?: return@observe
            val binding = binding
            val activity = this
            // Clearing first matters because loraDetail can emit more than once; without it each
            // emission would append another copy of the items.
            binding.toolbar.menu.clear()
            val statusEnum = model.trainingTask?.trainingTaskBase?.statusEnum

            // Ownership is checked first, so a non-author always gets menu_lora_detail even during
            // training. An author whose task is Waiting or Running gets the share-only menu. An
            // author with any other status, or with a null status, gets the full edit menu.
            val menuRes = when {
                model.authorId != GlobalValues.userId -> //浏览他人的自训练Lora时
                    R.menu.menu_lora_detail

                statusEnum == TrainingTaskStatus.Waiting || statusEnum == TrainingTaskStatus.Running -> //训练未完成时使用受限菜单
                    R.menu.menu_lora_detail_edit_share_only

                else -> R.menu.menu_lora_detail_edit
            }
            binding.toolbar.inflateMenu(menuRes)
            binding.toolbar.setNavigationOnClickListener { activity.finish() }
            // The listener is set again on each emission, so it always acts on the latest model.
            // Unknown item ids return false, which tells the toolbar the click was not handled.
            binding.toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.funcShare -> activity.onShare(model)
                    R.id.funcReport -> activity.onReport(model)
                    R.id.funcDelete -> activity.onDelete(model)
                    else -> return@setOnMenuItemClickListener false
                }
                return@setOnMenuItemClickListener true
            }
        }
    }

    private fun onShare(model: GenerationModelBase?) {
        model ?: return

        val sharePanel = SharePanelView(this)
        sharePanel.onCopyLink = {
            copyLink(model)
        }
        sharePanel.onShareLink = { appShareChannel ->
            var shareLink = getModelShareUrl(
                this,
                appShareChannel,
                model.id,
                model.tags?.map { it.tagBase }
            )()
            shareText(this, shareLink)
        }

        BaseAlertDialogBuilder(this)
            .setTitle(R.string.share)
            .setMessage(String.format(getString(R.string.share_model_by), model.author?.userBase?.id))
            .setView(sharePanel)
            .show()

        // The event is logged when the panel opens, whether or not the user goes on to share.
        TrackerService.track("share_icon_click", extras = mapOf("scenario" to "market"))
    }

    private fun onReport(model: GenerationModelBase?) {
        model ?: return
        showReportDialog(
            this,
            R.string.report_model_title,
            R.string.report_model_description
        ) { input ->
            reportVM.reportModel(model.id, input) {
                // A null result means success and shows report_success; otherwise the error's
                // message is shown, or its toString if the message is null.
                Toast.makeText(
                    this,
                    it?.let { it.message ?: it.toString() } ?: getString(R.string.report_success),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun onDelete(lora: GenerationModelBase?) {
        lora ?: return
        showDeleteConfirmDialog(this, "Delete model?", "Are you sure you want to delete this model?") {
            // Tracking and deletion run only after the user confirms in the dialog.
            TrackerService.track(
                "delete_model_click", extras = mapOf(
                    "modelId" to lora.id,
                    "type" to GenerationModelType.USER_LORA
                )
            )
            vm.deleteModel(lora.id) {
                // The result is set before finish so that a caller using NeedRefreshContract reads
                // true.
                setResult(RESULT_OK)
                Toast.makeText(
                    this,
                    it?.let { it.message ?: it.toString() } ?: getString(R.string.success),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    private fun copyLink(model: GenerationModelBase) {
        // The copied link is just the model id put into link_lora_prefix, unlike the shared link,
        // which also uses channel and tags.
        copyText(String.format(getString(R.string.link_lora_prefix), model.id))
        Toast.makeText(this, getString(R.string.copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * 跳转到MktModelDetail页面时，会存在删除刷新问题
     * */
    class NeedRefreshContract : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String): Intent {
            // Reusing getIntent means contract launches and direct launches put the id under the
            // same key.
            return getIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            // Any code other than RESULT_OK, including a back-press cancel, gives false.
            return resultCode == Activity.RESULT_OK
        }
    }

    companion object {
        /**
         * This key is written by getIntent and read back in initArgs.
         */
        private const val ARGS_LORA_ID = "ARGS_LORA_ID"
        fun getIntent(context: Context, id: String) =
            Intent(context, GenerationModelMktDetailActivity::class.java)
                .apply { putExtras(bundleOf(ARGS_LORA_ID to id)) }
    }
}
