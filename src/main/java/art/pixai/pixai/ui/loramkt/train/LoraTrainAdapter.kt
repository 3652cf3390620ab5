/*
 * Feeds a ViewPager2 with two pages: the image-selection page at position 0, which receives the
 * stored callback, and the settings page at position 1. Each constructor only picks the host, a
 * fragment or an activity, and stores the callback, which is a no-op by default.
 */
package art.pixai.pixai.ui.loramkt.train

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class LoraTrainAdapter : FragmentStateAdapter {

    private var onShowTaskChooseList: () -> Unit = {}

    constructor(fragment: Fragment, onShowTaskChooseList: () -> Unit = {}) : super(fragment) {
        this.onShowTaskChooseList = onShowTaskChooseList
    }

    constructor(activity: FragmentActivity, onShowTaskChooseList: () -> Unit = {}) : super(activity) {
        this.onShowTaskChooseList = onShowTaskChooseList
    }

    override fun getItemCount() = 2

    /**
     * Any position other than 1 falls back to the image page, so with a count of 2 the else branch
     * never runs.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> LoraTrainSelectImageFragment.newInstance(onShowTaskChooseList)

        1 -> LoraTrainSettingFragment.newInstance()

        else -> LoraTrainSelectImageFragment.newInstance(onShowTaskChooseList)
    }
}
