/*
 * Stands in for RongCloud IMLib's io.rong.message.ImageMessage (RongCloud IM is not served by any registry here):
 * an image message (its remote address under imageUri), kept as the JSON it was sent as, under RC:ImgMsg.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends JsonContent {
    public ImageMessage(byte[] data) {
        super(data);
    }

    public ImageMessage(Parcel in) {
        super(in);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
