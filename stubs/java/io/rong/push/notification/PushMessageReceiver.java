/*
 * Stands in for RongCloud Push's io.rong.push.notification.PushMessageReceiver (RongCloud IM is not served
 * by any registry here): the app's receiver of pushes (declared in the manifest; the IM client sends each
 * push to it by class name). When onNotificationMessageArrived leaves a push unhandled (false) a plain
 * notification is shown; tapping it comes back here as a click, and an unhandled click opens the app.
 */
package io.rong.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    /** The tag of the notifications shown here; the id is the target's hash. */
    public static final String NOTIFICATION_TAG = "io.rong.push";
    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_PUSH_TYPE = "pushType";
    private static final String CHANNEL = "rc_notification_id";

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    /** Puts a push into a broadcast intent for this receiver. */
    public static void putMessage(Intent intent, String pushContent, String pushData, String pushFlag, String targetId) {
        intent.putExtra(EXTRA_MESSAGE, new PushNotificationMessage(pushContent, pushData, pushFlag, targetId));
        intent.putExtra(EXTRA_PUSH_TYPE, PushType.RONG.name());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = intent.getParcelableExtra(EXTRA_MESSAGE);
        if (message == null) {
            return;
        }
        PushType type = PushType.RONG;
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            if (!onNotificationMessageArrived(context, type, message)) {
                showDefault(context, message);
            }
        } else if (ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
            if (!onNotificationMessageClicked(context, type, message)) {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launch);
                }
            }
        }
    }

    private void showDefault(Context context, PushNotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Intent click = new Intent(ACTION_MESSAGE_CLICKED).setClass(context, getClass());
        click.putExtra(EXTRA_MESSAGE, message);
        click.putExtra(EXTRA_PUSH_TYPE, PushType.RONG.name());
        int id = String.valueOf(message.getTargetId()).hashCode();
        PendingIntent pending = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message.getPushContent())
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_action_chat)
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_TAG, id, builder.build());
    }
}
