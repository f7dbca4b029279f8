package app.newsubs

import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity
import com.blankj.utilcode.util.SizeUtils

/**
 * Sizes the pager to the measured height of the page at the given position.
 */
internal class ListHeightUpdater(val target: NewSubsActivity, val p: Int) : Runnable {
    override fun run() {
        val activity: NewSubsActivity = target
        val position = p

        // `position` must be a valid index into `fragments`, and that fragment's binding must
        // already exist.
        val fragment: NewSubsFragment = activity.fragments[position] as NewSubsFragment
        val layoutParams = activity.binding.pager.layoutParams
        // measureView returns {width, height}, so index 1 is the height.
        layoutParams.height = SizeUtils.measureView(fragment.binding.root)[1]
        activity.binding.pager.layoutParams = layoutParams

    }
}
