package art.pixai.pixai.crop.ui.theme

import androidx.compose.ui.graphics.Color

/** Fill of the area the user marked for repainting in the displayed result. */
val defaultBackgroundColor = Color(0xFF6F6F6F)
