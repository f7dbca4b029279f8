/*
 * Stands in for RongCloud Push's io.rong.push.notification.PushNotificationMessage (RongCloud IM is not
 * served by any registry here): one push: the text to show, the app's data, its flag and the target user.
 */
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only the push text, data, flag and target id; the library's PushNotificationMessage also
 * holds more, such as the push title, the sender and the conversation type, which this stub lacks.
 */
public class PushNotificationMessage implements Parcelable {
    private final String pushContent;
    private final String pushData;
    private final String pushFlag;
    private final String targetId;

    public PushNotificationMessage(String pushContent, String pushData, String pushFlag, String targetId) {
        this.pushContent = pushContent;
        this.pushData = pushData;
        this.pushFlag = pushFlag;
        this.targetId = targetId;
    }

    protected PushNotificationMessage(Parcel in) {
        pushContent = in.readString();
        pushData = in.readString();
        pushFlag = in.readString();
        targetId = in.readString();
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    public String getPushFlag() {
        return pushFlag;
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushContent);
        dest.writeString(pushData);
        dest.writeString(pushFlag);
        dest.writeString(targetId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel source) {
            return new PushNotificationMessage(source);
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
