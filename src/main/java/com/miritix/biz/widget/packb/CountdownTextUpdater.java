/*
 * Posted by CountdownTask, so the text it formatted on the timer thread is written into the view's
 * time-left label on the UI thread.
 */
package com.miritix.biz.widget.packb;

public final class CountdownTextUpdater implements Runnable {
    // 定时任务
    public final CountdownTask task;

    // 剩余时间文本
    public final String text;


    public CountdownTextUpdater(CountdownTask task, String text) {
        this.task = task;
        this.text = text;
    }

    @Override
    public final void run() {
        task.view.timeLeftText.setText(text);
    }

}
