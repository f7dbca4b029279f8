/*
 * Hooks the IM kit's message pipeline. Each received message is first tracked, then parsed as a
 * wrapped server command: a fresh command with code "200" and a registered handler runs on the
 * thread pool and the message is reported as intercepted. Any other message may be forwarded as
 * global text, may update the compensation state, or may log a "tpp" event, and is then passed on.
 * For outgoing text, voice, image and file messages, users who have not recharged can trigger a
 * session report. Every hook here returns false except the command path, and one insert hook
 * defers to the interface default.
 */
package app.hyperlink;

import android.text.TextUtils;
import android.util.Log;

import com.miritix.biz.manager.rong.message.SingleJsonMsg;
import com.ov.base.log.PartyTrack;

import api.UserRequests;

import app.account.AccountManager;
import app.account.OfficialUserIds;
import app.config.StrategyManager;
import app.locale.SharedPrefsHelper;
import app.net.EventType;
import app.net.KeepAliveStrategy;

import coin.CompensationState;
import command.GlobalTextTask;
import dispatcher.GlobalMessageDispatcher;
import message.GlobalMessageHandler;
import app.thread.ThreadPool;
import tracking.Tracker;

import io.rong.imkit.MessageInterceptor;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ChatMessageInterceptor implements MessageInterceptor {

    @Override
    public final boolean interceptReceivedMessage(Message message, int remaining, boolean hasPackage, boolean offline) {
        try {
            // The encoded content bytes become a String in the default charset; a failure here is
            // only printed, so tracking never stops the rest of the processing.
            String content = new String(message.getContent().encode());
            Tracker.trackMessage(content, message.getTargetId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Server commands arrive as {"data": "{code, command, commandId, timestamp, data}"}
        GlobalMessageDispatcher dispatcher = GlobalMessageDispatcher.Holder.instance;
        // The content is encoded again for the command parse; any JSON error below lands in the
        // outer catch and the message is handled as an ordinary one.
        String raw = new String(message.getContent().encode());
        boolean commandTriggered;
        try {
            String wrapped = new JSONObject(raw).optString("data");
            // An empty or missing "data" field parses as "{}", whose code is "", so the message is
            // skipped instead of throwing.
            JSONObject payload = new JSONObject(wrapped.isEmpty() ? "{}" : wrapped);
            String code = payload.optString("code");
            // Only the exact string "200" counts as a command; any other code, or none, falls
            // through to ordinary handling.
            if (!TextUtils.isEmpty(code) && code.equals("200")) {
                String command = payload.optString("command");
                String commandId = payload.optString("commandId");
                GlobalMessageHandler handler;
                if (TextUtils.isEmpty(command)) {
                    handler = null;
                } else {
                    // Handlers are looked up by command name, so an unregistered command gives
                    // null and is not triggered.
                    handler = dispatcher.handlers.get(command);
                }
                if (handler != null) {
                    boolean fresh;
                    try {
                        long timestamp = payload.optLong("timestamp", 0L);
                        long now = System.currentTimeMillis();
                        // The age is the stored clock offset plus now minus the server timestamp.
                        // With offset 0, timestamp 1,000,000 and now 1,070,000, the age is 70,000
                        // > 60,000 and the command is dropped. A timestamp of 0 is always fresh.
                        long age = SharedPrefsHelper.getPrefs(androidx.media.b_2.a, "one_base").getLong("PTIMESTAMP_DIF", 0L)
                                + now - timestamp;
                        // commands older than one minute are dropped
                        fresh = !(timestamp != 0L && age > 60000);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // If the offset cannot be read, the command is treated as fresh rather
                        // than dropped.
                        fresh = true;
                    }
                    if (fresh) {
                        // getJSONObject throws when "data" is missing or not an object; the outer
                        // catch then leaves commandTriggered false, so nothing is scheduled.
                        JSONObject data = payload.getJSONObject("data");
                        // The handler runs on the pool, off the interceptor's thread, so the
                        // interceptor returns without waiting for it.
                        ThreadPool.getInstance().execute(new com.google.android.exoplayer2.source.f_2(handler, command, data, commandId, 1));
                        commandTriggered = true;
                    } else {
                        commandTriggered = false;
                    }
                } else {
                    commandTriggered = false;
                }
            } else {
                commandTriggered = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            commandTriggered = false;
        }

        if (commandTriggered) {
            // Returning true reports the message as intercepted; false lets the IM kit continue
            // with it.
            return true;
        } else {
            // Only TextMessage content sent within 1,800,000 ms (30 minutes) of the local clock,
            // in either direction, goes on to global-text and compensation handling.
            if (Math.abs(System.currentTimeMillis() - message.getSentTime()) <= 1800000L && message.getContent() instanceof TextMessage) {
                String senderUserId = message.getSenderUserId();
                // Messages whose received status is marked retrieved skip both the global-text
                // forwarding and the compensation check.
                if (!message.getReceivedStatus().isRetrieved()) {
                    GlobalMessageDispatcher textDispatcher = GlobalMessageDispatcher.Holder.instance;
                    String text = new String(message.getContent().encode());
                    GlobalMessageHandler globalTextHandler = textDispatcher.handlers.get("onGlobalText");
                    try {
                        // If the text is not JSON, no task is scheduled; the compensation check
                        // below is in its own try, so it still runs.
                        JSONObject textJson = new JSONObject(text);
                        ThreadPool.getInstance().execute(new GlobalTextTask(globalTextHandler, textJson, senderUserId));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        // The extra field must equal "compensation" exactly; the received flag is
                        // then set even if no amount is found.
                        if (!TextUtils.isEmpty(((TextMessage)message.getContent()).getExtra()) && ((TextMessage)message.getContent()).getExtra().equals("compensation")) {
                            CompensationState.received = true;
                            String content = ((TextMessage)message.getContent()).getContent();
                            if (!TextUtils.isEmpty(content)) {
                                // For example, "You got 50 coins and 2 more" matches "50" first,
                                // so the amount is 50. Text with no digits gives 0.
                                Pattern pattern = Pattern.compile("[0-9]+");
                                Matcher matcher = pattern.matcher(content);

                                // the first number in the text is the compensated amount
                                int addCoinCount;
                                String group;
                                while (true) {
                                    if (matcher.find()) {
                                        group = matcher.group();
                                        if (TextUtils.isEmpty(group)) {
                                            continue;
                                        }
                                        try {
                                            // A digit run too large for an int makes parseInt
                                            // throw; the error is logged and the loop moves on to
                                            // the next match.
                                            addCoinCount = Integer.parseInt(group);
                                        } catch (Exception e) {
                                            String stackTraceString = Log.getStackTraceString(e);
                                            com.blankj.utilcode.util.LogUtils.e(stackTraceString);
                                            continue;
                                        }
                                    } else {
                                        addCoinCount = 0;
                                    }
                                    break;
                                }

                                // The amount is written only when the text is non-empty; an empty
                                // text leaves the previous amount in place.
                                CompensationState.amount = addCoinCount;
                            }
                        }
                    } catch (Exception e) {
                        String stackTraceString = Log.getStackTraceString(e);
                        com.blankj.utilcode.util.LogUtils.e(stackTraceString);
                    }
                }
            }

            // Checked separately from the text branch, so it runs whether or not the earlier block
            // applied.
            if (message.getContent() instanceof SingleJsonMsg && !message.getReceivedStatus().isRetrieved()) {
                SingleJsonMsg singleJsonMsg = (SingleJsonMsg) message.getContent();
                // A contentType of "tpp" logs a receive event through the keep-alive tracker;
                // other content types do nothing.
                if (singleJsonMsg.getContentType().equals("tpp")) {
                    KeepAliveStrategy.log(EventType.TppGlobalEvent, new PartyTrack("receive", "", "", "", "", "", "im"));
                }
            }

            return false;
        }
    }

    @Override
    public final boolean interceptOnInsertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId, Message.ReceivedStatus status, MessageContent content, long sentTime) {
        // Incoming inserts are never blocked.
        return false;
    }

    @Override
    public final boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus status, MessageContent content, long sentTime) {
        return false;
    }

    @Override
    public final boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus status, MessageContent content, long sentTime, RongIMClient.ResultCallback callback) {
        // This overload with a result callback leaves the decision to the interface's default.
        return MessageInterceptor.super.interceptOnInsertOutgoingMessage(type, targetId, status, content, sentTime, callback);
    }

    @Override
    public final boolean interceptOnSendMessage(Message message) {
        MessageContent messageContent = message.getContent();
        // Only users who have not recharged, and only for text, voice, image or file content;
        // other content types skip the report.
        if (!AccountManager.hasRecharged() && (messageContent instanceof TextMessage || messageContent instanceof VoiceMessage || messageContent instanceof ImageMessage || messageContent instanceof FileMessage)) {
            String targetId = message.getTargetId();

            try {
                // A report needs all of the following: the target is not an official id, the IM
                // limit switch is on, the build is not the review package, the user has not
                // recharged and is not VIP, and the target is not a listed session broadcaster.
                if (!OfficialUserIds.getOfficialUserIds().contains(targetId) && StrategyManager.Holder.instance.getStrategy().isIsSwitchIMLimit() && !StrategyManager.Holder.instance.getStrategy().isIsReviewPkg() && !AccountManager.hasRecharged() && !AccountManager.isVip2() && !StrategyManager.Holder.instance.getStrategy().getImSessionBroadcasterIds().contains(targetId)) {
                    // A non-numeric targetId makes parseLong throw; the empty catch swallows it,
                    // so the message is still sent without a report.
                    UserRequests.reportSession(Long.parseLong(targetId), new ReportSessionCallback());
                }
            } catch (Exception ignored) {
            }
        }

        // Sending is never blocked here; the report is a side effect only.
        return false;
    }

    @Override
    public final boolean interceptOnSentMessage(Message message) {
        return false;
    }
}
