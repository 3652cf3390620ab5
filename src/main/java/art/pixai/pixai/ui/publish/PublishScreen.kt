/*
 * Shows the status and details of one generation task and lets the user publish its result.
 * PublishScreen collects the task and a reload flag from PublishViewModel, polls the task while
 * that flag is true, and asks ImageDetailViewModel for the artwork once the task has an artwork
 * id. That view model's edit flag decides whether the publish button is shown. PublishScreenView
 * draws the task image with a status overlay, requests task statistics and hands them to
 * PublishButton, which turns the expected waiting time into a countdown. TaskInfoView lists the
 * generation parameters, preferring the output parameters over the publish model.
 */
package art.pixai.pixai.ui.publish

import android.Manifest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.copyText
import art.pixai.pixai.library.compose.R
import art.pixai.pixai.ui.comp.TextDisplayWithLabel
import art.pixai.pixai.ui.comp.KeyValueText
import art.pixai.pixai.ui.comp.LoadingAnim
import art.pixai.pixai.ui.detail.ImageDetailViewModel
import art.pixai.pixai.ui.helper.TaskStatus
import art.pixai.pixai.ui.helper.aspectRatio
import art.pixai.pixai.ui.helper.getOutputParamsModel
import art.pixai.pixai.ui.helper.getPublishModel
import art.pixai.pixai.ui.helper.`public`
import art.pixai.pixai.ui.helper.toDate
import art.pixai.pixai.ui.helper.toRemindTimeDisplay
import art.pixai.pixai.ui.main.generate.GenerateModel
import art.pixai.pixai.ui.main.generate.OutputParamsModel
import coil.compose.AsyncImage
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.themeadapter.material3.Mdc3Theme
import com.orhanobut.logger.Logger
import io.zalvovio.graphql.model.GetTaskStatisticsQuery
import io.zalvovio.graphql.model.fragment.TaskBase
import io.zalvovio.lib_tracker.TrackerService
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Callers may pass only taskId, because the callbacks default to no-ops and both view models come
 * from viewModel().
 */
@Composable
fun PublishScreen(
    taskId: String,
    vm: PublishViewModel = viewModel(),
    imageVM: ImageDetailViewModel = viewModel(),
    backButtonClickCallback: () -> Unit = {},
    onPublish: (TaskBase) -> Unit = {},
    onDownload: (TaskBase?) -> Unit = {}
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Denying the permission shows a snackbar, launched in the screen's coroutine scope; granting
    // it does nothing here.
    val storagePermission = rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE) { grant ->
        if (!grant) {
            coroutineScope.launch {
                publishScreenWritePermissionSnackbar(snackbarHostState, context)
            }
        }
    }
    // Set to true once polling starts and never reset in this composable; its value is passed on
    // to getArtwork.
    var useLoad by remember { mutableStateOf(false) }
    // Null until the view model emits, and the Scaffold body stays empty until then.
    val task by vm.task.collectAsState(initial = null)
    val needLoad by vm.needLoad.collectAsState(initial = false)
    // Poll the task while it still needs loading, waiting 10 seconds longer after each round
    LaunchedEffect(needLoad) {
        // The wait grows from 5 s to 15 s to 25 s, so fetches happen about 5 s, 20 s and 45 s
        // after polling starts. The loop rereads needLoad each round, and any change of needLoad
        // also cancels this effect and restarts it with the wait reset to 5 s.
        var interval = 5.seconds
        while (needLoad) {
            useLoad = true
            delay(interval)
            interval += 10.seconds
            vm.getInfo(taskId)
        }
    }
    // Keyed on the artwork id, so the artwork is fetched again only when the id changes, not on
    // every task update. No request is made while the id is null, and autoPublish falls back to
    // false when the task has no publish model.
    LaunchedEffect(task?.artworkId) {
        task?.artworkId?.let { id ->
            imageVM.getArtwork(id, useLoad, task.getPublishModel()?.autoPublish ?: false)
        }
    }
    // Starts as true, so editMode is true and the publish button shows until the image view model
    // emits another value.
    val needPopEdit by imageVM.needPopEdit.collectAsState(initial = true)
    Mdc3Theme {
        Scaffold(
            topBar = {
                PublishTopBar(backButtonClickCallback = backButtonClickCallback, onDownload = onDownload, task = task, model = vm, context = context)
            },
            snackbarHost = { SnackbarHost(snackbarHostState)},
            content = { paddingValues ->
                task?.let {
                    PublishScreenView(paddingValues, vm, coroutineScope, snackbarHostState, onPublish, it, needPopEdit)
                }
            }
        )
    }

}

/**
 * Body shown once the task is known; editMode carries the image view model's needPopEdit flag.
 */
@Composable
fun PublishScreenView(
    paddingValues: PaddingValues,
    vm: PublishViewModel,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    onPublish: (TaskBase) -> Unit,
    task: TaskBase,
    editMode: Boolean
) {
    Box(
        Modifier
            .fillMaxSize()
    ) {
        Column (
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // Parsed once per composition and shared by the overlay and PublishButton.
            val status = TaskStatus.fromString(task.status)
            // The box is sized from the media through the aspectRatio helper, so the status
            // overlay centres over the image area. A failed image load shows a light gray fill
            // instead.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(task.media.aspectRatio(1f))
            ) {
                AsyncImage(
                    model = task.media.`public`(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                    ,
                    error = ColorPainter(Color.LightGray)
                )
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The loading animation shows only for WAITING. The status text below appears
                    // for every status except COMPLETED, including RUNNING and FAILED.
                    if (status == TaskStatus.WAITING) {
                        LoadingAnim()
                    }
                    if (status != TaskStatus.COMPLETED) {
                        Text(text = status.toDisplay("") ?: "", color = Color.Gray, fontSize = 16.sp)
                    }
                }
            }

            // Runs each time this body composes to request statistics for the task. The result
            // reaches PublishButton through taskStatics, which stays null until it arrives.
            vm.getTaskStatics(task)
            val taskStatics by vm.taskStatics.collectAsState(initial = null)
            PublishButton(task, onPublish = onPublish, status = status, statistics = taskStatics , editMode)
            TaskInfoView(task.getPublishModel(), task.getOutputParamsModel(), coroutineScope, snackbarHostState)
            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}

/**
 * Draws the publish button together with a countdown to the task's expected finish.
 */
@Composable
private fun PublishButton(
    base: TaskBase,
    onPublish: (TaskBase) -> Unit,
    status: TaskStatus,
    statistics: GetTaskStatisticsQuery.TaskStatistics?,
    editMode: Boolean
) {
    // Nothing is drawn unless the task has no artwork yet or the edit flag is set.
    if (base.artworkId == null || editMode) {
        Spacer(modifier = Modifier.height(24.dp))
        // intendingWaitingTime is treated as seconds and turned into milliseconds; -1 marks that
        // no statistics are available.
        val intendingWaitTime = statistics?.intendingWaitingTime?.let { it.toLong() * 1000 } ?: -1L
        // Remembered so the timer below can count it down; -1 means unknown.
        var remind by remember { mutableLongStateOf(-1L) }
        // Seconds left until the expected finish time (creation time + intended waiting time)
        remind = toDate(base.createdAt)?.let { date ->
            if (intendingWaitTime != -1L) {
                Logger.d("[PublishButton] intendingWaitTime = $intendingWaitTime, date = $date")
                // Example: a task created at 12:00:00 with 300 s of waiting gives 12:05:00, and at
                // 12:03:20 dif is 100 s. The Date returned by toDate is changed in place, and a
                // finish time already passed gives a negative value.
                date.time += intendingWaitTime
                val time = date.time;
                // Date.time is epoch milliseconds, so reading now through a UTC calendar does not
                // shift the difference.
                val now = Calendar.getInstance(TimeZone.getTimeZone("UTC"), GlobalValues.locale).time
                Logger.d("[PublishButton] intendingWaitTime = $intendingWaitTime, date = $date, now = $now")
                var dif = (time - now.time) / 1000
                dif
            } else {
                -1L
            }
        } ?: -1L
        // The timer exists only while remind is positive. Once recomposition yields 0 or less, the
        // effect leaves composition and is cancelled.
        if (remind > 0) {
            // The constant key starts the loop once and keeps it running across recompositions.
            // Each decrement changes state this body reads, so the body recomposes and remind is
            // recomputed from the clock above. Starting from 3, the loop would tick down to -1
            // before ending.
            LaunchedEffect("timer") {
                Logger.w("LaunchedEffect called with remind = $remind")
                while (remind >= 0) {
                    delay(1.seconds)
                    remind -= 1
                }
            }
        }
        // Only a COMPLETED task can be published. A click first calls onPublish and then records a
        // tracker event.
        Button(
            onClick = {
                onPublish.invoke(base)
                TrackerService.track("publish_btn_click", extras = mapOf("type" to "task"))
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            enabled = (status == TaskStatus.COMPLETED),
            shape = RoundedCornerShape(16.dp)
        ) {
            when (status) {
                // Waiting and running tasks show their status followed by the remaining time from
                // remind, which is -1 when unknown.
                TaskStatus.WAITING, TaskStatus.RUNNING -> {
                    Text(text = status.toDisplay() + "  " + toRemindTimeDisplay(remind), fontSize = 16.sp, fontWeight = FontWeight.Medium)
                }

                // A failed task keeps the publish label with a close icon added; the button stays
                // disabled, as it is for every status other than COMPLETED.
                TaskStatus.FAILED -> {
                    Icon(
                        imageVector = Icons.Outlined.Close,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(id = R.string.publish_title),
                        fontSize = 16.sp, fontWeight = FontWeight.Medium
                    )
                }
                else -> {
                    Text(text = stringResource(id = R.string.publish_title), fontSize = 16.sp, fontWeight = FontWeight.Medium)
                }
            }
        }
    }
}

/**
 * Lists the task's prompts, which can be copied, and its sampling settings.
 */
@Composable
private fun TaskInfoView(
    model: GenerateModel?,
    outputParamsModel: OutputParamsModel?,
    scope: CoroutineScope,
    state: SnackbarHostState
) {
    val context = LocalContext.current
    Spacer(modifier = Modifier.height(16.dp))
    val label = stringResource(id = R.string.prompts_prompts)
    // Each field prefers the output parameters, then the publish model, then an empty string.
    val prompts = outputParamsModel?.detailParameters?.prompt ?: (model?.prompts ?: "")
    TextDisplayWithLabel(label, prompts, {
        // Copies the shown text and then runs taskInfoViewCopied on the snackbar host state in the
        // caller's scope.
        context.copyText(prompts)
        scope.launch {
            state.taskInfoViewCopied(context)
        }
    })
    Spacer(modifier = Modifier.height(16.dp))
    val ngPrompts = outputParamsModel?.detailParameters?.negativePrompt ?: (model?.negativePrompts ?: "")
    TextDisplayWithLabel(stringResource(id = R.string.prompts_negative_prompts), ngPrompts, {
        context.copyText(ngPrompts)
        scope.launch {
            state.taskInfoViewCopied(context)
        }
    })
    Spacer(modifier = Modifier.height(16.dp))
    // Numeric values are converted to text, and a value missing from both sources shows as an
    // empty string.
    KeyValueText(label = stringResource(id = R.string.generation_sampling_method), value = outputParamsModel?.detailParameters?.sampler ?: (model?.samplingMethod ?: ""))
    KeyValueText(label = stringResource(id = R.string.generation_cfg_scale), value = (outputParamsModel?.detailParameters?.cfgScale?.toString() ?: (model?.cfgScale?.toString() ?: "")))
    KeyValueText(label = stringResource(id = R.string.generation_sampling_steps), value = (outputParamsModel?.detailParameters?.steps?.toString() ?: (model?.samplingSteps?.toString() ?: "")))
    KeyValueText(label = stringResource(id = R.string.generation_seed), value = outputParamsModel?.detailParameters?.seed ?: (model?.seed?.toString() ?: ""))
    Spacer(modifier = Modifier.height(80.dp))
}
