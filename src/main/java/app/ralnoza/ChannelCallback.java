/*
 * Handles the invitation goods response for RalnoZaDialog. It raises each item's bonus coins from
 * the best channel ratios, sorts the items by coin amount and installs them in the sheet's list
 * with a click handler. The ratios come from the channel info shared through CallCardManager, and
 * without it the items keep their server bonuses. On an error no adapter is set.
 */
package app.ralnoza;

import android.util.Log;

import callcard.CallCardManager;
import app.common.ResponseHandler;

import com.blankj.utilcode.util.LogUtils;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ChannelCallback extends ResponseHandler {

  public final RalnoZaDialog sheet;

  public ChannelCallback(RalnoZaDialog sheet) {
    this.sheet = sheet;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public final void onSuccess(Object obj) {
    final RespBody body = (RespBody) obj;
    if (body.getCode() == 0 && body.getData() != null) {

      // The list is changed and sorted in place. GoodsClickListener later reads this same list
      // from the body, so click positions follow the displayed order.
      List goodsInfoList = (List) body.getData();

      final CallCardManager manager = CallCardManager.getInstance();
      final CommonBean.ChannelInfo channelInfo = manager.channelInfo;
      if (channelInfo != null) {
        Collection channelList = channelInfo.getChannelList();
        if (channelList != null && channelList.size() != 0) {
          // Both maxima start at 0, so when no channel has a positive ratio every computed bonus
          // is 0.
          int maxRatio = 0;
          int maxPromotionRatio = 0;
          Iterator channelIterator = channelInfo.getChannelList().iterator();

          while (channelIterator.hasNext()) {
            CommonBean.Channel channel = (CommonBean.Channel) channelIterator.next();
            int ratio = channel.getPresentCoinRatio();
            int promotionRatio = channel.getPromotionPresentCoinRatio();
            if (ratio > maxRatio) {
              maxRatio = ratio;
            }

            if (promotionRatio > maxPromotionRatio) {
              maxPromotionRatio = promotionRatio;
            }
          }

          // Raise each item's extra coins to its coins times the highest channel ratio, in percent
          Iterator goodsIterator = goodsInfoList.iterator();

          while (goodsIterator.hasNext()) {
            CommonBean.IyhStoreGoodsInfo eachExchange = (CommonBean.IyhStoreGoodsInfo) goodsIterator.next();

            int realRatio = 0;
            try {
              if (Boolean.TRUE.equals(eachExchange.isPromotion())) {
                // Example: 500 exchange coins with a best promotion ratio of 20 give 500 * 20 /
                // 100 = 100 extra coins. Integer division drops any fraction.
                realRatio = Integer.parseInt(eachExchange.getExchangeCoin()) * maxPromotionRatio / 100;
              } else {
                realRatio = Integer.parseInt(eachExchange.getExchangeCoin()) * maxRatio / 100;
              }
            } catch (Exception e) {
              // A non-numeric coin string is logged and leaves the ratio at 0. The item then keeps
              // its existing bonus, or gets 0 if it had none.
              LogUtils.e(Log.getStackTraceString(e));
            }


            // A bonus is only ever raised, never lowered here, and a missing bonus is replaced
            // even by 0.
            if (eachExchange.getExtraCoin() == null || realRatio > eachExchange.getExtraCoin()) {
              eachExchange.setExtraCoin(realRatio);
            }
          }
        }
      }

      // 普通金币金额从小到大排序
      Collections.sort(goodsInfoList, new CoinComparator(this));

      final RalnoZaAdapter adapter = new RalnoZaAdapter(sheet.getContext(), goodsInfoList);
      this.sheet.recyclerView.setAdapter(adapter);
      adapter.itemClickCallback = new GoodsClickListener(body);
    }

  }

  @Override
  public final void onError(Throwable e) {

  }

}
