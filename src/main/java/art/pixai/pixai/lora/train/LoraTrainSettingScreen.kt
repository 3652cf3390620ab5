/*
 * Renders the second training step: a text field for the LoRA's name and a line with the number of
 * chosen images. It reads title, images and loading from the same LoraTrainVM as the first step,
 * and edits go straight back through updateTitle. Submitting is left to the host, which calls
 * trainLora.
 */
package art.pixai.pixai.lora.train

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import art.pixai.pixai.ui.helper.ColorsHelper
import com.google.accompanist.themeadapter.material3.Mdc3Theme

/**
 * Second training step: the name of the LoRA to train. The host's button submits.
 */
@Composable
fun LoraTrainSettingScreen(
    vm: LoraTrainVM,
    snackbarVM: ShowSnackbarVM,
) {
    // Each flow is collected as state, so the field, its enabled flag and the count recompose on
    // their own.
    val title by vm.title.collectAsState()
    val images by vm.images.collectAsState()
    val loading by vm.loading.collectAsState()

    Mdc3Theme {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            // Every keystroke is stored untrimmed; trainLora trims the name when sending, and
            // submitButtonEnable needs it non-blank. The field is disabled while loading, so the
            // name cannot change during the upload and mutation.
            OutlinedTextField(
                value = title,
                onValueChange = vm::updateTitle,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "LoRA name") },
                shape = RoundedCornerShape(16.dp),
                colors = ColorsHelper.textColor(),
                singleLine = true,
                enabled = !loading,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Uses the same images flow as the first step, so removals made there show here.
            Text(
                text = "${images.size} images in the data set",
                color = MaterialTheme.colorScheme.primary.copy(alpha = .7f),
                fontSize = 12.sp,
            )
        }
    }
}
