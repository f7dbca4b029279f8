/*
 * Gson-mapped record of one call: who the call was with, the call's type, duration and time, and
 * an integer match flag.
 */
package data.calllog;

import com.google.gson.annotations.SerializedName;

public final class CallLogEntity {

    /**
     * Gson reads and writes this field under the JSON key "id", not "callLogId".
     */
    @SerializedName(value = "id")
    public int callLogId;

    public String userId;

    public String userName;

    public int gender;

    public String callType;

    public long callDuration;

    public long callTime;

    public int match;

    @Override
    public String toString() {
        // The output labels `match` as isMatch and prints a fixed callCount of 0, because the
        // class holds no count field.
        return "CallLogEntity{" +
                "id=" + callLogId +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", gender=" + gender +
                ", callType='" + callType + '\'' +
                ", callDuration=" + callDuration +
                ", callTime=" + callTime +
                ", isMatch=" + match +
                ", callCount=" + 0 +
                '}';
    }
}
