package app.home.callbacks;

import com.miritix.biz.business.home.message.calllog.CallLogMatchFgm;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.task.TaskRunner;
import lb.f_2;

/**
 * 刷新回调与任务回调共用的封装，目标对象按调用方式转换
 */
public final class CallLogRefreshWrapper implements f_2 {
    public final Object delegate;

    public CallLogRefreshWrapper(Object target) {
        this.delegate = target;
    }

    public final void reload() {
        ((TaskRunner) delegate).run();
    }

    @Override
    public final void c(SmartRefreshLayout layout) {
        CallLogMatchFgm.refreshFromLayout((CallLogMatchFgm) delegate, layout);
    }
}
