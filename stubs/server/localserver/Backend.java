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
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The local server's state: users made at fast login (one per device id) and the earlier users of
 * the data, their tokens and when they run out, coins, follows and blocks, calls, orders and
 * payments, and what the data folder holds. Every method that reads or changes the state is called
 * under the server's lock.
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
        /** The hosts the user has started a chat with, each taking one of the free chats of the strategy. */
        final Set<String> imSessions = new LinkedHashSet<>();
        final JsonArray callCards = new JsonArray();
        /** Coins bought with a confirmed payment, which no store here gives. */
        int rechargedCoins;
        boolean presented;
        /** Camera rights bought ("close", "open" for the rear camera): until when they are held. */
        final Map<String, Long> rights = new LinkedHashMap<>();
        /** Matches left that cost nothing, from the strategy's flashChatConfig at sign-up. */
        int freeMatches;
        final long registeredAt = System.currentTimeMillis();
        /** Goods codes paid for with a confirmed payment. */
        final List<String> paid = new ArrayList<>();
        /** The VIP plan of a confirmed payment ("" for none), until when it runs, and whether its end was told. */
        String vipPlan = "";
        long vipUntil;
        boolean vipEndTold;
        /** The plan held was paid again (the store's renewal) and the user is still to be told. */
        boolean vipRenewed;
        /** The anchors' paid photos and videos this user has unlocked, by media id. */
        final Set<String> unlockedMedia = new LinkedHashSet<>();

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
        long endedAt;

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
    /** The birthday a new user holds until it gives its own. */
    static final String NEW_USER_BIRTHDAY = "2000-01-01";
    static final int BUSY = 20002;

    final long tokenLifetimeMillis;
    private final Path dataDir;
    final JsonArray anchors;
    final JsonObject gifts;
    final JsonObject strategy;
    final JsonObject tabConfig;
    final JsonObject remoteConfig;
    final JsonArray goods;
    /** The first-recharge deal and the special offer, each held for its hours after sign-up. */
    final JsonObject offers;
    /** The VIP plans (subscriptions) and their FAQ page. */
    final JsonObject vipPlans;
    /** The pay channels offered and the third-party payment pop-up. */
    final JsonObject payChannels;
    /** The banners of the wall: type (3 advertises recharging), picture and the rows they show in. */
    final JsonArray banners;
    /** Prices of the camera rights, the sign-up present and the VIP levels. */
    final JsonObject rules;
    /** The customer service page (its text and questions) and the service account that answers chats. */
    final JsonObject customerService;
    /** The languages a user may give in the profile. */
    final JsonArray languages;
    /** IM tokens given to users: token to user id. */
    final Map<String, String> imTokens = new LinkedHashMap<>();
    /** Recharge links anchors sent in chat: invitation id to "userId anchorId". */
    final Map<String, String> invitations = new LinkedHashMap<>();
    /** Coins spent this month, by "payer receiver". */
    private final Map<String, Integer> spent = new LinkedHashMap<>();
    /** The earlier users' gifts of the data, by "payer receiver": dated on the current day, so each month's ranks hold them. */
    private final Map<String, Integer> earlierGifts = new LinkedHashMap<>();
    /** Gifts received, by receiver id and gift code: how many. */
    final Map<String, Map<String, Integer>> giftsReceived = new LinkedHashMap<>();
    /** The address the server's own images (paths in the data folder) are served at. */
    private String imageBase = "";
    private String spentMonth = "";

    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByDevice = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(1000001);
    /** Starts from the clock, so a channel's name stays unique beyond this server's run. */
    private final AtomicLong nextChannel = new AtomicLong(System.currentTimeMillis());
    final Map<String, Channel> channels = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private final AtomicLong nextMedia = new AtomicLong(1);
    private final AtomicLong nextOrder = new AtomicLong(1);
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonElement> logs = new ArrayList<>();
    /** What the app reports (reports on users, install referrers, risk info, call records ...), by kind. */
    final Map<String, List<JsonElement>> records = new LinkedHashMap<>();

    Backend(Path dataDir, long tokenLifetimeMillis) throws IOException {
        this.tokenLifetimeMillis = tokenLifetimeMillis;
        this.dataDir = dataDir;
        anchors = read(dataDir.resolve("anchors.json")).getAsJsonArray();
        gifts = read(dataDir.resolve("gifts.json")).getAsJsonObject();
        strategy = read(dataDir.resolve("strategy.json")).getAsJsonObject();
        tabConfig = read(dataDir.resolve("tab-config.json")).getAsJsonObject();
        remoteConfig = read(dataDir.resolve("remote-config.json")).getAsJsonObject();
        goods = read(dataDir.resolve("goods.json")).getAsJsonArray();
        offers = read(dataDir.resolve("offers.json")).getAsJsonObject();
        vipPlans = read(dataDir.resolve("vip-plans.json")).getAsJsonObject();
        payChannels = read(dataDir.resolve("pay-channels.json")).getAsJsonObject();
        rules = read(dataDir.resolve("rules.json")).getAsJsonObject();
        customerService = read(dataDir.resolve("customer-service.json")).getAsJsonObject();
        languages = read(dataDir.resolve("languages.json")).getAsJsonArray();
        banners = read(dataDir.resolve("banners.json")).getAsJsonArray();
        // users who signed up before, with the gifts they gave (on the current day, whichever it is)
        for (JsonElement item : read(dataDir.resolve("users.json")).getAsJsonArray()) {
            JsonObject data = item.getAsJsonObject();
            User user = new User(data.get("userId").getAsString(), "");
            for (String field : new String[]{"nickname", "age", "gender", "country", "avatar"}) {
                user.info.add(field, data.get(field));
            }
            usersById.put(user.userId, user);
            for (JsonElement gift : data.getAsJsonArray("gifts")) {
                JsonObject given = gift.getAsJsonObject();
                String code = given.get("giftCode").getAsString();
                int num = given.get("num").getAsInt();
                earlierGifts.merge(user.userId + " " + given.get("toUserId").getAsString(), giftPrice(code) * num, Integer::sum);
                countGift(given.get("toUserId").getAsString(), code, num);
            }
        }
    }

    /** One of the server's own images, by its path in the data folder; null when there is none. */
    byte[] image(String path) {
        Path file = dataDir.resolve(path).normalize();
        try {
            return file.startsWith(dataDir.normalize()) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Names the server's own images and pages, which the data give as paths (the anchors' avatars,
     * the banners' and special gifts' pictures, the game tab, the third-party payment pop-up), by
     * their address at base.
     */
    void serveAt(String base) {
        imageBase = base;
        anchors.forEach(anchor -> prefix(anchor.getAsJsonObject(), base, "avatar"));
        banners.forEach(banner -> prefix(banner.getAsJsonObject(), base, "pic"));
        gifts.getAsJsonArray("special").forEach(gift -> prefix(gift.getAsJsonObject(), base, "iconPath", "iconThumbPath", "giftImgUrl"));
        prefix(tabConfig, base, "url");
        prefix(payChannels.getAsJsonObject("extra"), base, "tppJumpUrl", "tppPicUrl");
    }

    private static void prefix(JsonObject object, String base, String... fields) {
        for (String field : fields) {
            object.addProperty(field, base + object.get(field).getAsString());
        }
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
            // the app has no page to tell one's gender and closes login for an unknown one (not 1 or 2)
            user.info.addProperty("gender", 1);
            user.info.addProperty("birthday", NEW_USER_BIRTHDAY);
            user.info.addProperty("age", age(NEW_USER_BIRTHDAY));
            user.info.addProperty("country", "");
            user.info.addProperty("avatar", "");
            JsonObject flashChat = strategy.getAsJsonObject("flashChatConfig");
            user.freeMatches = flashChat == null ? 0 : flashChat.get("residueFreeCallTimes").getAsInt();
            user.info.add("mediaList", new JsonArray());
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

    /**
     * The strategy as the user gets it: the free chats left (imSessionBalance of the data less the
     * hosts the user has started a chat with) and those hosts, with which the chat stays open, and
     * the user's own free matches left.
     */
    JsonObject strategy(User user) {
        JsonObject copy = strategy.deepCopy();
        if (copy.has("flashChatConfig")) {
            copy.getAsJsonObject("flashChatConfig").addProperty("residueFreeCallTimes", user.freeMatches);
        }
        int free = strategy.has("imSessionBalance") ? strategy.get("imSessionBalance").getAsInt() : 0;
        copy.addProperty("imSessionBalance", Math.max(0, free - user.imSessions.size()));
        JsonArray hosts = strategy.has("imSessionBroadcasterIds") ? strategy.getAsJsonArray("imSessionBroadcasterIds").deepCopy() : new JsonArray();
        user.imSessions.forEach(hosts::add);
        copy.add("imSessionBroadcasterIds", hosts);
        return copy;
    }

    /** A chat the user starts with a host takes one free chat; refused when none is left. */
    boolean startChat(User user, String hostId) throws ApiError {
        if (anchor(hostId) == null || user.imSessions.contains(hostId)) {
            return false;
        }
        if (strategy(user).get("imSessionBalance").getAsInt() <= 0) {
            throw new ApiError(13, "no free chats left");
        }
        return user.imSessions.add(hostId);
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
        imTokens.values().remove(user.userId);
    }

    JsonObject anchor(String userId) {
        for (JsonElement anchor : anchors) {
            if (userId.equals(anchor.getAsJsonObject().get("userId").getAsString())) {
                return anchor.getAsJsonObject();
            }
        }
        return null;
    }

    /** The service account of the customer service page, or null for another id. */
    JsonObject serviceAccount(String userId) {
        JsonObject account = customerService.getAsJsonObject("serviceAccount");
        return userId.equals(account.get("userId").getAsString()) ? account : null;
    }

    /** A user's, anchor's or the service account's info as the viewer sees it; null when there is no such id. */
    JsonObject userInfo(String userId, User viewer) {
        User user = usersById.get(userId);
        if (user != null) {
            return userInfo(user, viewer);
        }
        if (serviceAccount(userId) != null) {
            return serviceAccount(userId).deepCopy();
        }
        JsonObject anchor = anchor(userId);
        if (anchor == null) {
            return null;
        }
        JsonObject info = anchor.deepCopy();
        info.addProperty("userType", 2);
        // the avatar's addresses at each size: the one picture the data name
        for (String size : new String[]{"avatarUrl", "avatarThumbUrl", "avatarMiddleThumbUrl"}) {
            info.add(size, anchor.get("avatar"));
        }
        info.addProperty("isFriend", viewer.follows.contains(userId));
        info.addProperty("isBlock", viewer.blocks.contains(userId));
        return info;
    }

    JsonObject userInfo(User user, User viewer) {
        JsonObject info = user.info.deepCopy();
        info.addProperty("userId", user.userId);
        info.addProperty("userType", 1);
        JsonObject plan = plan(user.vipPlan);
        boolean vip = plan != null && user.vipUntil > System.currentTimeMillis();
        info.addProperty("isVip", vip);
        if (vip) {
            info.add("vipLevel", plan.get("vipType"));
            info.addProperty("vipExpiryTime", String.valueOf(user.vipUntil));
        }
        if (user == viewer) {
            info.addProperty("availableCoins", user.coins);
            info.addProperty("isRecharge", user.rechargedCoins > 0);
        } else {
            info.addProperty("isFriend", viewer.follows.contains(user.userId));
            info.addProperty("isBlock", viewer.blocks.contains(user.userId));
        }
        return info;
    }

    /** Takes the fields the app sends to change (avatar, nickname, gender, birthday and so age, ...). */
    JsonObject updateUser(User user, JsonObject fields) {
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (!field.getKey().equals("userId") && !field.getKey().equals("availableCoins")) {
                user.info.add(field.getKey(), field.getValue());
            }
        }
        if (fields.has("birthday")) {
            user.info.addProperty("age", age(fields.get("birthday").getAsString()));
        }
        return userInfo(user, user);
    }

    /** Years since the birthday (year-month-day); 0 for one that can't be read. */
    static int age(String birthday) {
        try {
            return java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears();
        } catch (java.time.format.DateTimeParseException e) {
            return 0;
        }
    }

    /** Makes a file the user uploaded the avatar; the file's media record, with the address it is served at. */
    JsonObject updateAvatar(User user, String path) throws ApiError {
        JsonObject media = media(user, path, "photo");
        user.info.add("avatar", media.get("mediaPath"));
        user.info.add("avatarUrl", media.get("mediaUrl"));
        user.info.add("avatarThumbUrl", media.get("thumbUrl"));
        user.info.add("avatarMiddleThumbUrl", media.get("middleThumbUrl"));
        return media;
    }

    /**
     * Changes the user's album: action 1 adds an uploaded file, 2 puts one in place of replaceMediaId,
     * 3 removes deleteMediaId; the album after it.
     */
    JsonArray updateMedia(User user, JsonObject request) throws ApiError {
        JsonArray album = user.info.getAsJsonArray("mediaList");
        int action = request.has("actionType") ? request.get("actionType").getAsInt() : 0;
        String removed = action == 3 ? request.get("deleteMediaId").getAsString()
                : action == 2 ? request.get("replaceMediaId").getAsString() : null;
        int at = album.size();
        for (int i = 0; i < album.size(); i++) {
            if (album.get(i).getAsJsonObject().get("mediaId").getAsString().equals(removed)) {
                at = i;
            }
        }
        if (removed != null && at == album.size()) {
            throw new ApiError(12, "no such media");
        }
        if (removed != null) {
            album.remove(at);
        }
        if (action == 1 || action == 2) {
            JsonObject media = media(user, request.get("mediaPath").getAsString(), request.get("mediaType").getAsString());
            if (request.has("coins")) {
                media.add("coins", request.get("coins"));
            }
            album.add(media);
        }
        for (int i = 0; i < album.size(); i++) {
            album.get(i).getAsJsonObject().addProperty("sort", i);
        }
        return album.deepCopy();
    }

    private JsonObject media(User user, String path, String type) throws ApiError {
        if (!path.startsWith("uploads/" + user.userId + "/") || !files.containsKey(path)) {
            throw new ApiError(7, "no such upload");
        }
        JsonObject media = new JsonObject();
        media.addProperty("mediaId", String.valueOf(nextMedia.getAndIncrement()));
        media.addProperty("userId", user.userId);
        media.addProperty("mediaPath", path);
        media.addProperty("mediaType", type);
        media.addProperty("coins", 0);
        media.addProperty("isLock", false);
        return addresses(media);
    }

    /** The address that a stored file (its path, or already its address) is served at. */
    String address(String path) {
        return path.contains("://") ? path : imageBase + path;
    }

    /** The media record with the addresses its file is served at (the file itself at each size). */
    private JsonObject addresses(JsonObject media) {
        String url = address(media.get("mediaPath").getAsString());
        media.addProperty("mediaUrl", url);
        media.addProperty("thumbUrl", url);
        media.addProperty("middleThumbUrl", url);
        return media;
    }

    boolean exists(String userId) {
        return usersById.containsKey(userId) || anchor(userId) != null || serviceAccount(userId) != null;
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
        return createChannel(caller, toUserId, clientSessionId, false);
    }

    /** A new channel; a free one costs the caller nothing. */
    Channel createChannel(User caller, String toUserId, String clientSessionId, boolean free) throws ApiError {
        JsonObject callee = userInfo(toUserId, caller);
        if (callee == null || toUserId.equals(caller.userId)) {
            throw new ApiError(2, "no such user");
        }
        if (caller.blocks.contains(toUserId)) {
            throw new ApiError(4, "the user is blocked");
        }
        boolean toAnchor = anchor(toUserId) != null;
        for (Channel other : channels.values()) {
            if (!other.ended && toUserId.equals(other.calleeId)) {
                throw new ApiError(BUSY, "the user is in another call");
            }
        }
        int unitPrice = callee.has("unitPrice") && !free ? callee.get("unitPrice").getAsInt() : 0;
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
        call.addProperty("isFree", free);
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

    /** A call of the user, ended or not: the other side, the seconds since pick-up, and anchors to call next. */
    JsonObject callResult(User user, String name) throws ApiError {
        Channel channel = channels.get(name);
        if (channel == null || !(user.userId.equals(channel.callerId) || user.userId.equals(channel.calleeId))) {
            throw new ApiError(5, "no such call");
        }
        String other = channel.other(user.userId);
        JsonObject result = new JsonObject();
        result.addProperty("broadcasterId", other);
        result.add("broadcasterName", userInfo(other, user).get("nickname"));
        result.addProperty("channelName", name);
        result.addProperty("duration", duration(channel) / 1000);
        result.add("recommendList", recommend(user, other));
        result.add("tagList", new JsonArray());
        return result;
    }

    /** Milliseconds from the pick-up to the end of the call (until now while it goes on); 0 when never picked up. */
    long duration(Channel channel) {
        if (channel.pickedUpAt == 0) {
            return 0;
        }
        return (channel.ended ? channel.endedAt : System.currentTimeMillis()) - channel.pickedUpAt;
    }

    /** Seconds of call the caller's coins pay for. */
    long estimateSeconds(Channel channel) {
        User payer = usersById.get(channel.callerId);
        return channel.unitPrice == 0 ? Long.MAX_VALUE / 1000 : payer.coins / channel.unitPrice * 60L;
    }

    /** Ends the call and charges the caller each minute begun since pick-up. */
    int hangUp(Channel channel) {
        channel.ended = true;
        channel.endedAt = System.currentTimeMillis();
        User payer = usersById.get(channel.callerId);
        if (channel.pickedUpAt > 0) {
            long minutes = (System.currentTimeMillis() - channel.pickedUpAt + 59999) / 60000;
            spend(payer, channel.calleeId, (int) Math.min(payer.coins, minutes * channel.unitPrice));
        }
        return payer.coins;
    }

    /** Counts a gift that the receiver got. */
    void countGift(String receiverId, String code, int num) {
        giftsReceived.computeIfAbsent(receiverId, id -> new LinkedHashMap<>()).merge(code, num, Integer::sum);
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

    /** An order for one of the goods, deals or VIP plans; it stays unpaid until a payment is confirmed, which no store here does. */
    JsonObject createOrder(User user, String goodsCode, String payChannel) throws ApiError {
        for (JsonElement item : sold()) {
            JsonObject goodsInfo = item.getAsJsonObject();
            if (goodsCode.equals(goodsInfo.get("code").getAsString())) {
                JsonObject order = new JsonObject();
                order.addProperty("orderNo", "order" + nextOrder.getAndIncrement());
                order.addProperty("goodsCode", goodsCode);
                order.addProperty("goodsName", goodsInfo.has("vipTitle") ? goodsInfo.get("vipTitle").getAsString() + " VIP"
                        : goodsInfo.get("exchangeCoin").getAsInt() + " coins");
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

    /** Everything sold: the coin goods, the deals and the VIP plans (under "code" too). */
    private JsonArray sold() {
        JsonArray all = goods.deepCopy();
        all.add(offers.get("promotion"));
        all.add(offers.get("specialOffer"));
        for (JsonElement plan : vipPlans.getAsJsonArray("plans")) {
            JsonObject sold = plan.getAsJsonObject().deepCopy();
            sold.add("code", sold.get("goodsCode"));
            all.add(sold);
        }
        return all;
    }

    /** A payment the store confirmed (which only a test's own call stands in for): the coins, the deal or the VIP plan. */
    void confirmPayment(User user, String goodsCode) throws ApiError {
        JsonObject order = createOrder(user, goodsCode, "GP");
        orders.get(order.get("orderNo").getAsString()).add("paidAmount", order.get("payAmount"));
        user.paid.add(goodsCode);
        JsonObject plan = plan(goodsCode);
        if (plan != null) {
            long from = goodsCode.equals(user.vipPlan) ? Math.max(System.currentTimeMillis(), user.vipUntil) : System.currentTimeMillis();
            user.vipRenewed = from > System.currentTimeMillis();
            user.vipPlan = goodsCode;
            user.vipUntil = from + plan.get("days").getAsLong() * 86400000L;
            user.vipEndTold = false;
            return;
        }
        for (JsonElement item : sold()) {
            if (goodsCode.equals(item.getAsJsonObject().get("code").getAsString())) {
                JsonObject goodsInfo = item.getAsJsonObject();
                int coins = goodsInfo.get("exchangeCoin").getAsInt() + (goodsInfo.has("extraCoin") ? goodsInfo.get("extraCoin").getAsInt() : 0);
                user.coins += coins;
                user.rechargedCoins += coins;
            }
        }
    }

    /** The VIP plan of the goods code, or null. */
    JsonObject plan(String goodsCode) {
        for (JsonElement plan : vipPlans.getAsJsonArray("plans")) {
            if (plan.getAsJsonObject().get("goodsCode").getAsString().equals(goodsCode)) {
                return plan.getAsJsonObject();
            }
        }
        return null;
    }

    /** The VIP plans as the user sees them: the plan held carries its end (expireTime). */
    JsonObject plans(User user) {
        JsonArray list = new JsonArray();
        for (JsonElement item : vipPlans.getAsJsonArray("plans")) {
            JsonObject plan = item.getAsJsonObject().deepCopy();
            plan.remove("days");
            boolean held = plan.get("goodsCode").getAsString().equals(user.vipPlan) && user.vipUntil > System.currentTimeMillis();
            plan.addProperty("expireTime", held ? user.vipUntil : 0);
            list.add(plan);
        }
        JsonObject info = new JsonObject();
        info.add("faqUrl", vipPlans.get("faqUrl"));
        info.add("userVipInfoList", list);
        return info;
    }

    /**
     * The subscription notices due at home start, each told once: the plan held renewed (paid again
     * while it ran, dialogType 1), or run out (dialogType 2).
     */
    JsonArray subsNotices(User user) {
        JsonArray notices = new JsonArray();
        JsonObject plan = plan(user.vipPlan);
        boolean ended = plan != null && user.vipUntil > 0 && user.vipUntil <= System.currentTimeMillis() && !user.vipEndTold;
        if (plan != null && (user.vipRenewed || ended)) {
            user.vipEndTold |= ended;
            user.vipRenewed = false;
            JsonObject notice = new JsonObject();
            notice.addProperty("dialogType", ended ? 2 : 1);
            notice.add("vipType", plan.get("vipType"));
            notice.addProperty("vipDesc", plan.get("vipTitle").getAsString() + (ended ? " VIP has ended" : " VIP renewed"));
            notice.add("privilegeList", plan.get("privilegeList"));
            notices.add(notice);
        }
        return notices;
    }

    /** A deal of the offers ("promotion", "specialOffer") with the milliseconds it still runs for the user, or null once over or bought. */
    private JsonObject deal(User user, String kind) {
        JsonObject deal = offers.getAsJsonObject(kind).deepCopy();
        long left = user.registeredAt + deal.remove("hours").getAsLong() * 3600000L - System.currentTimeMillis();
        int capable = deal.has("capableRechargeNum") ? deal.get("capableRechargeNum").getAsInt() : 1;
        int bought = java.util.Collections.frequency(user.paid, deal.get("code").getAsString());
        if (left <= 0 || bought >= capable) {
            return null;
        }
        deal.addProperty("rechargeNum", bought);
        deal.addProperty(kind.equals("promotion") ? "surplusMillisecond" : "remainMilliseconds", left);
        deal.addProperty("surplusSecond", left / 1000);
        return deal;
    }

    /** The user's first-recharge deal, or null: it is offered only until the user's first recharge. */
    JsonObject promotion(User user) {
        return user.rechargedCoins > 0 ? null : deal(user, "promotion");
    }

    /** The special offers running for the user (none or one). */
    JsonArray specialOffers(User user) {
        JsonArray list = new JsonArray();
        JsonObject offer = deal(user, "specialOffer");
        if (offer != null) {
            list.add(offer);
        }
        return list;
    }

    /** Binds the e-mail address that card payments send bills to. */
    boolean bindEmail(User user, String email, String confirmEmail) throws ApiError {
        if (!email.equals(confirmEmail)) {
            throw new ApiError(12, "the addresses differ");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(12, "not an e-mail address");
        }
        user.info.addProperty("email", email);
        return true;
    }

    /** Anchors to call instead of the one given, the cheapest first. */
    JsonArray recommend(User user, String instead) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : anchors) {
            JsonObject anchor = item.getAsJsonObject();
            String id = anchor.get("userId").getAsString();
            if (!id.equals(instead) && !user.blocks.contains(id)) {
                JsonObject row = new JsonObject();
                row.addProperty("broadcasterId", id);
                row.add("broadcasterName", anchor.get("nickname"));
                row.add("avatar", anchor.get("avatar"));
                row.add("avatarMapPath", anchor.get("avatar"));
                row.add("gender", anchor.get("gender"));
                row.add("unitPrice", anchor.get("unitPrice"));
                list.add(row);
            }
        }
        list.sort(Comparator.comparingInt(row -> row.get("unitPrice").getAsInt()));
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return result;
    }

    /** The match session: the user's balance and the anchors the user hasn't blocked. */
    JsonObject session(User user) {
        JsonArray ids = new JsonArray();
        for (JsonElement item : anchors) {
            String id = item.getAsJsonObject().get("userId").getAsString();
            if (!user.blocks.contains(id)) {
                ids.add(id);
            }
        }
        JsonObject session = new JsonObject();
        session.addProperty("balance", user.coins);
        session.add("broadcasterIds", ids);
        return session;
    }

    /** A match: a channel to a random anchor the user hasn't blocked and who is in no call, free while the user has free matches. */
    Channel match(User user, String clientSessionId) throws ApiError {
        List<String> ids = new ArrayList<>();
        session(user).getAsJsonArray("broadcasterIds").forEach(id -> ids.add(id.getAsString()));
        for (Channel other : channels.values()) {
            if (!other.ended) {
                ids.remove(other.calleeId);
            }
        }
        if (ids.isEmpty()) {
            throw new ApiError(10, "nobody to match");
        }
        String anchorId = ids.get(new Random().nextInt(ids.size()));
        if (user.freeMatches > 0) {
            Channel channel = createChannel(user, anchorId, clientSessionId, true);
            user.freeMatches--;
            return channel;
        }
        return createChannel(user, anchorId, clientSessionId);
    }

    /** A recharge link the anchor sends the user: a new invitation, whose id the link carries. */
    String invite(User user, String anchorId) {
        String id = "inv" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        invitations.put(id, user.userId + " " + anchorId);
        return id;
    }

    /** Whether the recharge link of this invitation was sent to the user. */
    boolean invited(User user, String invitationId) {
        String pair = invitations.get(invitationId);
        return pair != null && pair.startsWith(user.userId + " ");
    }

    /** The goods a recharge link offers the user it was sent to, each carrying the invitation. */
    JsonArray invitationGoods(User user, String invitationId) throws ApiError {
        if (!invited(user, invitationId)) {
            throw new ApiError(12, "this link is no longer valid");
        }
        JsonArray list = new JsonArray();
        for (JsonElement item : goods) {
            JsonObject offer = item.getAsJsonObject().deepCopy();
            offer.addProperty("invitationId", invitationId);
            list.add(offer);
        }
        return list;
    }

    /** The user's IM token, made when first asked for. */
    String imToken(User user) {
        for (Map.Entry<String, String> token : imTokens.entrySet()) {
            if (token.getValue().equals(user.userId)) {
                return token.getKey();
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        imTokens.put(token, user.userId);
        return token;
    }

    /** Takes coins that go to receiverId (gifts, call minutes) and counts them in this month's ranks. */
    void spend(User payer, String receiverId, int coins) {
        payer.coins -= coins;
        spentThisMonth().merge(payer.userId + " " + receiverId, coins, Integer::sum);
    }

    private Map<String, Integer> spentThisMonth() {
        String month = java.time.YearMonth.now().toString();
        if (!month.equals(spentMonth)) {
            spent.clear();
            spent.putAll(earlierGifts);
            spentMonth = month;
        }
        return spent;
    }

    /** This month's users by coins spent, or anchors by coins received, with the viewer's place ("" when not in it). */
    JsonObject rank(boolean ofAnchors, int count, User viewer) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        if (ofAnchors) {
            anchors.forEach(anchor -> totals.put(anchor.getAsJsonObject().get("userId").getAsString(), 0));
        } else {
            usersById.keySet().forEach(id -> totals.put(id, 0));
        }
        spentThisMonth().forEach((pair, coins) -> totals.computeIfPresent(pair.split(" ")[ofAnchors ? 1 : 0], (id, sum) -> sum + coins));
        List<String> ids = new ArrayList<>(totals.keySet());
        ids.sort(Comparator.comparingInt(id -> -totals.get(id)));
        JsonArray rankData = new JsonArray();
        String sortNo = "";
        for (int i = 0; i < ids.size() && i < count; i++) {
            rankData.add(rankRow(ids.get(i), i + 1, viewer));
            sortNo = ids.get(i).equals(viewer.userId) ? String.valueOf(i + 1) : sortNo;
        }
        return rankList(rankData, sortNo);
    }

    /** This month's user and anchor pairs by coins the user spent on the anchor, with the viewer's first place. */
    JsonObject coupleRank(int count, User viewer) {
        List<Map.Entry<String, Integer>> pairs = new ArrayList<>(spentThisMonth().entrySet());
        pairs.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray rankData = new JsonArray();
        String sortNo = "";
        for (Map.Entry<String, Integer> pair : pairs) {
            String[] ids = pair.getKey().split(" ");
            if (rankData.size() == count || anchor(ids[1]) == null || !usersById.containsKey(ids[0])) {
                continue;
            }
            int sort = rankData.size() + 1;
            JsonObject row = new JsonObject();
            row.add("broadcastetModel", rankRow(ids[1], sort, viewer));
            row.add("userModel", rankRow(ids[0], sort, viewer));
            row.addProperty("sort", sort);
            rankData.add(row);
            sortNo = sortNo.isEmpty() && ids[0].equals(viewer.userId) ? String.valueOf(sort) : sortNo;
        }
        return rankList(rankData, sortNo);
    }

    /** An anchor's guardians: the users by coins spent on the anchor this month, with the viewer's own coins spent on them. */
    JsonObject guardians(String anchorId, User viewer) {
        List<Map.Entry<String, Integer>> pairs = new ArrayList<>();
        for (Map.Entry<String, Integer> pair : spentThisMonth().entrySet()) {
            String[] ids = pair.getKey().split(" ");
            if (ids[1].equals(anchorId) && usersById.containsKey(ids[0])) {
                pairs.add(pair);
            }
        }
        pairs.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray guardianData = new JsonArray();
        for (Map.Entry<String, Integer> pair : pairs) {
            guardianData.add(rankRow(pair.getKey().split(" ")[0], guardianData.size() + 1, viewer));
        }
        JsonObject guardians = new JsonObject();
        guardians.addProperty("contribution", spentThisMonth().getOrDefault(viewer.userId + " " + anchorId, 0));
        guardians.add("guardianData", guardianData);
        return guardians;
    }

    private JsonObject rankRow(String userId, int sort, User viewer) {
        JsonObject info = userInfo(userId, viewer);
        JsonObject row = new JsonObject();
        row.add("avatar", info.get("avatar"));
        row.add("avatarMapPath", info.get("avatar"));
        row.add("nickname", info.get("nickname"));
        row.addProperty("sort", sort);
        row.addProperty("userId", userId);
        return row;
    }

    private static JsonObject rankList(JsonArray rankData, String sortNo) {
        JsonObject rank = new JsonObject();
        rank.addProperty("monthName", "Rank of " + java.time.LocalDate.now().getMonth()
                .getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH));
        rank.add("rankData", rankData);
        rank.addProperty("sortNo", sortNo);
        return rank;
    }

    /** The user's VIP level by coins recharged, with the coins still needed for the next level. */
    JsonObject vipLevel(User user) {
        JsonArray levels = rules.getAsJsonArray("vipLevels");
        int level = 0;
        int need = 0;
        for (JsonElement item : levels) {
            int coins = item.getAsJsonObject().get("rechargedCoins").getAsInt();
            if (user.rechargedCoins < coins) {
                need = coins - user.rechargedCoins;
                break;
            }
            level = item.getAsJsonObject().get("level").getAsInt();
        }
        JsonObject vip = new JsonObject();
        vip.addProperty("level", level);
        vip.addProperty("needRechargeCoins", need);
        vip.addProperty("rechargedCoins", user.rechargedCoins);
        vip.add("userLevelList", levels);
        return vip;
    }

    /** The sign-up present of the rules, given once; later asks get coins -1 (nothing to show). */
    JsonObject present(User user) {
        JsonObject present = rules.getAsJsonObject("presentedCoins").deepCopy();
        if (user.presented) {
            present.addProperty("coins", -1);
        } else {
            user.presented = true;
            user.coins += present.get("coins").getAsInt();
        }
        return present;
    }

    /** A camera right ("close": turning one's camera off, "open": the rear camera): held or not, its coins and days. */
    JsonObject cameraRight(User user, String kind) {
        JsonObject terms = rules.getAsJsonObject(kind + "Camera");
        JsonObject right = new JsonObject();
        right.addProperty(kind.equals("close") ? "isCloseCamera" : "isOpenCamera", user.rights.getOrDefault(kind, 0L) > System.currentTimeMillis());
        right.add(kind + "Coins", terms.get("coins"));
        right.add(kind + "Day", terms.get("days"));
        return right;
    }

    /** Buys a camera right for its days, refused when the coins are short. */
    boolean buyCameraRight(User user, String kind) throws ApiError {
        JsonObject terms = rules.getAsJsonObject(kind + "Camera");
        int price = terms.get("coins").getAsInt();
        if (user.coins < price) {
            throw new ApiError(COINS_NOT_ENOUGH, "coins are not enough");
        }
        user.coins -= price;
        long from = Math.max(System.currentTimeMillis(), user.rights.getOrDefault(kind, 0L));
        user.rights.put(kind, from + terms.get("days").getAsLong() * 86400000L);
        return true;
    }

    /**
     * The wall: a page of the anchors of the category and sub-tag ("All": any) that the viewer
     * hasn't blocked, each with the coins a minute of call costs.
     */
    JsonArray popular(int page, int size, String category, String tag, User viewer) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement item : anchors) {
            JsonObject anchor = item.getAsJsonObject();
            if (!viewer.blocks.contains(anchor.get("userId").getAsString())
                    && (category.isEmpty() || listed(anchor, "categories", category))
                    && (tag.isEmpty() || tag.equals("All") || listed(anchor, "tags", tag))) {
                shown.add(anchor);
            }
        }
        JsonArray list = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < shown.size() && i < from + size; i++) {
            JsonObject anchor = shown.get(i).deepCopy();
            anchor.add("callCoins", anchor.get("unitPrice"));
            list.add(anchor);
        }
        return list;
    }

    private static boolean listed(JsonObject anchor, String field, String value) {
        return anchor.has(field) && anchor.getAsJsonArray(field).contains(new com.google.gson.JsonPrimitive(value));
    }

    /** An anchor's photos and videos as the viewer sees them: the paid ones locked until the viewer unlocks them. */
    JsonArray media(String anchorId, User viewer) {
        JsonArray list = new JsonArray();
        JsonObject anchor = anchor(anchorId);
        if (anchor == null || !anchor.has("media")) {
            return list;
        }
        for (JsonElement item : anchor.getAsJsonArray("media")) {
            JsonObject media = addresses(item.getAsJsonObject().deepCopy());
            media.addProperty("isLock", media.get("coins").getAsInt() > 0 && !viewer.unlockedMedia.contains(media.get("mediaId").getAsString()));
            media.addProperty("sort", list.size() + 1);
            media.addProperty("userId", Long.parseLong(anchorId));
            list.add(media);
        }
        return list;
    }

    /** Unlocks an anchor's paid photo or video: its coins go to the anchor once; refused when the user's coins are short. */
    int unlockMedia(User user, String anchorId, String mediaId) throws ApiError {
        JsonObject anchor = anchor(anchorId);
        for (JsonElement item : anchor == null || !anchor.has("media") ? new JsonArray() : anchor.getAsJsonArray("media")) {
            if (mediaId.equals(item.getAsJsonObject().get("mediaId").getAsString())) {
                int price = item.getAsJsonObject().get("coins").getAsInt();
                if (!user.unlockedMedia.contains(mediaId)) {
                    if (user.coins < price) {
                        throw new ApiError(COINS_NOT_ENOUGH, "coins are not enough");
                    }
                    spend(user, anchorId, price);
                    user.unlockedMedia.add(mediaId);
                }
                return user.coins;
            }
        }
        throw new ApiError(12, "no such media");
    }

    /** A profile's labels and the gifts received, each as "code:count". */
    JsonObject extraInfo(String userId) {
        JsonObject anchor = anchor(userId);
        JsonObject extra = new JsonObject();
        extra.add("labelsList", anchor != null && anchor.has("labels") ? anchor.get("labels").deepCopy() : new JsonArray());
        JsonArray gifts = new JsonArray();
        giftsReceived.getOrDefault(userId, new LinkedHashMap<>()).forEach((code, num) -> gifts.add(code + ":" + num));
        extra.add("giftList", gifts);
        return extra;
    }
}
