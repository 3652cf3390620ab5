/*
 * Hides or shows the navigation view and the scroll-to-top button by scroll direction, keeping one
 * pending delayed re-show in delayShowNavigationJob.
 */
package art.pixai.pixai.ui.main.image

import androidx.lifecycle.lifecycleScope
import art.pixai.pixai.ui.main.INavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Scroll event handler for [ImageFragment] class.
 */
internal fun ImageFragment.handleScrollEvent(event: ScrollEvent) {
    when (event.direction) {
        ScrollDirection.Up -> {
            (activity as? INavController)?.hideNavigationView()
            binding.funcScrollToTop.hide()

            // Cancelling an active pending job restarts the 400 ms timer, so the button reappears
            // only once Up events stop for that long.
            delayShowNavigationJob?.let { job ->
                if (job.isActive) {
                    job.cancel()
                    delayShowNavigationJob = null
                }
            }
            delayShowNavigationJob = lifecycleScope.launch(Dispatchers.IO) {
                // 延迟 400 毫秒后重新显示回顶按钮
                delay(400)
                // Views must be touched on the main thread, while the delay itself ran on IO.
                withContext(Dispatchers.Main) {
                    binding.funcScrollToTop.show()
                }
            }.apply { start() }
        }

        ScrollDirection.Down -> {
            (activity as? INavController)?.showNavigationView()
            binding.funcScrollToTop.show()
        }

        else -> {
            /* no-op */
        }
    }
}
