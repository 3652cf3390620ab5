package art.pixai.pixai.ui.guide

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

/**
 * Animated content of the guide, showing the page for the given page index.
 * Unknown indexes fall back to the first page.
 */
internal object ComposableSingletonsGuideScreenKt {
    internal val lambda1: @Composable AnimatedContentScope.(Int) -> Unit =
        { page ->
            when (page) {
                0 -> {
                    GuidePage1()
                }

                1 -> {
                    GuidePage2()
                }

                2 -> {
                    GuidePage3()
                }

                3 -> {
                    GuidePage4()
                }

                else -> {
                    // Pages 0 to 3 show GuidePage1 to GuidePage4. Any other index, including a
                    // negative one, shows GuidePage1, so the content never renders blank.
                    GuidePage1()
                }
            }
            Unit
        }
}
