/*
 * Runs on a java.util.Timer thread once per tick and lowers the view's timeLeft by one. While the
 * result is zero or more, it posts a CountdownTextUpdater with the formatted left-time text.
 * Otherwise it posts a CountdownFinisher and cancels the view's timer. Starting at 2, the first
 * two ticks show 1 and 0, and the third tick finishes.
 */
package com.miritix.biz.widget.packb;

import app.loader.ResourceManager;
import support.CountdownFinisher;

import java.util.TimerTask;

// 定时任务。
// Timer 是一个计时器对象，可以设置 Timer 来执行 Timertask
public final class CountdownTask extends TimerTask {
    // 预估时间快到控件
    public final IyhEstimateTimeUpView view;

    public CountdownTask(IyhEstimateTimeUpView est) {
        view = est;
    }

    @Override
    public final void run() {
        view.timeLeft -= 1L;
        // 表示距离过期的时间不小于0
        if (view.timeLeft >= 0L) {
            // 没过期
            ResourceManager rm = ResourceManager.INSTANCE;
            String text = String.format(rm.getString("left_time_tip"), String.valueOf(view.timeLeft));
            // 通过 View.post 在主线程更新计时文本
            view.post(
                    new CountdownTextUpdater(this, text)
            );

        } else {
            // 过期
            view.post(
                    new CountdownFinisher(this, 4)
            );
            view.timer.cancel();
        }

    }
}
