// Stand-in for the app's backend: the renderer stand-in (plain PNGs coloured from the task's
// parameters), derived images for /v1/annotate, and colour-based captions for /v1/caption.
package stubs.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object Render {
    init { System.setProperty("java.awt.headless", "true") }

    fun parseColor(s: String?): Int = s?.removePrefix("#")?.toIntOrNull(16) ?: 0x808080

    /** A colour derived from text (prompt, seed, index): stable hue from the hash, pleasant saturation. */
    fun colorOf(key: String): Int {
        val h = sha256(key)
        val hue = h.substring(0, 4).toInt(16) / 65535f
        val sat = 0.45f + h.substring(4, 6).toInt(16) / 255f * 0.4f
        val bri = 0.55f + h.substring(6, 8).toInt(16) / 255f * 0.4f
        return Color.HSBtoRGB(hue, sat, bri) and 0xFFFFFF
    }

    /** Requested size scaled down (keeping the ratio) so neither side exceeds [cap]. */
    fun capped(w: Int, h: Int, cap: Int = 512): Pair<Int, Int> {
        val s = min(1.0, cap.toDouble() / max(w, h))
        return max(1, (w * s).roundToInt()) to max(1, (h * s).roundToInt())
    }

    fun solidPng(rgb: Int, w: Int, h: Int): ByteArray {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics(); g.color = Color(rgb); g.fillRect(0, 0, w, h); g.dispose()
        return png(img)
    }

    fun png(img: BufferedImage): ByteArray = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    fun decode(bytes: ByteArray): BufferedImage? = runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull()

    /** Derived image: an edge map for line-like methods (canny, lineart, scribble, ...), else greyscale. */
    fun annotate(src: BufferedImage, method: String, resolution: Int): BufferedImage {
        val (w, h) = if (resolution > 0) capped(src.width, src.height, min(resolution, 2048)).let { (a, b) ->
            if (max(src.width, src.height) < resolution) src.width to src.height else a to b } else src.width to src.height
        val scaled = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        scaled.createGraphics().apply { drawImage(src, 0, 0, w, h, null); dispose() }
        val grey = Array(h) { y -> IntArray(w) { x -> luma(scaled.getRGB(x, y)) } }
        val edges = listOf("canny", "line", "edge", "scribble", "hed", "mlsd", "sketch").any { method.lowercase().contains(it) }
        val out = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until h) for (x in 0 until w) {
            val v = if (!edges) grey[y][x] else {
                fun p(dx: Int, dy: Int) = grey[(y + dy).coerceIn(0, h - 1)][(x + dx).coerceIn(0, w - 1)]
                val gx = p(1, -1) + 2 * p(1, 0) + p(1, 1) - p(-1, -1) - 2 * p(-1, 0) - p(-1, 1)
                val gy = p(-1, 1) + 2 * p(0, 1) + p(1, 1) - p(-1, -1) - 2 * p(0, -1) - p(1, -1)
                if (abs(gx) + abs(gy) > 96) 255 else 0
            }
            out.setRGB(x, y, (v shl 16) or (v shl 8) or v)
        }
        return out
    }

    private fun luma(rgb: Int) = ((rgb shr 16 and 255) * 299 + (rgb shr 8 and 255) * 587 + (rgb and 255) * 114) / 1000

    private val names = listOf("red" to 0xD03030, "orange" to 0xE08830, "yellow" to 0xE0D040, "green" to 0x40A040, "cyan" to 0x40C0C0,
        "blue" to 0x3050D0, "purple" to 0x8040C0, "pink" to 0xE080B0, "brown" to 0x805030, "white" to 0xF0F0F0, "grey" to 0x808080, "black" to 0x101010)

    /** Tags describing the picture: dominant colour name, brightness, orientation. */
    fun caption(img: BufferedImage): List<String> {
        var r = 0L; var g = 0L; var b = 0L; var n = 0L
        val step = max(1, max(img.width, img.height) / 64)
        for (y in 0 until img.height step step) for (x in 0 until img.width step step) {
            val c = img.getRGB(x, y); r += c shr 16 and 255; g += c shr 8 and 255; b += c and 255; n++
        }
        val avg = Triple((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
        val colour = names.minBy { (_, c) -> sq(avg.first - (c shr 16 and 255)) + sq(avg.second - (c shr 8 and 255)) + sq(avg.third - (c and 255)) }.first
        val l = luma((avg.first shl 16) or (avg.second shl 8) or avg.third)
        val orient = when { img.width > img.height -> "landscape"; img.width < img.height -> "portrait"; else -> "square" }
        return listOf(colour, if (l > 160) "bright" else if (l < 80) "dark" else "muted", orient)
    }

    private fun sq(x: Int) = x * x
}
