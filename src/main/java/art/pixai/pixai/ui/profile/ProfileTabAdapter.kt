/*
 * Builds the profile pages for a ViewPager2. Positions 0–2 (two artwork lists, then uploaded LoRA
 * models) are shown for every user. Positions 3–5 (generation tasks, bookmarked models, credits)
 * exist only while isMe is true. setupUser changes that flag after the adapter is created.
 */
package art.pixai.pixai.ui.profile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import art.pixai.pixai.ui.loramkt.list.UploadLoraModelListFragment
import art.pixai.pixai.ui.main.profile.ProfileCreditFragment
import art.pixai.pixai.ui.tasks.GenerationTasksFragment

class ProfileTabAdapter(fragment: Fragment, private var isMe: Boolean = false) :
    FragmentStateAdapter(fragment) {
    /**
     * With a count of 3, the pager never requests positions 3–5, so other users never see those
     * pages.
     */
    override fun getItemCount() = if (isMe) 6 else 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ArtworkListFragment.getNewInstance(true)
            1 -> ArtworkListFragment.getNewInstance(false)
            2 -> UploadLoraModelListFragment.getNewInstance()
            3 -> GenerationTasksFragment.newInstance
            4 -> ProfileBookmarkModelFragment.newInstance
            5 -> ProfileCreditFragment.getNewInstance()
            else -> ArtworkListFragment.getNewInstance()
        }
    }

    fun setupUser(isMe: Boolean) {
        this.isMe = isMe
        // The count goes between 3 and 6 with isMe, so every page is looked up again.
        notifyDataSetChanged()
    }
}
