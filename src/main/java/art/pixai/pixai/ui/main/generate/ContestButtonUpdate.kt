/*
 * Shows the contest button, themed from the contest's extra model, only while a contest exists and
 * is ongoing; otherwise hides it.
 */
package art.pixai.pixai.ui.main.generate

import android.content.res.ColorStateList
import android.view.View

import androidx.core.content.ContextCompat

import art.pixai.pixai.R
import art.pixai.pixai.kits.isDark
import art.pixai.pixai.ui.helper.displayText
import art.pixai.pixai.ui.helper.extraModel
import art.pixai.pixai.ui.helper.isOngoing

import io.zalvovio.graphql.model.fragment.ContestBase

internal suspend fun GenerateFragmentV2.updateContestButton(contest: ContestBase?) {
    if (contest != null && contest.isOngoing()) {
        binding.funcContest.apply {
            visibility = View.VISIBLE
            text = contest.displayText(this.context)
            val extraModel = contest.extraModel
            // Text and background colors come from the extra model for the current dark or light
            // mode, falling back to white text on the contest color when the model is absent.
            val textColor = extraModel?.onAccentColorInt(this.context.isDark())
                ?: ContextCompat.getColor(this.context, R.color.white)
            val bgColor = extraModel?.accentColorInt(this.context.isDark())
                ?: ContextCompat.getColor(this.context, R.color.contestColor)
            setTextColor(textColor)
            iconTint = ColorStateList.valueOf(textColor)
            setBackgroundColor(bgColor)
        }
    } else {
        binding.funcContest.visibility = View.GONE
    }
}
