/*
 * Consumes the user-info reply for one call-log row. On code 0 with data, it caches the user's
 * avatar thumbnail URL in the adapter's avatarUrls, keyed by user id, and redraws that row. Failed
 * or empty replies are ignored without notice.
 */
package app.home.callbacks;

import com.ov.network.biz.entity.CommonBean;

import com.ov.network.biz.entity.CommonBean.UserInfo;
import com.ov.network.biz.entity.RespBody;

import io.reactivex.functions.Consumer;

/**
 * 布局适配器 业务逻辑 小图修改
 */
public final class AvatarUpdateCallback implements Consumer {
    public final CallLogAdapter.CallLogViewHolder holder;

    public final int position;

    public AvatarUpdateCallback(CallLogAdapter.CallLogViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        RespBody body = (RespBody) obj;
        if (body != null && body.getCode() == 0 && body.getData() != null) {
            // 缓存用户头像小图并刷新对应条目
            CallLogAdapter adapter = holder.getAdapter();
            adapter.avatarUrls.put(((CommonBean.UserInfo) body.getData()).getUserId(),
                    ((CommonBean.UserInfo) body.getData()).getAvatarThumbUrl());
            // Only the row at the position captured at creation is rebound, and it can read the
            // URL cached just above.
            adapter.notifyItemChanged(position);
        }
    }
}
