/*
 * Kotlin callback run with a Boolean result during launch. True builds a TaskChain of five init
 * tasks and executes it; false shows a short toast asking the user to restart.
 */
package launcher.init;

import com.miritix.biz.business.launcher.IyhLauncherAty;
import com.blankj.utilcode.util.ToastUtils;

import app.login.InitGiftListTask;
import app.login.InitGuideTask;
import app.login.InitLauncherNextPageTask;
import app.login.InitRongTask;
import app.login.InitUserCacheInfoTask;

import app.task.TaskChain;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LauncherInitAction implements Function1<Boolean, Unit> {
    public final LauncherFlow flow;
    public final IyhLauncherAty activity;

    public LauncherInitAction(LauncherFlow launcherPresenter, IyhLauncherAty iyhLauncherAty) {
        this.flow = launcherPresenter;
        this.activity = iyhLauncherAty;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        LauncherFlow launcherPresenter = this.flow;
        IyhLauncherAty iyhLauncherAty = this.activity;
        // Throws if flow is null; flow is not otherwise used.
        launcherPresenter.getClass();
        // A null Boolean throws here when unboxed.
        if (bool.booleanValue()) {
            // Tasks are added in this order: InitRongTask, InitUserCacheInfoTask,
            // InitGiftListTask, InitLauncherNextPageTask (the only one given the activity), then
            // InitGuideTask.
            TaskChain taskChain = new TaskChain();
            taskChain.add(new InitRongTask());
            taskChain.add(new InitUserCacheInfoTask());
            taskChain.add(new InitGiftListTask());
            taskChain.add(new InitLauncherNextPageTask(iyhLauncherAty));
            taskChain.add(new InitGuideTask());
            taskChain.execute();
        } else {
            ToastUtils toastUtils = ToastUtils.getDefaultMaker();
            // The literal is never empty, so the restart text is the message shown.
            String message = "There is something wrong,please restart app.".length() == 0 ? "toast nothing"
                    : "There is something wrong,please restart app.";
            ToastUtils.showShort(message);
        }
        return Unit.INSTANCE;
    }

}
