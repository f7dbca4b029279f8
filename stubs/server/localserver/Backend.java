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

    final long tokenLifetimeMillis;
    final JsonArray anchors;
    final JsonObject gifts;
    final JsonObject strategy;
    final JsonObject tabConfig;
    final JsonObject remoteConfig;

    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByDevice = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(1000001);
    final List<JsonElement> logs = new ArrayList<>();

    Backend(Path dataDir, long tokenLifetimeMillis) throws IOException {
        this.tokenLifetimeMillis = tokenLifetimeMillis;
        anchors = read(dataDir.resolve("anchors.json")).getAsJsonArray();
        gifts = read(dataDir.resolve("gifts.json")).getAsJsonObject();
        strategy = read(dataDir.resolve("strategy.json")).getAsJsonObject();
        tabConfig = read(dataDir.resolve("tab-config.json")).getAsJsonObject();
        remoteConfig = read(dataDir.resolve("remote-config.json")).getAsJsonObject();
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

    JsonArray popular(int page, int size) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < anchors.size() && i < from + size; i++) {
            list.add(anchors.get(i).deepCopy());
        }
        return list;
    }
}
