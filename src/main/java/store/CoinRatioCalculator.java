/*
 * Works out the bonus coin percentage for a store item on a payment channel. It takes the larger
 * of the calculator's own present-coin ratio and the channel's normal or promotion ratio. For
 * every channel except "GP", the goods' third-party percentage can raise it further.
 */
package store;

import com.ov.network.biz.entity.CommonBean;

import android.text.TextUtils;

import com.ov.network.biz.entity.CommonBean.Channel;
import com.ov.network.biz.entity.CommonBean.IyhStoreGoodsInfo;

public final class CoinRatioCalculator {
    public int bonusCoin;
    public CommonBean.IyhStoreGoodsInfo goodsInfo;
    public int coinRatio;
    public String name;
    public float rate;
    public int presentCoin;
    public String extraA = "";
    public boolean flagged;
    public boolean thirdPartyEnabled;
    public String channelCode;
    public String currency;
    public String extraB = "";
    /**
     * Selects the channel's promotion ratio instead of its normal present-coin ratio.
     */
    public boolean usePromotion;

    public final int getBonusPercent(CommonBean.Channel channel) {
        CommonBean.IyhStoreGoodsInfo goods = this.goodsInfo;
        int base = this.usePromotion
            ? channel.getPromotionPresentCoinRatio()
            : channel.getPresentCoinRatio();
        // Example: presentCoin 10 and a channel ratio of 20 give ratio 20.
        int ratio = Math.max(this.presentCoin, base);
        // With no goods info the third-party percentage is 0, so computed equals ratio.
        int coin = goods != null ? goods.getThirdpartyCoinPercent() : 0;
        // Continuing the example, a goods percentage of 30 gives computed 30; on "GP" the method
        // returns 20, on any other channel 30.
        int computed = Math.max(coin, ratio);

        // Google Play purchases do not get the third-party bonus
        if (TextUtils.equals("GP", channel.getPayChannel())) {
            return ratio;
        } else {
            return computed;
        }
    }
}
