package app.ui.report;

import com.miritix.base.App;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.ml.ModelManager;

import app.loader.ResourceManager;
import app.ui.ToastUtils2;

public final class DelayedTask implements Runnable {

    public final int taskId;

    @Override
    public final void run() {

        // Any id other than 0 or 1, negatives included, runs the default branch.
        switch (taskId) {

            case 0: {

                // Uses the application instance because this runs after the report dialog has been
                // dismissed.
                ToastUtils2.showSuccessToast(App.instance, ResourceManager.instance.getString("report_success"));

                return;

            }

            case 1: {

                AppEventQueue.a();

                return;

            }

            default: {

                ModelManager.a();

                return;

            }

        }

    }

    public DelayedTask(int taskId) {

        this.taskId = taskId;

    }

}
