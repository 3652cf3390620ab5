package art.pixai.pixai.ui.ranking

/**
 * A no-argument callback whose empty body makes each call a no-op.
 */
private object RankingShareWrapperEmptyAction : () -> Unit {
    override fun invoke() {}
}
