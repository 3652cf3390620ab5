/*
 * Handles an NSFW setting change by delegating to updateBlurNsfw on the fragment.
 */
package art.pixai.pixai.ui.main.image.item

private suspend fun ImageModelMarketFragment.onNsfwChanged() {
    updateBlurNsfw()
}
