/*
 * Binds to a service through the Context.bindService overload that takes an Executor, on which the
 * connection callbacks run. It returns the result of that bind call, with the argument order
 * rearranged to match the overload.
 */
package service.bind;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class ServiceBinder {

    public static boolean bindServiceCompat(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        return context.bindService(intent, flags, executor, serviceConnection);
    }
}
