/*
 * Gives ViewPager2 pages from a fragment list passed in at construction. Position maps straight to
 * the list index, so the page count is always the list size.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 以固定的fragment列表为数据源的ViewPager2适配器
 */
internal class FragmentListAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    fragments: ArrayList<Fragment>,
) : FragmentStateAdapter(fm, lifecycle) {
    val fragments: List<Fragment>

    init {
        this.fragments = fragments
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
