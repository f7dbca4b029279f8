package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The local server's state: users made at fast login (one per device id), their tokens and when
 * they run out, coins, follows and blocks, and the anchors, gifts, strategy, tab config and
 * remote config read from the data folder. Every method is called under the server's lock.
 */
final class Backend {
    /** The result codes the app's ResponseHandler treats as a lost session. */
    static final int TOKEN_EMPTY = 10010301;
    static final int TOKEN_INVALID = 100103;
    static final int TOKEN_TIME_OUT = 10010303;

    static final class User {
        final String userId;
        final String deviceId;
        final JsonObject info = new JsonObject();
        int coins;
        final Set<String> follows = new LinkedHashSet<>();
        final Set<String> blocks = new LinkedHashSet<>();
        final JsonArray callCards = new JsonArray();

        User(String userId, String deviceId) {
            this.userId = userId;
            this.deviceId = deviceId;
        }
    }

    static final class Session {
        final String userId;
        final long expiresAt;

        Session(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    /** A refused request (a failed token check among others): the code and message sent back. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A call: the caller pays the callee's unit price for each minute begun after pick-up. */
    static final class Channel {
        final String name;
        final String callerId;
        final String calleeId;
        final boolean toAnchor;
        final int unitPrice;
        final JsonObject call;
        long pickedUpAt;
        boolean ended;

        Channel(String name, String callerId, String calleeId, boolean toAnchor, int unitPrice, JsonObject call) {
            this.name = name;
            this.callerId = callerId;
            this.calleeId = calleeId;
            this.toAnchor = toAnchor;
            this.unitPrice = unitPrice;
            this.call = call;
        }

        String other(String userId) {
            return userId.equals(callerId) ? calleeId : callerId;
        }
    }

    static final int COINS_NOT_ENOUGH = 20001;

    final long tokenLifetimeMillis;
    final JsonArray anchors;
    final JsonObject gifts;
    final JsonObject strategy;
    final JsonObject tabConfig;
    final JsonObject remoteConfig;
    final JsonArray goods;

    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByDevice = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(1000001);
    private final AtomicLong nextChannel = new AtomicLong(1);
    final Map<String, Channel> channels = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private final AtomicLong nextOrder = new AtomicLong(1);
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonElement> logs = new ArrayList<>();
    /** What the app reports (reports on users, install referrers, risk info, call records ...), by kind. */
    final Map<String, List<JsonElement>> records = new LinkedHashMap<>();

    Backend(Path dataDir, long tokenLifetimeMillis) throws IOException {
        this.tokenLifetimeMillis = tokenLifetimeMillis;
        anchors = read(dataDir.resolve("anchors.json")).getAsJsonArray();
        gifts = read(dataDir.resolve("gifts.json")).getAsJsonObject();
        strategy = read(dataDir.resolve("strategy.json")).getAsJsonObject();
        tabConfig = read(dataDir.resolve("tab-config.json")).getAsJsonObject();
        remoteConfig = read(dataDir.resolve("remote-config.json")).getAsJsonObject();
        goods = read(dataDir.resolve("goods.json")).getAsJsonArray();
    }

    private static JsonElement read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    /** Fast login: the device's user, made on its first login, with a new token. */
    JsonObject login(String deviceId) {
        User user = usersByDevice.get(deviceId);
        boolean firstRegister = user == null;
        if (user == null) {
            user = new User(String.valueOf(nextUserId.getAndIncrement()), deviceId);
            user.info.addProperty("nickname", "User" + user.userId);
            user.info.addProperty("gender", 0);
            user.info.addProperty("age", 0);
            user.info.addProperty("country", "");
            user.info.addProperty("avatar", "");
            usersByDevice.put(deviceId, user);
            usersById.put(user.userId, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user.userId, System.currentTimeMillis() + tokenLifetimeMillis));
        JsonObject account = new JsonObject();
        account.addProperty("token", token);
        account.add("userInfo", userInfo(user, user));
        account.addProperty("isFirstRegister", firstRegister);
        return account;
    }

    /** The user a token belongs to, or the error the app is told. */
    User check(String token) throws ApiError {
        if (token == null || token.isEmpty()) {
            throw new ApiError(TOKEN_EMPTY, "token is empty");
        }
        Session session = sessions.get(token);
        if (session == null) {
            throw new ApiError(TOKEN_INVALID, "token is invalid");
        }
        if (System.currentTimeMillis() >= session.expiresAt) {
            throw new ApiError(TOKEN_TIME_OUT, "token has expired");
        }
        return usersById.get(session.userId);
    }

    void record(String kind, User user, JsonObject body) {
        JsonObject record = body.deepCopy();
        record.addProperty("reportedBy", user.userId);
        record.addProperty("time", System.currentTimeMillis());
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(record);
    }

    /** Removes the user, its device's link and its sessions. */
    void delete(User user) {
        logout(user);
        usersById.remove(user.userId);
        usersByDevice.remove(user.deviceId);
    }

    /** Ends every session of the user. */
    void logout(User user) {
        sessions.values().removeIf(session -> session.userId.equals(user.userId));
    }

    JsonObject anchor(String userId) {
        for (JsonElement anchor : anchors) {
            if (userId.equals(anchor.getAsJsonObject().get("userId").getAsString())) {
                return anchor.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user's or anchor's info as the viewer sees it; null when there is no such id. */
    JsonObject userInfo(String userId, User viewer) {
        User user = usersById.get(userId);
        if (user != null) {
            return userInfo(user, viewer);
        }
        JsonObject anchor = anchor(userId);
        if (anchor == null) {
            return null;
        }
        JsonObject info = anchor.deepCopy();
        info.addProperty("userType", 2);
        info.addProperty("isFriend", viewer.follows.contains(userId));
        info.addProperty("isBlock", viewer.blocks.contains(userId));
        return info;
    }

    JsonObject userInfo(User user, User viewer) {
        JsonObject info = user.info.deepCopy();
        info.addProperty("userId", user.userId);
        info.addProperty("userType", 1);
        if (user == viewer) {
            info.addProperty("availableCoins", user.coins);
        } else {
            info.addProperty("isFriend", viewer.follows.contains(user.userId));
            info.addProperty("isBlock", viewer.blocks.contains(user.userId));
        }
        return info;
    }

    /** Takes the fields the app sends to change (avatar, nickname, gender, age, ...). */
    JsonObject updateUser(User user, JsonObject fields) {
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (!field.getKey().equals("userId") && !field.getKey().equals("availableCoins")) {
                user.info.add(field.getKey(), field.getValue());
            }
        }
        return userInfo(user, user);
    }

    boolean exists(String userId) {
        return usersById.containsKey(userId) || anchor(userId) != null;
    }

    JsonArray blockList(User user) {
        JsonArray list = new JsonArray();
        for (String id : user.blocks) {
            JsonObject info = userInfo(id, user);
            if (info == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("broadcasterId", id);
            row.add("nickName", info.get("nickname"));
            row.add("avatar", info.get("avatar"));
            row.add("age", info.get("age"));
            row.add("gender", info.get("gender"));
            list.add(row);
        }
        return list;
    }

    User user(String userId) {
        return usersById.get(userId);
    }

    JsonArray friends(User user) {
        JsonArray list = new JsonArray();
        for (String id : user.follows) {
            JsonObject info = userInfo(id, user);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    /** A new channel from caller to the user or anchor toUserId, refused when coins can't pay a minute. */
    Channel createChannel(User caller, String toUserId, String clientSessionId) throws ApiError {
        JsonObject callee = userInfo(toUserId, caller);
        if (callee == null || toUserId.equals(caller.userId)) {
            throw new ApiError(2, "no such user");
        }
        if (caller.blocks.contains(toUserId)) {
            throw new ApiError(4, "the user is blocked");
        }
        boolean toAnchor = anchor(toUserId) != null;
        int unitPrice = callee.has("unitPrice") ? callee.get("unitPrice").getAsInt() : 0;
        if (caller.coins < unitPrice) {
            throw new ApiError(COINS_NOT_ENOUGH, "coins are not enough");
        }
        String name = "channel" + nextChannel.getAndIncrement();
        JsonObject call = new JsonObject();
        call.addProperty("channelName", name);
        call.addProperty("fromUserId", caller.userId);
        call.addProperty("toUserId", toUserId);
        call.addProperty("clientSessionId", clientSessionId);
        call.addProperty("rtcToken", UUID.randomUUID().toString());
        call.addProperty("chooseVideoSdk", 1);
        call.addProperty("unitPrice", unitPrice);
        call.addProperty("callFreeSeconds", 0);
        call.addProperty("isFree", false);
        if (toAnchor && callee.has("videoFileUrl")) {
            call.addProperty("videoPlayMode", "player");
            call.add("videoFileUrl", callee.get("videoFileUrl"));
        }
        Channel channel = new Channel(name, caller.userId, toUserId, toAnchor, unitPrice, call);
        channels.put(name, channel);
        return channel;
    }

    /** The call as the given side sees it: the other party's name, picture and so on. */
    JsonObject callFor(Channel channel, User viewer) {
        JsonObject call = channel.call.deepCopy();
        JsonObject other = userInfo(channel.other(viewer.userId), viewer);
        for (String field : new String[]{"nickname", "avatar", "avatarThumbUrl", "age", "gender", "country", "userType", "isFriend", "isVip", "level"}) {
            if (other != null && other.has(field)) {
                call.add(field, other.get(field));
            }
        }
        return call;
    }

    Channel channel(User user, String name) throws ApiError {
        Channel channel = channels.get(name);
        if (channel == null || channel.ended || !(user.userId.equals(channel.callerId) || user.userId.equals(channel.calleeId))) {
            throw new ApiError(5, "no such call");
        }
        return channel;
    }

    /** Seconds of call the caller's coins pay for. */
    long estimateSeconds(Channel channel) {
        User payer = usersById.get(channel.callerId);
        return channel.unitPrice == 0 ? Long.MAX_VALUE / 1000 : payer.coins / channel.unitPrice * 60L;
    }

    /** Ends the call and charges the caller each minute begun since pick-up. */
    int hangUp(Channel channel) {
        channel.ended = true;
        User payer = usersById.get(channel.callerId);
        if (channel.pickedUpAt > 0) {
            long minutes = (System.currentTimeMillis() - channel.pickedUpAt + 59999) / 60000;
            payer.coins -= (int) Math.min(payer.coins, minutes * channel.unitPrice);
        }
        return payer.coins;
    }

    /** The price of a gift in the gift list, or -1. */
    int giftPrice(String code) {
        for (String list : new String[]{"gifts", "special"}) {
            for (JsonElement gift : gifts.getAsJsonArray(list)) {
                if (code.equals(gift.getAsJsonObject().get("code").getAsString())) {
                    return gift.getAsJsonObject().get("coinPrice").getAsInt();
                }
            }
        }
        return -1;
    }

    /** An order for one of the goods; it stays unpaid until a payment is confirmed, which no store here does. */
    JsonObject createOrder(User user, String goodsCode, String payChannel) throws ApiError {
        for (JsonElement item : goods) {
            JsonObject goodsInfo = item.getAsJsonObject();
            if (goodsCode.equals(goodsInfo.get("code").getAsString())) {
                JsonObject order = new JsonObject();
                order.addProperty("orderNo", "order" + nextOrder.getAndIncrement());
                order.addProperty("goodsCode", goodsCode);
                order.addProperty("goodsName", goodsInfo.get("exchangeCoin").getAsInt() + " coins");
                order.add("payAmount", goodsInfo.get("price"));
                order.addProperty("paidAmount", 0);
                order.addProperty("paidCurrency", "USD");
                order.addProperty("payChannel", payChannel);
                order.addProperty("userId", user.userId);
                orders.put(order.get("orderNo").getAsString(), order);
                return order;
            }
        }
        throw new ApiError(8, "no such goods");
    }

    JsonArray popular(int page, int size) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < anchors.size() && i < from + size; i++) {
            list.add(anchors.get(i).deepCopy());
        }
        return list;
    }
}
