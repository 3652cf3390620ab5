/*
 * Deletes the adapter's selected artworks through the user view model after showing a deleting
 * snackbar. On success it leaves multi-select mode and refreshes the list, and on failure it shows
 * the error message.
 */
package art.pixai.pixai.ui.profile

import art.pixai.pixai.R
import art.pixai.pixai.kits.showSnackbar

class DeleteSelectedAction(private val fragment: ArtworkListFragment) : () -> Unit {
    override fun invoke() {
        val view = fragment.binding.root
        view.showSnackbar(fragment.getString(R.string.deleting), true)
        fragment.adapter?.let { adapter ->
            fragment.userVM.deleteArtworks(adapter.getSelectedItems().map {
                it.artwork.id
            }) { error ->
                if (error == null) {
                    fragment.onFinishMultiSelectMode()
                    fragment.vm.refresh()
                } else {
                    // An error without a message shows no second snackbar.
                    error.message?.let {
                        val view = fragment.binding.root
                        view.showSnackbar(it, true)
                    }
                }
            }
        }
    }
}
