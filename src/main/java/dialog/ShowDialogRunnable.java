package dialog;

import android.content.Context;

public final class ShowDialogRunnable implements Runnable {
    public final RoomView helper;
    public final Context context;
    public ShowDialogRunnable(Context context) {
        // Binds to the RoomView singleton at construction; run() shows it on the given context.
        helper = RoomView.InstanceHolder.INSTANCE;
        this.context = context;
    }

    @Override
    public void run() {
        helper.show(context);
    }
}
