/*
 * One wrapper serves two roles, picked by which method is called. reload runs the target as a
 * Runnable, while onRefresh treats it as a CallLogMatchFgm and forwards the pull-to-refresh
 * layout. Each path casts, so a target of the other kind throws ClassCastException.
 */
package app.home.callbacks;

import com.miritix.biz.business.home.message.calllog.CallLogMatchFgm;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 刷新回调与任务回调共用的封装，目标对象按调用方式转换
 */
public final class CallLogRefreshWrapper implements OnRefreshListener {
    public final Object delegate;

    public CallLogRefreshWrapper(Object target) {
        this.delegate = target;
    }

    public final void reload() {
        ((Runnable) delegate).run();
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        CallLogMatchFgm.refreshFromLayout((CallLogMatchFgm) delegate, (SmartRefreshLayout) layout);
    }
}
