/*
 * Ignores cancel and, for any chosen reason, schedules DelayedTask 0 one second later to show the
 * report success toast; the reason text itself is not used.
 */
package app.ui.report;

import java.util.concurrent.TimeUnit;

import app.thread.ThreadPool;

public final class ReportListener implements ReportDialog.Listener {

    @Override
    public final void onCancel() {}

    @Override
    public final void onReport(String str) {

        ThreadPool.getInstance().schedule(new DelayedTask(0), 1000L, TimeUnit.MILLISECONDS);

    }

}
