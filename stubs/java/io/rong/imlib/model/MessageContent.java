/*
 * Stands in for RongCloud IMLib's io.rong.imlib.model.MessageContent (RongCloud IM is not served by any
 * registry here): the content of a message. A subclass is tagged with @MessageTag, encodes itself to
 * bytes (JSON) and has a constructor taking those bytes, by which received messages are decoded.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageContent implements Parcelable {
    private String extra;
    private boolean destruct;
    private long destructTime;

    public abstract byte[] encode();

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** Whether the message burns after reading; its text is then never shown in summaries. */
    public boolean isDestruct() {
        return destruct;
    }

    public void setDestruct(boolean destruct) {
        this.destruct = destruct;
    }

    public long getDestructTime() {
        return destructTime;
    }

    public void setDestructTime(long destructTime) {
        this.destructTime = destructTime;
    }

    /** The words a search of the stored messages matches. */
    public List<String> getSearchableWord() {
        return new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
