/*
 * Decides whether a model is shown by returning its canShow flag unchanged.
 */
package art.pixai.pixai.ui.main.image.item

import art.pixai.pixai.ui.loramkt.market.GenerateModelWithLike

internal suspend fun canShowModel(
    like: GenerateModelWithLike
): Boolean {
    return like.canShow
}
