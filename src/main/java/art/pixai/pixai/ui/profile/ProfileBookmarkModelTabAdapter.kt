/*
 * Supplies two ViewPager2 pages of bookmarked items: page 0 is a model list and page 1 a LoRA
 * list, both in bookmark mode. Each page gets a callback that passes an id string to the
 * routeToModelDetail function given by the host.
 */
package art.pixai.pixai.ui.profile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import art.pixai.pixai.ui.main.generate.lora.LoraListFragment
import art.pixai.pixai.ui.main.generate.model.ModelListFragment
import art.pixai.pixai.ui.main.generate.model.ModelViewType

class ProfileBookmarkModelTabAdapter(fragment: Fragment, private val routeToModelDetail: (String) -> Unit) :
    FragmentStateAdapter(fragment) {
    /**
     * This must match the when branches in createFragment, which handle positions 0 and 1.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                ModelListFragment.getNewInstance(ModelViewType.BOOKMARK, false, 2).apply {
                    // Items whose id is null are dropped here, so clicking them does nothing.
                    itemClick = { item ->
                        item.item.id?.let { id ->
                            routeToModelDetail(id)
                        }
                    }
                }
            }

            1 -> {
                LoraListFragment.getNewInstance(ModelViewType.BOOKMARK, false, 2).apply {
                    // The LoRA page sends the nested model's modelId rather than an item id.
                    onUpdate = {
                        routeToModelDetail(it.model.modelId)
                    }
                }
            }

            else -> {
                // never reach
                ModelListFragment.getNewInstance(ModelViewType.UNKNOWN, true)
            }
        }
    }
}
