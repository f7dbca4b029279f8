/*
 * Handles arrived and clicked push messages from the io.rong push SDK. Each event is first logged
 * with the recordId found in the message's pushData. An arrived message whose push flag is "true"
 * goes to dispatchPush, which shows a local notification that depends on contentType. A click on
 * such a message opens the launcher activity. The boolean each callback returns tells the SDK
 * whether the app handled the message itself.
 */
package com.miritix.biz.business.home.message.impush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import app.net.EventType;
import app.net.KeepAliveStrategy;

import com.miritix.biz.business.launcher.IyhLauncherAty;
import com.ov.base.log.ImPushEvent;

import androidx.core.app.NotificationCompat;

import com.ixrorex.chat.R;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import app.push.notification.NotificationImageTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ImPushMessageReceiver extends PushMessageReceiver {
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        try {
            // Logging happens before the flag check, so each arrival that carries a recordId is
            // recorded even when nothing is shown. recordId is "" when it is absent.
            String recordId = reportPushEvent("arrive", pushNotificationMessage);
            if (pushNotificationMessage != null && "true".equals(pushNotificationMessage.getPushFlag())) {
                dispatchPush(context, pushNotificationMessage, recordId);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public final boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        try {
            reportPushEvent("click", pushNotificationMessage);
            if (pushNotificationMessage != null && "true".equals(pushNotificationMessage.getPushFlag())) {
                // NEW_TASK is needed because the receiver's context is not an activity. Unlike the
                // notification's intent, this one carries no extras.
                Intent intent = new Intent(context, IyhLauncherAty.class);
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public final void dispatchPush(Context context, PushNotificationMessage pushMsg, String recordId) {
        try {
            JSONObject pushDataObj = null;
            String contentType = null;
            // getString throws when contentType is missing; the catch below swallows it and no
            // notification appears.
            if (!TextUtils.isEmpty(pushMsg.getPushData())) {
                pushDataObj = new JSONObject(pushMsg.getPushData());
                contentType = pushDataObj.getString("contentType");
            }
            if (!TextUtils.isEmpty(contentType)) {
                switch (contentType) {
                    case "online_push":
                        final JSONObject finalPushObj = pushDataObj;
                        // Both openWay and mediaUrl must be present, or the thrown JSONException
                        // cancels the notification. With a URL, the same arguments go to
                        // NotificationImageTask on a new thread instead of a direct call.
                        int openWay = finalPushObj.getInt("openWay");
                        String mediaUrl = finalPushObj.getString("mediaUrl");
                        if (!TextUtils.isEmpty(mediaUrl)) {
                            new Thread(new NotificationImageTask(this, context, mediaUrl, pushMsg, openWay, recordId)).start();
                        } else {
                            showNotification(context, pushMsg, null, openWay, recordId);
                        }
                        break;
                    case "special_offer":
                        // 999 keeps jumpType off the intent. Any other contentType shows nothing.
                        showNotification(context, pushMsg, null, 999, recordId);
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static, so it can be called without a receiver instance. Request code 0 with
     * FLAG_UPDATE_CURRENT means every notification shares one PendingIntent, whose extras are
     * replaced by the newest push. Notification id 1 makes each new notification replace the one
     * before it.
     */
    public static void showNotification(Context context, PushNotificationMessage pushMsg, Bitmap bitmap, int openWay, String recordId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;

        Intent intent = new Intent(context, IyhLauncherAty.class);
        // 999 表示不携带跳转类型
        if (openWay != 999) {
            intent.putExtra("jumpType", openWay);
        }
        if (!TextUtils.isEmpty(recordId)) {
            intent.putExtra("recordId", recordId);
        }
        intent.putExtra("targetId", pushMsg.getTargetId());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String id = "channel_01";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "im_push";
            // 2 is NotificationManager.IMPORTANCE_LOW. Creating a channel that already exists with
            // this id does not change its importance.
            int importance = 2;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            manager.createNotificationChannel(mChannel);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, id);
            // 设置通知栏标题
            mBuilder.setContentTitle(context.getString(R.string.app_name));
            mBuilder.setContentText(pushMsg.getPushContent());

            mBuilder.setSmallIcon(com.ixrorex.chat.R.drawable.iyh_ic_launcher_iyhh);
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            // setDefaults replaces the earlier flags instead of adding to them, so only the sound
            // default remains set.
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            mBuilder.setAutoCancel(true);

            mBuilder.setContentIntent(pendingIntent);
            if (bitmap != null) {
                mBuilder.setLargeIcon(bitmap);
            }
            // 创建通知并显示
            notification = mBuilder.build();
            manager.notify(1, notification);
        } else {
            // The chained second setDefaults replaces the first, leaving vibrate, lights and
            // sound.
            Notification.Builder mBuilder = new Notification.Builder(context);
            mBuilder.setContentTitle(context.getString(R.string.app_name))
                    .setContentText(pushMsg.getPushContent())
                    .setSmallIcon(com.ixrorex.chat.R.drawable.iyh_ic_launcher_iyhh)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                    .setAutoCancel(true);
            mBuilder.setContentIntent(pendingIntent);
            if (bitmap != null) {
                mBuilder.setLargeIcon(bitmap);
            }
            notification = mBuilder.build();
            manager.notify(1, notification);
        }
    }

    /**
     * Returns "" when pushData is missing, is malformed JSON or lacks recordId, and nothing is
     * logged in that case. A "true" push flag is tagged "offline" and any other flag
     * "online_background".
     */
    public static String reportPushEvent(String action, PushNotificationMessage message) {
        String recordId = "";
        if (message != null) {
            if (!TextUtils.isEmpty(message.getPushData())) {
                try {
                    JSONObject pushO = new JSONObject(message.getPushData());
                    recordId = pushO.getString("recordId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(recordId)) {
                if ("true".equals(message.getPushFlag())) {
                    KeepAliveStrategy.log(EventType.IMPushEvent, new ImPushEvent(action, recordId, message.getTargetId(), "offline"));
                } else {
                    KeepAliveStrategy.log(EventType.IMPushEvent, new ImPushEvent(action, recordId, message.getTargetId(), "online_background"));
                }
            }
        }
        return recordId;
    }
}
