package art.pixai.pixai.ui.profile

/**
 * Pushes NSFW blur preference changes to the artwork adapter.
 */
suspend fun ArtworkListFragment.applyBlurNsfw(value: Boolean?) {
    // A null preference falls back to blurring, and nothing happens without an adapter.
    adapter?.setBlurNsfw(value ?: true)
}
