/*
 * Suspending collector that applies each width-height pair to the fragment through setSize,
 * passing true.
 */
package art.pixai.pixai.ui.main.generate

private class PairSizeCollector(private val fragment: GenerateFragment) : suspend (Pair<Int, Int>) -> Unit {
  override suspend fun invoke(wh: Pair<Int, Int>) {
    fragment.setSize(wh.first, wh.second, true)
  }
}
