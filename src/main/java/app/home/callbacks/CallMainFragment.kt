/*
 * Shows call logs as a two-page tabbed pager. Title index 0 ("str_all") goes with CallLogFgm, and
 * index 1 ("str_match2") goes with CallLogMatchFgm. Both lists go to TitledPagerAdapter on the
 * child fragment manager, and the tab strip is then linked to the pager.
 */
package app.home.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import app.dialog.BindingFragment
import app.loader.ResourceManager
import pager.TitledPagerAdapter
import com.miritix.biz.business.home.message.calllog.CallLogFgm
import com.miritix.biz.business.home.message.calllog.CallLogMatchFgm
import com.ixrorex.chat.databinding.FragmentCallMainLayoutBinding

class CallMainFragment :
  BindingFragment<FragmentCallMainLayoutBinding>({ FragmentCallMainLayoutBinding.inflate(it) }) {
  public override fun initView(view: View) {
    val titles: ArrayList<String> = ArrayList<String>()
    val resManager: ResourceManager = ResourceManager
    titles.add(resManager.getString("str_all"))
    titles.add(resManager.getString("str_match2"))
    // Pages are paired with titles by index, so both lists must be added in the same order.
    val fragments: ArrayList<Fragment> = ArrayList<Fragment>()
    fragments.add(CallLogFgm())
    fragments.add(CallLogMatchFgm())
    val adapter: TitledPagerAdapter =
        TitledPagerAdapter(getChildFragmentManager(), fragments, titles)
    binding.vp.setAdapter(adapter)
    // Runs after setAdapter so the tab strip is linked to a pager that already has its pages.
    binding.titleTab.setupWithViewPager(binding.vp)
  }
}
