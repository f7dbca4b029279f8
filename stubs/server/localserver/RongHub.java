package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The server end of the IM client that stands in for Rong IM (stubs/java/io/rong/imlib/RongIMClient):
 * plain JSON over HTTP under /im/, signed in with the app key of the remote config and the IM
 * token the app got from this server. A message a user sends is kept in its receiver's inbox until
 * the receiver's pull has taken it; an anchor answers a text it is sent with a short reply, and
 * once with her recharge link (a HyperLinkMsg "recharge_link" whose invitation offers the goods)
 * to a user whose coins don't pay her price a minute.
 *   POST /im/connect {"appKey","token"} -> {"userId"}
 *   POST /im/send {"appKey","token","conversationType","targetId","objectName","content"} -> {"uid","sentTime"}
 *   GET  /im/pull?appKey&token&since -> {"messages":[{"seq","uid","conversationType","targetId",
 *        "senderUserId","objectName","content","sentTime"} or {"seq","push":{"pushContent","pushData",
 *        "pushFlag","targetId"}}]}, held up to PULL_HOLD while empty.
 * A bad app key or token gets 401.
 */
final class RongHub {
    private static final long PULL_HOLD = 25000;
    private static final long ANCHOR_REPLY_MILLIS = 1500;

    private final Backend backend;
    private final ScheduledExecutorService later;
    /** Messages not yet taken, by receiver. */
    private final Map<String, List<JsonObject>> inboxes = new HashMap<>();
    /** Starts from the clock, so a client's last seq stays below the seqs of a restarted server. */
    private final AtomicLong nextSeq = new AtomicLong(System.currentTimeMillis());
    private boolean closed;

    RongHub(Backend backend, ScheduledExecutorService later) {
        this.backend = backend;
        this.later = later;
    }

    MockResponse handle(RecordedRequest request, String path) {
        HttpUrl url = request.getRequestUrl();
        String text = request.getBody().readUtf8();
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        String appKey = body.has("appKey") ? body.get("appKey").getAsString() : url.queryParameter("appKey");
        String token = body.has("token") ? body.get("token").getAsString() : url.queryParameter("token");
        JsonObject reply = new JsonObject();
        synchronized (backend) {
            String userId = backend.imTokens.get(String.valueOf(token));
            if (userId == null || !appKey().equals(appKey)) {
                return new MockResponse().setResponseCode(401);
            }
            if (path.equals("/im/connect")) {
                reply.addProperty("userId", userId);
            } else if (path.equals("/im/send")) {
                String targetId = body.get("targetId").getAsString();
                if (!backend.exists(targetId)) {
                    return new MockResponse().setResponseCode(404);
                }
                JsonObject message = deliver(userId, targetId, body.get("conversationType").getAsInt(),
                        body.get("objectName").getAsString(), body.get("content").getAsString());
                reply.add("uid", message.get("uid"));
                reply.add("sentTime", message.get("sentTime"));
                if (backend.anchor(targetId) != null && "RC:TxtMsg".equals(message.get("objectName").getAsString())) {
                    later.schedule(() -> answer(targetId, userId, message), ANCHOR_REPLY_MILLIS, TimeUnit.MILLISECONDS);
                }
            } else if (path.equals("/im/pull")) {
                long since = Long.parseLong(String.valueOf(url.queryParameter("since")));
                List<JsonObject> inbox = inboxes.computeIfAbsent(userId, id -> new ArrayList<>());
                inbox.removeIf(message -> message.get("seq").getAsLong() <= since);
                long until = System.currentTimeMillis() + PULL_HOLD;
                try {
                    while (inbox.isEmpty() && !closed && System.currentTimeMillis() < until) {
                        backend.wait(until - System.currentTimeMillis());
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                JsonArray messages = new JsonArray();
                inbox.forEach(messages::add);
                reply.add("messages", messages);
            } else {
                return new MockResponse().setResponseCode(404);
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(reply.toString());
    }

    /** Ends the pulls that are held, so the server can stop. */
    void shutdown() {
        synchronized (backend) {
            closed = true;
            backend.notifyAll();
        }
    }

    /** The app key of the remote config, the one the app signs in with. */
    private String appKey() {
        for (JsonElement item : backend.remoteConfig.getAsJsonArray("items")) {
            if ("rc_app_key".equals(item.getAsJsonObject().get("name").getAsString())) {
                return item.getAsJsonObject().get("data").getAsString();
            }
        }
        return "";
    }

    /** Puts an operator's push (flag "true", its data as a string) into the user's inbox. */
    void push(String userId, String text, JsonObject data) {
        JsonObject push = new JsonObject();
        push.addProperty("pushContent", text);
        push.addProperty("pushData", data.toString());
        push.addProperty("pushFlag", "true");
        push.addProperty("targetId", userId);
        JsonObject item = new JsonObject();
        item.add("push", push);
        synchronized (backend) {
            item.addProperty("seq", nextSeq.getAndIncrement());
            inboxes.computeIfAbsent(userId, id -> new ArrayList<>()).add(item);
            backend.notifyAll();
        }
    }

    /** Puts a message into the receiver's inbox, unless the receiver has blocked the sender. */
    private JsonObject deliver(String senderId, String targetId, int conversationType, String objectName, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("seq", nextSeq.getAndIncrement());
        message.addProperty("uid", UUID.randomUUID().toString());
        message.addProperty("conversationType", conversationType);
        message.addProperty("targetId", targetId);
        message.addProperty("senderUserId", senderId);
        message.addProperty("objectName", objectName);
        message.addProperty("content", content);
        message.addProperty("sentTime", System.currentTimeMillis());
        Backend.User receiver = backend.user(targetId);
        if (receiver != null && !receiver.blocks.contains(senderId)) {
            inboxes.computeIfAbsent(targetId, id -> new ArrayList<>()).add(message);
            backend.notifyAll();
        }
        return message;
    }

    /** The anchor's reply to a text the user sent it, quoting the text. */
    private void answer(String anchorId, String userId, JsonObject message) {
        synchronized (backend) {
            JsonObject anchor = backend.anchor(anchorId);
            if (anchor == null || backend.user(userId) == null) {
                return;
            }
            String text = JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject().get("content").getAsString();
            JsonObject content = new JsonObject();
            content.addProperty("content", anchor.get("nickname").getAsString() + " read your message: \"" + text + "\"");
            deliver(anchorId, userId, message.get("conversationType").getAsInt(), "RC:TxtMsg", content.toString());
            // a user whose coins don't pay her a minute gets her recharge link, once
            Backend.User user = backend.user(userId);
            if (user.coins < anchor.get("unitPrice").getAsInt() && !backend.invitations.containsValue(userId + " " + anchorId)) {
                JsonObject extra = new JsonObject();
                extra.addProperty("invitationId", backend.invite(user, anchorId));
                JsonObject link = new JsonObject();
                link.addProperty("content", "Coins to call me");
                link.addProperty("contentType", "recharge_link");
                link.addProperty("extra", extra.toString());
                deliver(anchorId, userId, message.get("conversationType").getAsInt(), "LC:HyperLinkMsg", link.toString());
            }
        }
    }
}
