/*
 * Stands in for RongCloud IMLib's io.rong.common.ParcelUtils (RongCloud IM is not served by any registry
 * here): writes and reads nullable values of message contents to and from a Parcel.
 */
package io.rong.common;

import android.os.Parcel;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** Writes a presence flag, then the string when there is one. */
    public static void writeToParcel(Parcel out, String value) {
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(value);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }
}
