/*
 * Mirrors a loading flag onto the fragment's loading view: animated and visible while loading,
 * stopped and gone otherwise.
 */
package art.pixai.pixai.ui.detail

import android.view.View

internal class LoadingStateHandler(private val fragment: ImageDetailFragment) {
    suspend fun invoke(loading: Boolean) {
        if (loading) fragment.binding.loadingView.playAnimation() else fragment.binding.loadingView.cancelAnimation()
        fragment.binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
