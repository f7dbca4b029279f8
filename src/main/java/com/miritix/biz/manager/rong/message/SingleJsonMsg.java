/*
 * Defines a Rong IM message type carrying content, contentType and extra, which the IM library
 * stores and counts as unread. encode writes each non-empty field into a UTF-8 JSON object, with
 * content exactly as set. The byte[] constructor reads the same keys back. writeToParcel and the
 * Parcel constructor copy the three fields in one fixed order.
 */
package com.miritix.biz.manager.rong.message;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.Keep;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "LC:SingleJsonMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@Keep
public class SingleJsonMsg extends MessageContent {
    private static final String TAG = "SingleJsonMsg";

    private String content;
    private String contentType;
    private String extra;

    @Override
    public String toString() {
        return "SingleJsonMessage{" +
                "content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    public SingleJsonMsg() {
    }

    public SingleJsonMsg(String content) {
        setContent(content);
    }

    /**
     * Missing keys leave fields null; malformed JSON is caught here, leaving every field null.
     */
    public SingleJsonMsg(byte[] data) {
        if (data == null)
            return;

        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("contentType")) {
                setContentType(jsonObj.optString("contentType"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Replaces each [/uHEX] marker with its Unicode character, so [/u41] becomes A; hex that fails
     * to parse, or lies above the largest code point, leaves the marker as written.
     */
    private String getEmotion(String content) {
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = pattern.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String code = matcher.group(1);
            int c = 0;
            if (code != null) {
                try {
                    c = Integer.parseInt(code, 16);
                } catch (NumberFormatException e) {
                    // Overflowing hex such as [/uFFFFFFFFF] becomes -1, which is not a valid code
                    // point, so the marker is kept.
                    c = -1;
                }
            }
            String rep = Character.isValidCodePoint(c) ? String.valueOf(Character.toChars(c)) : matcher.group();
            // quoteReplacement stops a dollar sign or backslash in the replacement from being read
            // as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static SingleJsonMsg obtain(String content, String contentType, String mentionedUserType, String mentionedUserId, String extra) {
        SingleJsonMsg message = new SingleJsonMsg();
        message.setContent(content);
        message.setContentType(contentType);
        message.setExtra(extra);
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Content is written exactly as set, so any [/uHEX] markers travel unchanged.
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
            // Empty or null fields are left out, so a decoded copy holds null for them.
            if (!TextUtils.isEmpty(getContentType())) {
                jsonObj.put("contentType", getContentType());
            }
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public List<String> getSearchableWord() {
        List<String> list = new ArrayList<>();
        // The stored content is the only searchable word.
        list.add(content);
        return list;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor below.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, contentType);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public SingleJsonMsg(Parcel in) {
        // Reads the three fields in the order writeToParcel wrote them.
        setContent(ParcelUtils.readFromParcel(in));
        setContentType(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    public static final Creator<SingleJsonMsg> CREATOR = new Creator<SingleJsonMsg>() {

        @Override
        public SingleJsonMsg createFromParcel(Parcel in) {
            return new SingleJsonMsg(in);
        }

        @Override
        public SingleJsonMsg[] newArray(int size) {
            return new SingleJsonMsg[size];
        }
    };
}
