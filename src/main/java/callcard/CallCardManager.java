package callcard;

import com.ov.network.biz.entity.CommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app knows of the user's paid calling: call cards, pay channels, goods, free calls, VIP
 * level and the banner picture that the recharge page shows.
 */
public final class CallCardManager {
    private static final CallCardManager INSTANCE = new CallCardManager();

    public CommonBean.ChannelInfo channelInfo;
    /** The user's call cards, null until loaded. */
    public ArrayList<CommonBean.CallCardInfo> cards;
    public List<CommonBean.IyhStoreGoodsInfo> goodsList;
    public ArrayList freeList;
    public List<String> slogans = new ArrayList<>();
    public String bannerPic;
    public CommonBean.IyhVipLevel vipLevel;

    public static CallCardManager getInstance() {
        return INSTANCE;
    }

    /** Google Play is the channel paid through the store's own purchase dialog. */
    public static boolean isCardChannel(String payChannel) {
        return "GP".equals(payChannel);
    }

    /** True once the call cards are loaded. */
    public boolean isAvailable() {
        return cards != null;
    }

    /** True when the first call card has uses left. */
    public boolean hasCallCard() {
        return cards != null && !cards.isEmpty() && cards.get(0) != null && cards.get(0).getNum() > 0;
    }

    public boolean isEnabled() {
        return hasCallCard();
    }
}
