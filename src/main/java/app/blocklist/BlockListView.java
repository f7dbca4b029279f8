/*
 * View contract with the two row actions that BlockListHolder dispatches to.
 */
package app.blocklist;

import app.url.BaseView2;

import com.ov.network.biz.entity.CommonBean2;

public interface BlockListView extends BaseView2 {

  void confirmUnblock(CommonBean2.BlockListBean result);

  void openProfile(CommonBean2.BlockListBean result);
}
