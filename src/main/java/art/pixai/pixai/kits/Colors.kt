/*
 * Holds the app's fixed ARGB color constants and the composable accessors that pick a color from
 * them. Some accessors choose a light or dark variant from the system night-mode setting, and
 * others return one constant in both themes. The two membership gradient brushes are built from
 * these accessors. Every accessor is @Composable, so it can only be called during composition.
 */
package art.pixai.pixai.kits

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val ALERT_COLOR = Color(0xFFF44336)

val LORA_COLOR = Color(0xFF883AE1)

val LORA_COLOR_DARK = Color(0xFFBA68C8)

/**
 * The top byte is alpha: 0x66 is 102/255, about 40% opacity, while the dark variant's 0x32 is
 * about 20%.
 */
val DEFAULT_BG_COLOR = Color(0x66C1BFB9)

val DEFAULT_BG_COLOR_DARK = Color(0x32C1BFB9)

val DEFAULT_BG_NO_ALPHA_COLOR = Color(0xFFACACB0)

val RECOMMEND_TAG_DEFAULT_COLOR = Color(0xFF22C55E)

val HOVER_DAYNIGHT_END_COLOR = Color(0xCCFFFFFF)

val HOVER_DAYNIGHT_END_COLOR_DARK = Color(0xB3000000)

val HOVER_DAYNIGHT_MEMBERSHIP_COLOR = Color(0x4DFFFFFF)

val HOVER_DAYNIGHT_MEMBERSHIP_COLOR_DARK = Color(0xB3000000)

val SECONDARY_TEXT_COLOR = Color(0xFF333333)

val MEMBERSHIP_GRADIENT_START_COLOR = Color(0xFF00DEA5)

val MEMBERSHIP_GRADIENT_END_COLOR = Color(0xFFB10EFE)

val RANKING_TOP_MARK_COLOR = Color(0xFFFF5722)

val BRANDING_DISCORD_COLOR = Color(0xFF7289DA)

val CONTEST_COLOR = Color(0xFFF77526)

@Composable
fun loraColor(): Color {
    // Follows isSystemInDarkTheme(), so the result changes with the device setting and not with
    // any in-app theme choice.
    return if (isSystemInDarkTheme()) {
        LORA_COLOR_DARK
    } else {
        LORA_COLOR
    }
}

@Composable
fun defaultBgColor(): Color {
    return if (isSystemInDarkTheme()) {
        DEFAULT_BG_COLOR_DARK
    } else {
        DEFAULT_BG_COLOR
    }
}

@Composable
fun hoverDayNightEndColor(): Color {
    return if (isSystemInDarkTheme()) {
        HOVER_DAYNIGHT_END_COLOR_DARK
    } else {
        HOVER_DAYNIGHT_END_COLOR
    }
}

@Composable
fun hoverDayNightMembershipColor(): Color {
    return if (isSystemInDarkTheme()) {
        HOVER_DAYNIGHT_MEMBERSHIP_COLOR_DARK
    } else {
        HOVER_DAYNIGHT_MEMBERSHIP_COLOR
    }
}

/**
 * Gives the same opaque color in light and dark themes.
 */
@Composable
fun defaultBgNoAlphaColor(): Color {
    return DEFAULT_BG_NO_ALPHA_COLOR
}

@Composable
fun secondaryTextColor(): Color {
    return SECONDARY_TEXT_COLOR
}

@Composable
fun membershipGradientStartColor(): Color {
    return MEMBERSHIP_GRADIENT_START_COLOR
}

@Composable
fun membershipGradientEndColor(): Color {
    return MEMBERSHIP_GRADIENT_END_COLOR
}

@Composable
fun membershipGradientBrushL3(): Brush {
    // Compose resolves infinite offsets to the drawing bounds, so the gradient runs diagonally
    // from the top-right corner to the bottom-left. The three stops are spaced evenly: white
    // first, the start color in the middle and the end color last.
    return Brush.linearGradient(
        colors = listOf(Color.White, membershipGradientStartColor(), membershipGradientEndColor()),
        start = Offset(Float.POSITIVE_INFINITY, 0f),
        end = Offset(0f, Float.POSITIVE_INFINITY)
    )
}

@Composable
fun membershipGradientBrushL2(): Brush {
    // Uses the same diagonal as the L3 brush but without the leading white stop, so the start
    // color sits at the top-right corner.
    return Brush.linearGradient(
        colors = listOf(membershipGradientStartColor(), membershipGradientEndColor()),
        start = Offset(Float.POSITIVE_INFINITY, 0f),
        end = Offset(0f, Float.POSITIVE_INFINITY)
    )
}
