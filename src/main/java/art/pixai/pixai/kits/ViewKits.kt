package art.pixai.pixai.kits

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import art.pixai.pixai.const_.GlobalValues

/**
 * The observer reads eventHandler.value on each event, so a new onEvent takes effect without
 * re-registering the observer.
 */
@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Safely update the current `onEvent` lambda when a new one is provided
    val eventHandler = rememberUpdatedState(onEvent)
    // If `lifecycleOwner` changes, dispose and reset the effect
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        // Create an observer that forwards each event to the latest remembered callback
        val observer = LifecycleEventObserver { owner, event ->
            eventHandler.value(owner, event)
        }
        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)
        // When the effect leaves the Composition or
        // `lifecycleOwner` changes, remove the observer
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Sets an app-wide locale list with one entry, read from GlobalValues.locale at call time.
 */
fun updateLocale() =
    AppCompatDelegate.setApplicationLocales(
        LocaleListCompat.create(GlobalValues.locale)
    )

/**
 * Any darkMode besides "on", "off" or "system" falls back to MODE_NIGHT_UNSPECIFIED.
 */
fun updateDayNightMode() =
    AppCompatDelegate.setDefaultNightMode(
        when (GlobalValues.darkMode) {
            "on" -> AppCompatDelegate.MODE_NIGHT_YES
            "off" -> AppCompatDelegate.MODE_NIGHT_NO
            "system" -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else -> AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
        }
    )
