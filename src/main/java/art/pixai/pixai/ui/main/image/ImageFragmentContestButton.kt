/*
 * Shows or hides the contest button for each contest emitted. An ongoing contest makes the button
 * visible with the contest's display text and with colors from its extra model for the current
 * light or dark theme. A null contest, or one that is not ongoing, hides the button.
 */
package art.pixai.pixai.ui.main.image

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import art.pixai.pixai.R
import art.pixai.pixai.kits.isDark
import art.pixai.pixai.ui.helper.displayText
import art.pixai.pixai.ui.helper.extraModel
import art.pixai.pixai.ui.helper.isOngoing
import io.zalvovio.graphql.model.fragment.ContestBase

class ImageFragmentContestButton(private val fragment: ImageFragment) :
    suspend (ContestBase?) -> Unit {
    override suspend fun invoke(contestBase: ContestBase?) {
        // Without a context, the method returns and the button keeps its previous state.
        val context = fragment.context ?: return
        if (contestBase != null && contestBase.isOngoing()) {
            fragment.binding.funcContest.apply {
                visibility = View.VISIBLE
                text = contestBase.displayText(context)
                // The text and icon share the on-accent color, which falls back to white when the
                // extra model is null.
                val colorAccent = contestBase.extraModel
                    ?.run {
                        this.onAccentColorInt(context.isDark())
                    } ?: ContextCompat.getColor(context, R.color.white)
                // The background uses the accent color, which falls back to contestColor when the
                // extra model is null.
                val accent = contestBase.extraModel
                    ?.run {
                        this.accentColorInt(context.isDark())
                    } ?: ContextCompat.getColor(context, R.color.contestColor)
                setTextColor(colorAccent)
                iconTint = ColorStateList.valueOf(colorAccent)
                setBackgroundColor(accent)
            }
        } else {
            fragment.binding.funcContest.visibility = View.GONE
        }

    }
}
