/*
 * Top-level helpers that open the app's bottom sheets and alert dialogs for notes, ControlNet,
 * LoRA, publishing, batch selection, task history, reports, blocking, deletion, NSFW settings and
 * sharing. Sheet helpers create the fragment, assign the caller's callbacks and show it under a
 * fixed tag on the given FragmentManager, while dialog helpers build a BaseAlertDialogBuilder on a
 * Context. Publishing and selection first check the task's batch size: a one-image task skips the
 * picker, while a batch opens a choose sheet whose click forwards the choice and then dismisses
 * that sheet. Publishing also logs a user-preference click event and, on confirm, a second event
 * that carries the time since the sheet opened.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.DialogSettingBinding
import art.pixai.pixai.kits.ShareType
import art.pixai.pixai.kits.Store
import art.pixai.pixai.kits.TaskTrack
import art.pixai.pixai.kits.TrackWrapper
import art.pixai.pixai.kits.UserPreferenceAction
import art.pixai.pixai.kits.UserPreferenceScene
import art.pixai.pixai.kits.UserPreferenceTrack
import art.pixai.pixai.kits.UserPreferenceType
import art.pixai.pixai.kits.clickWithDebounce
import art.pixai.pixai.model.generate.ControlNetUseModel
import art.pixai.pixai.model.generate.LoraConfigItemModel
import art.pixai.pixai.model.notes.NotesModel
import art.pixai.pixai.ui.base.BaseAlertDialogBuilder
import art.pixai.pixai.ui.detail.ReportView
import art.pixai.pixai.ui.detail.SharePanelView
import art.pixai.pixai.ui.helper.batchSize
import art.pixai.pixai.ui.helper.getMediaIdByIndex
import art.pixai.pixai.ui.helper.getOutputParamsModel
import art.pixai.pixai.ui.loramkt.train.MyTrainLoraBottomSheets
import art.pixai.pixai.ui.main.generate.controlnet.ControlNetChoiceListSheet
import art.pixai.pixai.ui.main.generate.controlnet.ControlNetEditSheet
import art.pixai.pixai.ui.main.generate.lora.GenerateLoraChangeSheet
import art.pixai.pixai.ui.main.generate.lora.GenerateLoraChooseSheet
import art.pixai.pixai.ui.main.generate.lora.LoraChooseItem
import art.pixai.pixai.ui.main.generate.result.TaskCombineMediaId
import art.pixai.pixai.ui.notes.NotesEditBottomSheet
import art.pixai.pixai.ui.publish.MultiUsageBatchChooseSheet
import art.pixai.pixai.ui.publish.PublishBatchChooseSheet
import art.pixai.pixai.ui.publish.PublishBottomSheet
import art.pixai.pixai.ui.setting.ControlNetItemModel
import art.pixai.pixai.ui.tasks.GenerationTasksBottomSheets
import io.zalvovio.graphql.model.fragment.GenerationModelBase
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.graphql.model.type.ReportReason
import io.zalvovio.lib_tracker.TrackerService

/**
 * The note is passed to setNote as given, even when null, and every callback defaults to a no-op
 * so callers wire only what they need.
 */
fun showEditNoteSheet(
    note: NotesModel?,
    fm: FragmentManager,
    onSaveClick: (Throwable?) -> Unit = {},
    onDeleteClick: (Throwable?) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // All properties are assigned inside apply, so they are in place before show is called.
    NotesEditBottomSheet().apply {
        setNote(note)
        this.onSaveClick = onSaveClick
        this.onDeleteClick = onDeleteClick
        this.onDismiss = onDismiss
    }.show(fm, "NotesEditBottomSheet")
}

fun showEditControlNetSheet(
    fm: FragmentManager,
    onAnnotateSuccess: (ControlNetUseModel) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    ControlNetEditSheet().apply {
        this.onAnnotateSuccess = onAnnotateSuccess
        this.onDismissListener = onDismiss
    }.show(fm, "ControlNetEditSheet")
}

/**
 * Unlike the other sheet helpers, onChoose has no default and must be supplied.
 */
fun showControlNetChoiceSheet(fm: FragmentManager, onChoose: ((ControlNetItemModel) -> Unit)) {
    ControlNetChoiceListSheet().apply {
        this.onChoose = onChoose
    }.show(fm, "ControlNetChoiceListSheet")
}

/**
 * currentPosition defaults to null and is handed to the sheet unchanged.
 */
fun showLoraEditSheet(
    fm: FragmentManager,
    currentPosition: Int? = null,
    onUpdate: ((LoraConfigItemModel) -> Unit) = {}
) {
    GenerateLoraChangeSheet().apply {
        this.currentPosition = currentPosition
        this.onUpdate = onUpdate
    }.show(fm, "GenerateLoraChangeSheet")
}

/**
 * onUpdate has no default, so every caller must supply one, usually as the trailing lambda.
 */
fun showLoraChoiceSheet(
    fm: FragmentManager,
    currentPosition: Int? = null,
    searchBarVisible: Boolean = false,
    fromPath: String? = null,
    onUpdate: ((LoraChooseItem) -> Unit),
) {
    GenerateLoraChooseSheet().apply {
        this.currentPosition = currentPosition
        this.searchBarVisible = searchBarVisible
        this.onUpdate = onUpdate
        this.fromPath = fromPath
    }.show(fm, "GenerateLoraChooseSheet")
}

fun showPublishSheet(
    fm: FragmentManager,
    task: TaskBase,
    userPreferenceScene: UserPreferenceScene,
    onPublish: (String?) -> Unit = {}
) {
    // A single-image task goes straight to publishing; batches pick an image first.
    if (task.batchSize() == 1) {
        // mediaIndex is left at its default of -1 here because there is only one image to publish.
        showPublishSheetReal(
            fm,
            task,
            userPreferenceScene = userPreferenceScene,
            onPublish = onPublish
        )
    } else {
        showBatchChooseSheet(fm, task, userPreferenceScene, onPublish)
    }
}

/**
 * This private overload and the later one are told apart only by the type of the third argument, a
 * UserPreferenceScene here and a String? title there.
 */
private fun showBatchChooseSheet(
    fm: FragmentManager,
    task: TaskBase,
    userPreferenceScene: UserPreferenceScene,
    onPublish: (String?) -> Unit = {}
) {
    PublishBatchChooseSheet().also {
        // Tracking is reported with a one-element list holding this task's id.
        it.track(listOf(task.id))
    }.also { sheet ->
        sheet.setClick {
            // The clicked item's indexOfBatch becomes mediaIndex, so the publish sheet and its
            // tracking event refer to the chosen image.
            showPublishSheetReal(
                fm,
                task,
                mediaIndex = it.indexOfBatch,
                onPublish = onPublish,
                userPreferenceScene = userPreferenceScene
            )
            // The picker is dismissed after the publish sheet is shown on the same
            // FragmentManager.
            sheet.dismiss()
        }
        sheet.show(fm, "BatchChooseSheet")
    }
}

/**
 * A negative mediaIndex means no specific image: mediaIdx becomes null through takeIf, so -1
 * yields null while 2 yields 2.
 */
fun showPublishSheetReal(
    fm: FragmentManager,
    task: TaskBase,
    mediaIndex: Int = -1,
    userPreferenceScene: UserPreferenceScene,
    onPublish: (String?) -> Unit = {}
) {
    val track = UserPreferenceTrack(
        type = UserPreferenceType.PUBLISH,
        scene = userPreferenceScene,
        taskId = task.id,
        mediaId = task.getMediaIdByIndex(mediaIndex),
        mediaIdx = mediaIndex.takeIf { it >= 0 },
        action = UserPreferenceAction.CLICK,
        duration = null
    )
    // The CLICK event is sent before the sheet exists, so it is logged even if the user never
    // confirms.
    TrackWrapper.userPreference(track, TaskTrack.fromTaskBase(task))
    // Captured once here and used as the start time for the confirm event's duration; opened at
    // 1000 ms and confirmed at 4500 ms gives a duration of 3500.
    val trackPopTime = System.currentTimeMillis()

    // On publish, track.copy keeps the type, scene, task and media fields and changes only action
    // to CONFIRM and duration, then the caller's onPublish gets the publish id.
    PublishBottomSheet().apply {
        update(task, mediaIndex = mediaIndex)
    }.also { sheet ->
        sheet.onPublish = { publishId, publishTrack ->
            TrackWrapper.userPreferencePublish(
                track.copy(
                    action = UserPreferenceAction.CONFIRM,
                    duration = System.currentTimeMillis() - trackPopTime
                ),
                TaskTrack.fromTaskBase(task),
                publishTrack
            )
            onPublish(publishId)
        }
        // The scene is set after onPublish but still before show.
        sheet.userPreferenceScene = userPreferenceScene
    }.show(fm, "PublishBottomSheet")
}

/**
 * onSelect takes a nullable value, and customTitle is only used when a batch picker is needed.
 */
fun showBatchChooseDialog(
    fm: FragmentManager,
    task: TaskBase,
    customTitle: String? = null,
    onSelect: (TaskCombineMediaId?) -> Unit = {}
) {
    // With only one image there is nothing to choose, so select it directly.
    if (task.batchSize() == 1) {
        // Media id, seed and mediaBase are read through safe calls, so any of them may be null
        // when the task lacks media or output parameters.
        onSelect(
            TaskCombineMediaId(
                task.media?.mediaBase?.id,
                task.getOutputParamsModel()?.detailParameters?.seed,
                mediaBase = task.media?.mediaBase, taskBase = task
            )
        )
    } else {
        // This resolves to the private overload with a String? title, not the publishing one.
        showBatchChooseSheet(fm, task, customTitle, onSelect)
    }
}

private fun showBatchChooseSheet(
    fm: FragmentManager,
    task: TaskBase,
    customTitle: String?,
    onSelect: (TaskCombineMediaId?) -> Unit = {}
) {
    // A null customTitle is passed to setCustomTitle unchanged.
    MultiUsageBatchChooseSheet().apply { setCustomTitle(customTitle) }
        .also { sheet ->
            sheet.track(listOf(task.id))
            sheet.setClick {
                // The selection is delivered before the picker is dismissed.
                onSelect(it)
                sheet.dismiss()
            }
            sheet.show(fm, "BatchChooseSheet")
        }
}

/**
 * onItemClick is an extension lambda with the task sheet as its receiver, so the caller can act on
 * that sheet inside the callback.
 */
fun showTaskSheet(
    manager: FragmentManager,
    onItemClick: GenerationTasksBottomSheets.(TaskCombineMediaId?) -> Unit
) {
    GenerationTasksBottomSheets()
        .also { sheet ->
            sheet.handleDismiss = false
            // A clicked task goes through showBatchChooseDialog; for a one-image task the callback
            // runs at once and the task sheet closes straight away, otherwise it closes only after
            // an image is picked.
            sheet.setOnItemClick {
                showBatchChooseDialog(manager, it) { combine ->
                    onItemClick(sheet, combine)
                    sheet.dismiss()
                }
            }
        }
        .show(manager, "GenerationTasksBottomSheets")
}

fun showMyLoraHistory(manager: FragmentManager, onItemClick: (GenerationModelBase) -> Unit) {
    MyTrainLoraBottomSheets().also { sheets ->
        sheets.setOnItemClick(onItemClick)
    }.show(manager, "GenerationTasksBottomSheets")
}

/**
 * The cancel button's empty handler only lets the dialog close without calling positiveClick.
 */
fun showUseAsReferenceDialog(context: Context, positiveClick: (() -> Unit)) {
    BaseAlertDialogBuilder(context)
        .setTitle(R.string.use_as_reference_confirm_title)
        .setMessage(R.string.use_as_reference_confirm_desc)
        .setNegativeButton(R.string.cancel) { _, _ -> }
        .setPositiveButton(R.string.confirm) { _, _ ->
            positiveClick()
        }
        .show()
}

fun showReportDialog(
    context: Context, @StringRes titleRes: Int, @StringRes descRes: Int,
    positiveClick: (ReportReason) -> Unit
) {
    // Starts at 1 to match the preselected index passed to setSingleChoiceItems, so confirming
    // without touching the list reports the reason at index 1; keep both values in step if the
    // default changes.
    var selectWhich = 1
    BaseAlertDialogBuilder(context, R.style.MaterialThemeDialog)
        .setTitle(titleRes)
        .setSingleChoiceItems(
            ReportView.REPORT_REASON_LIST.map { context.getString(it) }.toTypedArray(),
            1
        ) { _, which ->
            selectWhich = which
        }
        .setPositiveButton(R.string.confirm) { _, _ ->
            positiveClick(ReportView.getReportReason(selectWhich))
        }
        .setNegativeButton(R.string.cancel) { _, _ -> }
        .show()
}

/**
 * The block flag chooses both the title and the message, so each pair stays consistent.
 */
fun showBlockDialog(context: Context, block: Boolean, positiveClick: (() -> Unit)) {
    BaseAlertDialogBuilder(context)
        .setTitle(if (block) R.string.action_block else R.string.action_unblock)
        .setMessage(if (block) R.string.block_info else R.string.unblock_info)
        .setPositiveButton(R.string.confirm) { _, _ ->
            positiveClick()
        }
        .setNegativeButton(R.string.cancel) { _, _ -> }
        .show()
}

fun showDeleteConfirmDialog(
    context: Context,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    onConfirm: () -> Unit
) {
    // Resolves both string resources and delegates to the String overload, so both entry points
    // look and behave the same.
    showDeleteConfirmDialog(
        context,
        context.getString(titleRes),
        context.getString(messageRes),
        onConfirm
    )
}

fun showDeleteConfirmDialog(
    context: Context,
    title: String,
    message: String,
    onConfirm: () -> Unit
) {
    BaseAlertDialogBuilder(context, 0, false)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.confirm) { _, _ ->
            onConfirm()
        }
        .setNegativeButton(R.string.cancel) { _, _ -> }
        .show()
}

fun showUploadOrImportTasksDialog(
    context: Context,
    onUpload: () -> Unit,
    onImport: () -> Unit
) {
    // Inflated with a null root, so the layout is built without a parent and then handed to the
    // dialog.
    val view = LayoutInflater.from(context).inflate(R.layout.view_upload_or_import_tasks,null,false)
    // The dialog is created, not shown, before the click listeners are set, so each listener can
    // dismiss it.
    val dialog = BaseAlertDialogBuilder(context, 0, false)
        .setTitle("Select an image")
        .setView(view)
        .create()
    // The !! throws if the layout lacks this id, and the dialog is dismissed before the caller's
    // action runs.
    view.findViewById<View>(R.id.funcImport)!!.clickWithDebounce {
        dialog.dismiss()
        onImport()
    }
    view.findViewById<View>(R.id.funcUpload)!!.clickWithDebounce {
        dialog.dismiss()
        onUpload()
    }
    dialog.show()
}

fun Context.showNsfwDialog(
    onDismiss: (Boolean, Boolean, Boolean) -> Unit = { _, _, _ -> }
) {
    // Each flag records whether its switch was toggled during this dialog session; it stays true
    // even if the user toggles the switch back.
    val context = this
    var nsfwContentChanged = false
    var blurNsfwChanged = false
    var safeSearchChanged = false
    val binding = DialogSettingBinding.inflate(LayoutInflater.from(context))
    binding.switchNsfw.apply {
        // The initial state is set before the listener is attached, so loading the current value
        // does not write to the Store or send a tracking event.
        isChecked = GlobalValues.nsfwContent
        setOnCheckedChangeListener { _, isChecked ->
            Store.instance.updateNsfwContent(isChecked)
            nsfwContentChanged = true
            TrackerService.track("nsfw_content", extras = mapOf("value" to isChecked))
        }
    }
    binding.switchBlurNsfw.apply {
        isChecked = GlobalValues.blurNsfw
        setOnCheckedChangeListener { _, isChecked ->
            Store.instance.updateBlurNsfw(isChecked)
            blurNsfwChanged = true
            TrackerService.track("nsfw_blur", extras = mapOf("value" to isChecked))
        }
    }
    binding.switchSafeSearch.apply {
        isChecked = GlobalValues.safeSearch
        setOnCheckedChangeListener { _, isChecked ->
            Store.instance.updateSafeSearch(isChecked)
            safeSearchChanged = true
            TrackerService.track("safe_search_value", extras = mapOf("value" to isChecked))
        }
    }
    // Report which settings were toggled once the dialog closes.
    BaseAlertDialogBuilder(context)
        .setTitle(context.getString(R.string.settings))
        .setView(binding.root)
        .setOnDismissListener {
            // Flags arrive in the fixed order NSFW content, blur, safe search.
            onDismiss(nsfwContentChanged, blurNsfwChanged, safeSearchChanged)
        }
        .show()
}

fun showSharePanelDialog(
    context: Context,
    message: String,
    onCopyLink: (() -> Unit),
    onShareLink: ((ShareType) -> Unit)
) {
    // Neither callback dismisses the dialog here; the panel view only receives the caller's
    // handlers.
    val view = SharePanelView(context)
    view.onCopyLink = onCopyLink
    view.onShareLink = onShareLink
    BaseAlertDialogBuilder(context)
        .setTitle(R.string.share)
        .setMessage(message)
        .setView(view)
        .show()
}
