/*
 * Shows a list of drawable resource ids as a tiled preview of one to four cells with a fixed gap
 * between them, tapping anywhere to hand the whole list to onClick. GridImageLayout picks the
 * children: each image when there are fewer than five, otherwise three images plus a "+N" count
 * cell. ImageDrawLayout's measure policy then sizes and places those children. Cell sizes follow
 * the thumbnail count rather than the child count, so five or more thumbnails use the 2x2 branch.
 */
package art.pixai.pixai.crop.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun GridImageLayout(
    modifier: Modifier = Modifier,
    thumbnails: List<Int>,
    divider: Dp = 2.dp,
    onClick: ((List<Int>) -> Unit)? = null
) {
    // An empty list emits nothing at all, not even a click target.
    if (thumbnails.isNotEmpty()) {
        ImageDrawLayout(
            modifier = modifier
                .clickable {
                    // With a null onClick the area stays clickable, but a tap does nothing.
                    onClick?.invoke(thumbnails)
                },
            itemCount = thumbnails.size,
            divider = divider,
        ) {
            // Up to four thumbnails fit one per cell, and only four cells exist.
            if (thumbnails.size < 5) {
                thumbnails.forEach { res ->
                    Image(
                        painter = painterResource(res),
                        contentDescription = "Icon",
                        contentScale = ContentScale.Crop,
                    )
                }
            } else {
                thumbnails.take(3).forEach { res ->
                    Image(
                        painter = painterResource(res),
                        contentDescription = "Icon",
                        contentScale = ContentScale.Crop,
                    )
                }
                // Fourth cell shows how many thumbnails are not displayed
                Box(contentAlignment = Alignment.Center) {
                    // For example, seven thumbnails give three images followed by "+4".
                    Text(text = "+${thumbnails.size - 3}", fontSize = 20.sp)
                }
            }
        }
    }
}

@Composable
private fun ImageDrawLayout(
    modifier: Modifier = Modifier,
    itemCount: Int,
    divider: Dp,
    content: @Composable () -> Unit,
) {
    // The divider is rounded to whole pixels once, then used both to shrink the cells and as the
    // gap between them.
    val px = LocalDensity.current.run { divider.roundToPx() }
    // Keyed on itemCount and px, so the same policy is reused across recompositions until either
    // changes.
    val measurePolicy = remember(itemCount, px) {
        MeasurePolicy { measurables, constraints ->
            val childConstraints = when (itemCount) {
                // A single child gets the parent's constraints unchanged.
                1 -> constraints

                // Each cell takes half the width less half the gap: maxWidth 200 with px 4 gives
                // 98 + 4 + 98 = 200.
                2 -> Constraints.fixed(
                    width = (constraints.maxWidth / 2) - (px / 2),
                    height = constraints.maxHeight,
                )

                else -> Constraints.fixed(
                    width = (constraints.maxWidth / 2) - (px / 2),
                    height = (constraints.maxHeight / 2) - (px / 2),
                )
            }
            // With three children, the last one spans the full width of the bottom row
            val placeables = if (measurables.size != 3) {
                // Every other child count measures each child with the same cell constraints.
                measurables.map { it.measure(childConstraints) }
            } else {
                measurables.take(2).map {
                    it.measure(childConstraints)
                }.plus(
                    measurables.last().measure(
                        Constraints.fixed(
                            width  = constraints.maxWidth,
                            height = (constraints.maxHeight / 2) - (px / 2),
                        )
                    )
                )
            }
            // The layout always takes the full maximum size, whatever the children measured.
            layout(
                width = constraints.maxWidth,
                height = constraints.maxHeight,
            ) {
                when (itemCount) {
                    1 -> placeables.forEach { placeable ->
                        placeable.placeRelative(x = 0, y = 0)
                    }

                    2 -> {
                        var x = 0

                        placeables.forEach { placeable ->
                            placeable.placeRelative(
                                x = x,
                                y = 0,
                            )
                            // The next cell starts after this cell's width plus the gap.
                            x += placeable.width + px
                        }
                    }

                    else -> {
                        var x = 0
                        var y = 0

                        // With cell width w and height h, children land at (0,0), (w+px,0),
                        // (0,h+px) and (w+px,h+px).
                        placeables.forEachIndexed { index, placeable ->
                            placeable.placeRelative(
                                x = x,
                                y = y,
                            )
                            // Even indices are the left column, so x steps right; odd indices end
                            // a row, so x returns to 0.
                            if (index % 2 == 0) {
                                x += placeable.width + px
                            } else {
                                x = 0
                            }
                            if (index % 2 == 1) {
                                y += placeable.height + px
                            }
                        }
                    }
                }
            }
        }
    }
    // Content is laid out by the remembered policy, and the caller's modifier (including the
    // click) is applied to the whole grid.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
