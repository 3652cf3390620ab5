package art.pixai.pixai.crop.model

/**
 * Width divided by height of the crop frame; [original] keeps the aspect of the image itself.
 */
data class AspectRatio(val value: Float) {
    companion object {
        val original = AspectRatio(-1f)
    }
}
