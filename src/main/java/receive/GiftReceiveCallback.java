package receive;

import com.ov.network.biz.entity.CommonBean;

/** Follows one gift being sent. */
public interface GiftReceiveCallback {
    /** The gift is on its way: show it. */
    void onGiftReceive(CommonBean.IyhGiftReceive receive, int count);

    /** The server took the gift. */
    void onReport(CommonBean.IyhGiftReceive receive, int count);
}
