/*
 * Part of the stand-in for RongCloud IMLib's media messages (io.rong.message; RongCloud IM is not served by
 * any registry here): a content that keeps its JSON payload (addresses, sizes, durations) as received.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

abstract class JsonContent extends MessageContent {
    final JSONObject json;

    JsonContent(byte[] data) {
        JSONObject parsed;
        try {
            parsed = new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            parsed = new JSONObject();
        }
        json = parsed;
        if (json.has("extra")) {
            setExtra(json.optString("extra"));
        }
    }

    JsonContent(Parcel in) {
        this(in.createByteArray());
    }

    @Override
    public byte[] encode() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
