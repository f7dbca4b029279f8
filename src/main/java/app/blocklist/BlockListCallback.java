/*
 * Receives either a failure signal or the list of block-list entries.
 */
package app.blocklist;

import com.ov.network.biz.entity.CommonBean2;

import java.util.List;

public interface BlockListCallback {

  void onFailure();

  void onSuccess(List<CommonBean2.BlockListBean> result);
}
