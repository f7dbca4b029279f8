/*
 * Defines a Rong IM message type with the same three string fields and JSON wire form as the other
 * message classes, tagged with flag NONE. encode converts each [/uHEX] marker in content to its
 * character, then writes the non-empty fields as UTF-8 JSON. The byte[] constructor maps the keys
 * back to fields without turning characters back into markers. Parcel writing and reading share
 * one fixed field order.
 */
package com.miritix.biz.manager.rong.message;

import android.os.Parcel;
import android.text.TextUtils;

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

import androidx.annotation.Keep;

/**
 * flag 为0的定义，不存储不统计
 */
@MessageTag(value = NoneFlagMsg.MESSAGE_TAG_VALUE, flag = MessageTag.NONE)
@Keep
public class NoneFlagMsg extends MessageContent {

    /**
     * The annotation reads this constant, so changing it changes the registered message type name.
     */
    public static final String MESSAGE_TAG_VALUE = "LC:NoneFlagMsg";
    private static final String TAG = "NoneFlagMsg";

    private String content;
    private String contentType;
    private String extra;

    @Override
    public String toString() {
        return "HyperLinkMessage{" +
                "content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    public NoneFlagMsg() {
    }

    public NoneFlagMsg(String content) {
        setContent(content);
    }

    /**
     * Missing keys leave fields null; malformed JSON is caught here, leaving every field null.
     */
    public NoneFlagMsg(byte[] data) {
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

    private String getEmotion(String content) {
        // Matches markers such as [/u41] and captures the hex digits.
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = pattern.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String code = matcher.group(1);
            // Defaults to the marker's own text, which is kept whenever the conversion below
            // throws.
            String replacement = matcher.group();
            try {
                int c = 0;
                if (code != null) {
                    c = Integer.parseInt(code, 16);
                }
                // Character.toChars throws IllegalArgumentException for values outside the code
                // point range, and the NumberFormatException from parseInt is a subclass of it, so
                // one catch covers both: [/u110000] and [/uFFFFFFFFF] stay as written, while
                // [/u41] becomes A.
                replacement = String.valueOf(Character.toChars(c));
            } catch (IllegalArgumentException e) {
                // not a valid code point; keep the original text
            }
            // quoteReplacement stops a dollar sign or backslash in the replacement from being read
            // as a group reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        // Copies the text after the last marker; content with no marker comes back unchanged.
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static NoneFlagMsg obtain(String content, String contentType, String mentionedUserType, String mentionedUserId, String extra) {
        NoneFlagMsg message = new NoneFlagMsg();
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
            // Empty or null fields are omitted, so a decoded copy holds null for them.
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getEmotion(getContent()));
            }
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

    /**
     * Reads the three fields in the order writeToParcel wrote them.
     */
    public NoneFlagMsg(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setContentType(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    public static final Creator<NoneFlagMsg> CREATOR = new Creator<NoneFlagMsg>() {

        @Override
        public NoneFlagMsg createFromParcel(Parcel in) {
            return new NoneFlagMsg(in);
        }

        @Override
        public NoneFlagMsg[] newArray(int size) {
            return new NoneFlagMsg[size];
        }
    };
}
