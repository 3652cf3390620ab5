/*
 * Lays out the model edit screen as a composable held in a class: the constructor takes the view
 * model, UI callbacks, the model being edited and platform handles, and invoke draws them inside
 * the given padding. Until the model state holds a value, only an empty column appears. Once it
 * does, the edit view, the private-model setting and a full-width submit button are stacked in
 * that order. The view model's loading flow drives both a hint effect and the button's enabled
 * state, so the button cannot be pressed while loading is true.
 */
package art.pixai.pixai.lora.edit

import android.content.Context
import android.net.Uri
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import io.zalvovio.graphql.model.fragment.GenerationModelBase

/**
 * All fields are fixed at construction, and modelBase is a State, so reading its value inside
 * invoke makes the body recompose when the model arrives or changes.
 */
internal class ModelEditBody(
    private val vm: ModelEditVM,
    private val onMembershipMarkClick: () -> Unit,
    private val modelBase: State<GenerationModelBase?>,
    private val focusManager: FocusManager,
    private val imageChooser: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val showSnackbar: (String) -> Unit,
    private val context: Context,
    private val onUpdateSuccess: () -> Unit,
    private val backPressedDispatcher: OnBackPressedDispatcher?,
) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val loraModel = modelBase.value
            // The model is read once into a local, so the null check smart-casts it and the button
            // label below sees the same value.
            if (loraModel != null) {
                // weight(1f) gives the edit view all height left after the unweighted setting row
                // and button are measured, which keeps the button at the bottom.
                LoraEditView(
                    modifier = Modifier.weight(1f),
                    vm = vm,
                    onHideSoftKeyboard = ClearFocusAction(focusManager),
                    onImageClick = ImagePickAction(imageChooser),
                    onMembershipMarkClick = MembershipMarkClickAction(onMembershipMarkClick),
                )
                // membershipInfoVM comes from viewModel(), so it is scoped to the nearest
                // ViewModelStoreOwner and kept across recompositions rather than created on each
                // call.
                PrivateModelSetting(
                    vm = vm,
                    membershipInfoVM = viewModel(),
                    onMembershipMarkClick = onMembershipMarkClick,
                    primaryColorWithAlpha = MaterialTheme.colorScheme.primary.copy(alpha = .7f),
                )

                // One collected State both keys the effect and sets the button's enabled flag, so
                // both react to the same value.
                val loadingState = vm.loading.collectAsState()
                // Re-run whenever the loading flag flips
                LaunchedEffect(loadingState.value) {
                    showLoadingHint(showSnackbar, context, loadingState)
                }

                // A new submit action is built from the current fields on each click and called at
                // once, so nothing is kept between presses.
                Button(
                    onClick = {
                        ModelEditSubmitAction(
                            focusManager,
                            vm,
                            showSnackbar,
                            onUpdateSuccess,
                            backPressedDispatcher,
                        )()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    enabled = !loadingState.value,
                    shape = RoundedCornerShape(16.dp),
                ) {
                    // The tip depends only on isPrivate of the model read above.
                    // A private model (a finished training not yet published) reads publish.
                    with(SubmitButtonLabel(
                        needSubmit = loraModel.isPrivate,
                    )) { invoke() }
                }
            }
        }
    }
}
