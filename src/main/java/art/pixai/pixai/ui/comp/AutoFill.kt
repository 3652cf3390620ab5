package art.pixai.pixai.ui.comp

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

/**
 * Registers one node for each modified field so the platform autofill service can offer suggestions,
 * and passes the chosen text to onFill.
 */
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: ((String) -> Unit),
) = composed {
    val autofill = LocalAutofill.current
    // Remembered, so recomposing the field adds no further node to the tree
    val autofillNode = remember {
        AutofillNode(
            autofillTypes = autofillTypes,
            onFill = onFill,
        )
    }
    LocalAutofillTree.current += autofillNode

    onGloballyPositioned {
        // The autofill popup is placed using these window bounds, so they are refreshed on every
        // layout pass.
        autofillNode.boundingBox = it.boundsInWindow()
    }.onFocusChanged { focusState ->
        autofill?.run {
            // Only the focused field requests suggestions, and losing focus cancels them. Nothing
            // happens when autofill is unavailable (null).
            if (focusState.isFocused) {
                requestAutofillForNode(autofillNode)
            } else {
                cancelAutofillForNode(autofillNode)
            }
        }
    }
}
