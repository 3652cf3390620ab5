/*
 * A no-argument callback whose empty body makes each call a no-op.
 */
package art.pixai.pixai.ui.ranking

private object RankingShareItemViewAction : () -> Unit {
    override fun invoke() {}
}
