/*
 * Comparator that ChannelCallback uses to sort goods by the integer value of their exchange-coin
 * strings.
 */
package app.ralnoza;

import com.ov.network.biz.entity.CommonBean;

import java.util.Comparator;

/**
 * Orders goods by their exchange coins, ascending.
 */
public final class CoinComparator implements Comparator {

    public final ChannelCallback owner;

    public CoinComparator(ChannelCallback owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        CommonBean.IyhStoreGoodsInfo entry1 = (CommonBean.IyhStoreGoodsInfo) o1;
        CommonBean.IyhStoreGoodsInfo entry2 = (CommonBean.IyhStoreGoodsInfo) o2;
        // The difference of the parsed values gives the sign. A non-numeric string throws
        // NumberFormatException out of the sort.
        return (Integer.parseInt(entry1.getExchangeCoin()) - (Integer.parseInt(entry2.getExchangeCoin())));
    }
}
