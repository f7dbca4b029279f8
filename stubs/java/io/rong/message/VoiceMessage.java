/*
 * Stands in for RongCloud IMLib's io.rong.message.VoiceMessage (RongCloud IM is not served by any registry here):
 * a voice message (its audio address and duration), kept as the JSON it was sent as, under RC:VcMsg.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VoiceMessage extends JsonContent {
    public VoiceMessage(byte[] data) {
        super(data);
    }

    public VoiceMessage(Parcel in) {
        super(in);
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            return new VoiceMessage(source);
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
