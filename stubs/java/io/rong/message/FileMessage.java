/*
 * Stands in for RongCloud IMLib's io.rong.message.FileMessage (RongCloud IM is not served by any registry here):
 * a file message (its name, size and address), kept as the JSON it was sent as, under RC:FileMsg.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class FileMessage extends JsonContent {
    public FileMessage(byte[] data) {
        super(data);
    }

    public FileMessage(Parcel in) {
        super(in);
    }

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel source) {
            return new FileMessage(source);
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
