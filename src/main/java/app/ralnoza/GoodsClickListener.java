/*
 * Opens the purchase screen on the top activity for the clicked goods item, with the tag
 * "recharge_link".
 */
package app.ralnoza;

import com.miritix.base.App;
import com.miritix.biz.business.pay.purchase.tpp.mvp.IyhTppAty;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import app.recycler.OnItemClickCallback;

import java.util.List;

public final class GoodsClickListener implements OnItemClickCallback {

    public final RespBody body;

    public GoodsClickListener(RespBody body) {
        this.body = body;
    }

    @Override
    public final void onItemClick(int id) {
        // The id indexes the response's data list, which ChannelCallback sorted in place, so the
        // id must be the item's position in displayed order.
        IyhTppAty.start(App.getTopActivity(), (CommonBean.IyhStoreGoodsInfo)((List)this.body.getData()).get(id), "recharge_link");
    }
}
