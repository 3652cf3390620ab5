package art.pixai.pixai.crop

//Touch Region enum instance
enum class TouchRegion {
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight,
    Inside,
    /**
     * None is the only region that handlesTouched returns false for.
     */
    None
}

//Function to determine if a corner handle or the inside of the crop area is touched
fun handlesTouched(touchRegion: TouchRegion) = when (touchRegion) {
    TouchRegion.TopLeft, TouchRegion.TopRight,
    TouchRegion.BottomLeft, TouchRegion.BottomRight,
    TouchRegion.Inside -> true
    else -> false
}
