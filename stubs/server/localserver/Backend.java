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
        /** Coins bought with a confirmed payment, which no store here gives. */
        int rechargedCoins;
        boolean presented;
        /** Camera rights bought ("close", "open" for the rear camera): until when they are held. */
        final Map<String, Long> rights = new LinkedHashMap<>();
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
    private final Path dataDir;
    final JsonArray anchors;
    final JsonObject gifts;
    final JsonObject strategy;
    final JsonObject tabConfig;
    final JsonObject remoteConfig;
    final JsonArray goods;
    /** The banners of the wall: type (3 advertises recharging), picture and the rows they show in. */
    final JsonArray banners;
    /** Prices of the camera rights, the sign-up present and the VIP levels. */
    final JsonObject rules;
    /** IM tokens given to users: token to user id. */
    final Map<String, String> imTokens = new LinkedHashMap<>();
    /** Coins spent this month, by "payer receiver". */
    private final Map<String, Integer> spent = new LinkedHashMap<>();
    /** Gifts received, by receiver id and gift code: how many. */
    final Map<String, Map<String, Integer>> giftsReceived = new LinkedHashMap<>();
    /** The address the server's own images (paths in the data folder) are served at. */
    private String imageBase = "";
    private String spentMonth = "";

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
        this.dataDir = dataDir;
        anchors = read(dataDir.resolve("anchors.json")).getAsJsonArray();
        gifts = read(dataDir.resolve("gifts.json")).getAsJsonObject();
        strategy = read(dataDir.resolve("strategy.json")).getAsJsonObject();
        tabConfig = read(dataDir.resolve("tab-config.json")).getAsJsonObject();
        remoteConfig = read(dataDir.resolve("remote-config.json")).getAsJsonObject();
        goods = read(dataDir.resolve("goods.json")).getAsJsonArray();
        rules = read(dataDir.resolve("rules.json")).getAsJsonObject();
        banners = read(dataDir.resolve("banners.json")).getAsJsonArray();
        // users who signed up before, with the gifts they gave this month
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
                user.coins += giftPrice(code) * num;
                spend(user, given.get("toUserId").getAsString(), giftPrice(code) * num);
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

    /** Names the server's own images (the anchors' avatars, the banners' pictures) by their address at base. */
    void serveImagesAt(String base) {
        imageBase = base;
        anchors.forEach(anchor -> anchor.getAsJsonObject().addProperty("avatar", base + anchor.getAsJsonObject().get("avatar").getAsString()));
        banners.forEach(banner -> banner.getAsJsonObject().addProperty("pic", base + banner.getAsJsonObject().get("pic").getAsString()));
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
        list.sort(java.util.Comparator.comparingInt(row -> row.get("unitPrice").getAsInt()));
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return result;
    }

    /** A match: a channel to a random anchor the user hasn't blocked. */
    Channel match(User user, String clientSessionId) throws ApiError {
        List<String> ids = new ArrayList<>();
        for (JsonElement item : anchors) {
            String id = item.getAsJsonObject().get("userId").getAsString();
            if (!user.blocks.contains(id)) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            throw new ApiError(10, "nobody to match");
        }
        return createChannel(user, ids.get(new java.util.Random().nextInt(ids.size())), clientSessionId);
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
        ids.sort(java.util.Comparator.comparingInt(id -> -totals.get(id)));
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
            JsonObject media = item.getAsJsonObject().deepCopy();
            String url = imageBase + media.get("mediaPath").getAsString();
            media.addProperty("mediaUrl", url);
            media.addProperty("thumbUrl", url);
            media.addProperty("middleThumbUrl", url);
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
