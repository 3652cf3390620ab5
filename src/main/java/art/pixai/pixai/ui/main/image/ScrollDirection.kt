package art.pixai.pixai.ui.main.image

/**
 * Up: the list moves on (content scrolls up), Down: back towards the top.
 */
enum class ScrollDirection {
    Up,
    Down,
    None
}
