/*
 * Rebuilds a column of labelled tag groups from a list of SelectTag items. setTags groups the tags
 * by their uppercased recommendType and inflates one group view per category, with a label and a
 * flex container. It then fills each container with SuggestedTagView chips whose outline color
 * depends on the category. A chip click reports the tag and its selected flag through
 * onClickCallback. The only state kept between calls is that callback, and each non-null call
 * replaces every group.
 */
package art.pixai.pixai.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import art.pixai.pixai.R
import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.databinding.ViewSuggestedTagContainerBinding
import art.pixai.pixai.kits.isDark
import art.pixai.pixai.ui.edit.SelectTag
import art.pixai.pixai.ui.helper.recommendType

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textview.MaterialTextView

import io.zalvovio.graphql.model.fragment.TagWithRoot

class SuggestedTagContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "SuggestedTagContainerView"
    }
    /**
     * Group views are added to binding.root, not directly to this layout.
     */
    private val binding = ViewSuggestedTagContainerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The default does nothing. The callback gets the selected flag as read at click time, so the
     * caller decides whether to add or remove the tag.
     */
    var onClickCallback: (Boolean, TagWithRoot) -> Unit = { _, _ -> }

    fun setTags(tags: List<SelectTag>?) {
        // A null list leaves the current groups on screen. An empty list clears them all, because
        // removeAllViews still runs and no group follows.
        tags ?: return
        binding.root.removeAllViews()
        // groupBy keeps categories in first-seen order and tags in input order. Tags with no
        // recommendType share a null key and end up in one group whose label is set to null.
        val categoryMap = tags.groupBy {
            it.tag.tagBase.recommendType?.uppercase(GlobalValues.locale)
        }
        categoryMap.forEach { (category, tags) ->
            val categoryView: View = LayoutInflater.from(context).inflate(R.layout.view_suggested_tag_group, this, false)
            // The !! makes inflation fail loudly if the group layout has no container or label id.
            val container = categoryView.findViewById<FlexboxLayout>(R.id.container)!!
            categoryView.findViewById<MaterialTextView>(R.id.label)!!.text = category
            tags.forEach {root ->
                val item = SuggestedTagView(context).apply {
                    text = root.tag.tagBase.name
                    isChecked = root.selected
                    setOnClickListener {
                        onClickCallback(root.selected, root.tag)
                    }
                }
                // The category is already uppercased, so a recommendType of "contest" also matches
                // here.
                val color = when (category) {
                    "CONTEST" -> {
                        try {
                            // The accent key is chosen by the dark or light theme. If extra is not
                            // a map, the key is missing, the value is not a String, or the text is
                            // not a valid color, parseColor throws and the catch falls back to
                            // contestColor.
                            val hexColor = (root.tag.tagBase.extra as? Map<*, *>)?.run {
                                if (context.isDark()) {
                                    this["darkAccentColor"]
                                } else {
                                    this["lightAccentColor"]
                                }
                            } as? String
                            Color.parseColor(hexColor)
                        } catch (_: Throwable) {
                            ContextCompat.getColor(context, R.color.contestColor)
                        }
                    }
                    "STYLE" -> ContextCompat.getColor(context, R.color.alert_color)
                    "CHARACTER" -> ContextCompat.getColor(context, R.color.loraColor)
                    else -> ContextCompat.getColor(context, R.color.suggestedTagNormalColor)
                }
                // A single color drives the chip's stroke, icon tint and text color.
                item.strokeColor = ColorStateList.valueOf(color)
                container.addView(item)
            }
            binding.root.addView(categoryView)
        }
    }
}
