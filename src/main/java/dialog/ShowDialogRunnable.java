package dialog;

import android.content.Context;

public final class ShowDialogRunnable implements Runnable {
    public final DialogManager helper;
    public final Context context;
    public ShowDialogRunnable(Context context) {
        // Binds to the DialogManager singleton at construction; run() shows it on the given context.
        helper = DialogManager.InstanceHolder.INSTANCE;
        this.context = context;
    }

    @Override
    public void run() {
        helper.show(context);
    }
}
