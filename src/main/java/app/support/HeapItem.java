package app.support;

import android.content.Context;

import com.ov.network.biz.entity.CommonBean;

import store.UserInfoStore;

/**
 * Saves a user whose cached profile changed (tag 1, the only use: the friend flag set in MoreDialog).
 */
public final class HeapItem implements Runnable {
    public final Object owner;
    public final int tag;
    public final Context context;
    public final CommonBean.UserInfo user;

    public HeapItem(Object owner, int tag, Context context, CommonBean.UserInfo user) {
        this.owner = owner;
        this.tag = tag;
        this.context = context;
        this.user = user;
    }

    @Override
    public void run() {
        UserInfoStore.save(user);
    }
}
