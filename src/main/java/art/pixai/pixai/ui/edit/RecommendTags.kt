/*
 * Shows recommended tags from the view model's merged selection flow as outlined buttons, grouped
 * under an uppercase heading for each recommend type. RecommendTagsView collects the list, groups
 * it and lays each group out in a wrapping row of RecommendTag buttons. A press sends the tag and
 * its selected flag up to the view model's updateSelect and logs an "add_tag" event with the tag
 * name, type, flag and the caller's scene.
 */
package art.pixai.pixai.ui.edit

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import art.pixai.pixai.const_.GlobalValues
import art.pixai.pixai.kits.ALERT_COLOR
import art.pixai.pixai.kits.CONTEST_COLOR
import art.pixai.pixai.kits.RECOMMEND_TAG_DEFAULT_COLOR
import art.pixai.pixai.kits.defaultBgColor
import art.pixai.pixai.kits.loraColor
import art.pixai.pixai.ui.helper.recommendType

import io.zalvovio.graphql.model.fragment.TagWithRoot
import io.zalvovio.lib_tracker.TrackerService

@Composable
fun RecommendTagsView(vm: RecommendTagsVM = androidx.lifecycle.viewmodel.compose.viewModel(), scene: String) {
    // With the initial null, nothing is drawn until the flow first emits.
    val dataList = vm.selectTagMerge.collectAsState(initial = null).value
    if(dataList.isNullOrEmpty()) return
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(defaultBgColor(), RoundedCornerShape(16.dp))
        .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tags with a null recommendType fall into a group keyed by an empty string, so that
        // heading is blank; groupBy keeps groups in the order their first tag appears.
        val groupTags = dataList.groupBy {  // 按列表类型分组
            it.tag.tagBase.recommendType?.uppercase(GlobalValues.locale) ?: ""
        }
        groupTags.forEach { (type, tags) ->
            Text(
                text = type,
                fontSize = 16.sp,
            )
            // With Int.MAX_VALUE as the row limit, only the available width decides where the row
            // wraps.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Top,
                maxItemsInEachRow = Int.MAX_VALUE
            ) {
                // The second callback argument is the tag's selected flag as it was before the
                // click; it goes unchanged to updateSelect and into the tracking extras as
                // "selected".
                tags.forEach { tag ->
                    RecommendTag(
                        type,
                        tag,
                        onClick = { tag, new ->
                            vm.updateSelect(new, tag)
                            TrackerService.track("add_tag", extras = mapOf("name" to tag.tagBase.name, "recommendType" to tag.tagBase.recommendType, "selected" to new, "scene" to scene))
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun RecommendTag(
    groupName: String,
    tag: SelectTag,
    onClick: (TagWithRoot, Boolean) -> Unit = {_, _ ->  },
) {
    val tagName = tag.tag.tagBase.name
    val selected = tag.selected
    // The group heading picks the color: CONTEST uses a theme-dependent accent from the tag's
    // extra map, STYLE and CHARACTER use fixed palette colors, and any other heading, including
    // the empty one, uses the default.
    val contestColor =  when (groupName) {
        "CONTEST" -> {
            // Accent colors come from the tag's extra map, per light/dark theme
            val extra = tag.tag.tagBase.extra as? Map<*, *>
            if (extra == null) {
                CONTEST_COLOR
            } else {
                val lightAccentColor = extra["lightAccentColor"] as? String
                val darkAccentColor = extra["darkAccentColor"] as? String
                // parseColor accepts strings like "#FF8800"; a missing key, a non-string value or
                // a malformed string throws, and runCatching turns that into CONTEST_COLOR.
                runCatching {
                    Color(
                        android.graphics.Color.parseColor(if (isSystemInDarkTheme()) darkAccentColor else lightAccentColor)
                    )
                }.getOrNull() ?: CONTEST_COLOR
            }
        }
        "STYLE" -> ALERT_COLOR
        "CHARACTER" -> loraColor()
        else -> RECOMMEND_TAG_DEFAULT_COLOR
    }
    // A selected tag gets a 2dp border and a minus icon, an unselected one 1dp and a plus; the 1dp
    // minimum size lets the button shrink below Material's default to fit its text.
    Button(
        onClick = {
            onClick(tag.tag, selected)
        },
        modifier = Modifier
            .padding(end = 4.dp, bottom = 4.dp)
            .defaultMinSize(1.dp, 1.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = contestColor
        ),
        border = BorderStroke(if(selected) 2.dp else 1.dp, contestColor),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Text(text = tagName)
        Icon(
            imageVector = if (selected) Icons.Rounded.Remove else Icons.Rounded.Add,
            contentDescription = null
        )
    }
}
