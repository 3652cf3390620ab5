package art.pixai.pixai.ui.comp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** A state that starts at [defaultValue] and survives recomposition. */
@Composable
fun <T> rememberMutableStateOf(defaultValue: T): MutableState<T> = remember { mutableStateOf(defaultValue) }
