/*
 * Stands in for RongCloud IMLib's io.rong.message.CommandMessage (RongCloud IM is not served by any
 * registry here): a command to the other side's app, {"name", "data"} JSON under RC:CmdMsg; it is
 * neither stored nor counted.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:CmdMsg", flag = MessageTag.NONE)
public class CommandMessage extends MessageContent {
    private String name;
    private String data;

    public CommandMessage() {
    }

    public CommandMessage(byte[] bytes) {
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            name = json.optString("name", null);
            data = json.optString("data", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CommandMessage(Parcel in) {
        name = ParcelUtils.readFromParcel(in);
        data = ParcelUtils.readFromParcel(in);
    }

    public static CommandMessage obtain(String name, String data) {
        CommandMessage message = new CommandMessage();
        message.name = name;
        message.data = data;
        return message;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, data);
    }

    public static final Creator<CommandMessage> CREATOR = new Creator<CommandMessage>() {
        @Override
        public CommandMessage createFromParcel(Parcel source) {
            return new CommandMessage(source);
        }

        @Override
        public CommandMessage[] newArray(int size) {
            return new CommandMessage[size];
        }
    };
}
