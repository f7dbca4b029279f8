/*
 * Runnable whose id selects the action; id 0 shows a success toast using the app-wide context and
 * the localized report_success text.
 */
package app.ui.report;

import com.miritix.base.App;

import app.loader.ResourceManager;
import app.ui.ToastUtils2;

public final class DelayedTask implements Runnable {

    public final int taskId;

    @Override
    public final void run() {

        // Any id other than 0 does nothing.
        switch (taskId) {

            case 0: {

                ToastUtils2.showSuccessToast(App.instance, ResourceManager.INSTANCE.getString("report_success"));

                return;

            }

        }

    }

    public DelayedTask(int taskId) {

        this.taskId = taskId;

    }

}
