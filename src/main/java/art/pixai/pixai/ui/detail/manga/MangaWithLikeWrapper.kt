/*
 * Wraps a manga fragment with its like state turned into non-null fields, and supplies a DiffUtil
 * callback so list adapters match rows by manga id and rebind when any wrapped field differs.
 */
package art.pixai.pixai.ui.detail.manga

import androidx.recyclerview.widget.DiffUtil

import io.zalvovio.graphql.model.fragment.MangaBase

data class MangaWithLikeWrapper(
    val mangaBase: MangaBase,
    val liked: Boolean,
    val likeCount: Int
) {

    companion object {
        fun buildFromMangaBase(mangaBase: MangaBase?): MangaWithLikeWrapper? {
            return if (mangaBase != null) {
                // A null liked becomes false and a null likedCount becomes 0, so a fragment
                // missing both yields liked=false, likeCount=0.
                return MangaWithLikeWrapper(mangaBase, mangaBase.liked ?: false, mangaBase.likedCount ?: 0)
            } else null
        }

        val diffCallback: DiffUtil.ItemCallback<MangaWithLikeWrapper> = object: DiffUtil.ItemCallback<MangaWithLikeWrapper>() {
            override fun areItemsTheSame(oldItem: MangaWithLikeWrapper, newItem: MangaWithLikeWrapper): Boolean {
                return oldItem.mangaBase.id == newItem.mangaBase.id
            }

            override fun areContentsTheSame(oldItem: MangaWithLikeWrapper, newItem: MangaWithLikeWrapper): Boolean {
                // Data class equality compares mangaBase, liked and likeCount, so a toggled like
                // on the same id counts as changed content.
                return oldItem == newItem
            }
        }
    }
}
