/*
 * Adapts TabLayout's three-method listener to optional lambdas, each a no-op by default, so
 * callers supply only the events they need.
 */
package art.pixai.pixai.kits

import com.google.android.material.tabs.TabLayout

class OnTabSelectCallback(
    private val onTabSelectCallback: (TabLayout.Tab) -> Unit = {},
    private val onTabReselectedCallback: (TabLayout.Tab) -> Unit = {},
    private val onTabUnselectedCallback: (TabLayout.Tab) -> Unit = {},
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is dropped, so each lambda always receives a non-null Tab.
        tab?.let { onTabSelectCallback(it) }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.let { onTabReselectedCallback(it) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let { onTabUnselectedCallback(it) }
    }

}
