/*
 * Draws a drawable scaled to full width and lays a tint in hoverDayNightEndColor() over it.
 * GradientOverlayImage fades from transparent at the top to that color at the bottom, and
 * SingleHoverOverlayImage tints the whole image evenly. In both, the image alone sets the height
 * of the outer Box, and the overlay box follows that size.
 */
package art.pixai.pixai.ui.membership

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import art.pixai.pixai.kits.hoverDayNightEndColor

@Composable
fun GradientOverlayImage(@DrawableRes imageId: Int) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // With a null contentDescription the image is decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth()
        )

        // matchParentSize takes the Box size after the image is measured, so the overlay covers
        // the image exactly without adding to the Box's size.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            hoverDayNightEndColor()
                        )
                    )
                )
        )
    }
}

@Composable
fun SingleHoverOverlayImage(@DrawableRes imageId: Int) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth()
        )

        // Same sizing as the gradient overlay, but one solid fill, so every part of the image is
        // tinted equally.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    color = hoverDayNightEndColor()
                )
        )
    }
}
