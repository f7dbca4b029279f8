package app.cache;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.miritix.base.App;
import com.miritix.biz.manager.rong.message.SingleJsonMsg;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Chat actions with another user: opening the conversation with them, and sending them the chat
 * message that shows a gift (a SingleJsonMsg of type "gift").
 */
public final class GiftSendRequester {

    /** Opens the private conversation with the user. */
    public static void startConversation(String userId, String nickname) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Activity top = App.getTopActivity();
        Context context = top != null ? top : App.instance;
        RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, userId);
    }

    /** Sends the gift message for a gift given to a user in the chat. */
    public static void send(String giftCode, String fromUserId, String fromUserName, String toUserId, String toUserName, int num) {
        if (TextUtils.isEmpty(toUserId) || TextUtils.isEmpty(giftCode)) {
            return;
        }
        JSONObject content = new JSONObject();
        try {
            content.put("giftCode", giftCode);
            content.put("fromUserId", fromUserId);
            content.put("fromUserName", fromUserName);
            content.put("toUserId", toUserId);
            content.put("toUserName", toUserName);
            content.put("num", num);
        } catch (JSONException e) {
            return;
        }
        SingleJsonMsg msg = SingleJsonMsg.obtain(content.toString(), "gift", null, null, null);
        Message message = Message.obtain(toUserId, Conversation.ConversationType.PRIVATE, msg);
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
            }

            @Override
            public void onSuccess(Message m) {
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
