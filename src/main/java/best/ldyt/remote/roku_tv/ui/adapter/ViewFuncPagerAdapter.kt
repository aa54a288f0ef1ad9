/*
 * Supplies the two pages of a ViewPager2 hosted by the given fragment. Position 0 creates
 * PageRemoteDialsFragment and every other position creates PageTouchPadFragment, each as a new
 * instance when FragmentStateAdapter asks for it.
 */
package best.ldyt.remote.roku_tv.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import best.ldyt.remote.roku_tv.ui.fragment.controller.page.PageRemoteDialsFragment
import best.ldyt.remote.roku_tv.ui.fragment.controller.page.PageTouchPadFragment

class ViewFuncPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            PageRemoteDialsFragment()
        } else {
            PageTouchPadFragment()
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
