/*
 * Plays the raw loading Lottie animation on a repeating loop, applying the caller's modifier to
 * the animation.
 */
package art.pixai.pixai.ui.comp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import art.pixai.pixai.library.compose.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LoadingAnim(modifier: Modifier = Modifier) {
    // The composition stays null until the raw resource is parsed, and is remembered across
    // recompositions.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.anim_loading)
    )
    LottieAnimation(
        composition,
        modifier = modifier,
        iterations = Int.MAX_VALUE,
    )
}
