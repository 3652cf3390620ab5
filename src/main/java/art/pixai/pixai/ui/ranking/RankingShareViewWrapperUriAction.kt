package art.pixai.pixai.ui.ranking

import android.net.Uri

/**
 * A Uri callback whose empty body ignores its argument on every call.
 */
private object RankingShareViewWrapperUriAction : (Uri) -> Unit {
    override fun invoke(p1: Uri) {}
}
