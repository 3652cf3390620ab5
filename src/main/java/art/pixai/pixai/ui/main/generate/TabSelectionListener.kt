/*
 * Switches the toolkit panel on tab selection: it hides the previous position's fragment, shows or
 * adds the new one in the toolkit container, tracks the tab and records the position.
 */
package art.pixai.pixai.ui.main.generate

import com.google.android.material.tabs.TabLayout

import io.zalvovio.lib_tracker.TrackerService

class TabSelectionListener(
    private val adapter: GenerateDetailTabAdapter,
    private val host: GenerateFragmentV2
) : TabLayout.OnTabSelectedListener {

    /**
     * Null until the first selection, so the first switch hides nothing.
     */
    var prevIndex: Int? = null

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) {
            return
        }
        val f = adapter.createFragment(tab.position)
        val pref = prevIndex?.let { adapter.createFragment(it) }
        host.childFragmentManager.beginTransaction().apply {
            pref?.let { hide(it) }
            if (f.isAdded) {
                show(f)
            } else {
                add(host.binding.generateToolkitsContainer.id, f)
            }
        }.commit()
        // Positions 0 to 3 track model, lora, control and parameter; others track an empty name.
        TrackerService.track(
            eventName = "panel_tab_click",
            extras = mapOf(
                "tab" to when (tab.position) {
                    0 -> "model"
                    1 -> "lora"
                    2 -> "control"
                    3 -> "parameter"
                    else -> ""
                }
            )
        )
        prevIndex = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
