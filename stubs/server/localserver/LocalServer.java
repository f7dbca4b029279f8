package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A small working replacement of the app's backend, which can't be had here: it runs beside the
 * app on 127.0.0.1 (the app goes to it when the system property app.local.server holds its
 * address; the app's code never imports this) and serves, with state kept from the requests, the
 * endpoints the app calls by path: remote config, time proof, fast login (device id to user and
 * token), token check, tab config, strategy, user info and coins, gifts (which cost coins), call
 * cards, follows and blocks, anchors, calls (channel, pick-up, hang-up, charged by the minute),
 * matches (free while the user has free matches left) and their session, call results and ratings,
 * uploads (a signed policy, then the file), goods and orders (a payment is never confirmed here),
 * pay channels, deals, VIP plans, settings, reports and logs, this month's ranks (by coins spent),
 * guardians, VIP level, the sign-up present, camera rights bought with coins, paid media, the
 * customer service page, and the IM token; the app's IM socket (socket.io over a websocket, see
 * ImHub) with the events that go with them; and the IM server of the Rong IM client stand-in under
 * /im/ (see RongHub). Every API reply is the app's envelope {"code", "msg", "data"}; a request
 * whose "token" header fails the check gets the code the app treats as a lost session. It also
 * serves the images of its data folder by path, the users' uploads, and the pages the app opens
 * (an order's payment page, the game tab, the third-party payment offer).
 * Its data (the *.json files and images of the data folder beside this file, see README) are read
 * at start; the remote config goes out AES-encrypted with a key made at start, as the app decrypts
 * it, its rc_navi_server set to this server's address.
 *
 * Start: java -cp <test class path> localserver.LocalServer [port] [data folder] [token lifetime s],
 * or mvn test-compile exec:java -Dexec.mainClass=localserver.LocalServer -Dexec.classpathScope=test
 * -Dlocal.server.port=8080 (port 8080 when none is given).
 */
public final class LocalServer {
    public static final Path DEFAULT_DATA = Paths.get("stubs/server/localserver/data");

    interface Route {
        Object handle(JsonObject body, Backend.User user) throws Backend.ApiError;
    }

    private final MockWebServer server = new MockWebServer();
    private final Backend backend;
    private final ImHub im;
    private final RongHub rong;
    private final String configKey;
    private static final long ANCHOR_PICK_UP_MILLIS = 2000;
    /** The caller is told of the call's end this many seconds before the coins run out. */
    private static final long ESTIMATE_WARNING_SECONDS = 60;
    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "local-server");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<String> offWork = ConcurrentHashMap.newKeySet();
    private final Map<String, Route> open = new HashMap<>();
    private final Map<String, Route> signedIn = new HashMap<>();

    public LocalServer(Path dataDir, long tokenLifetimeMillis) throws IOException {
        backend = new Backend(dataDir, tokenLifetimeMillis);
        im = new ImHub(backend);
        rong = new RongHub(backend, later);
        configKey = randomKey();
        routes();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return LocalServer.this.dispatch(request);
            }
        });
    }

    public void start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        backend.serveAt(url());
    }

    /** The address the app is pointed at, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /**
     * A payment of the user for the goods (coins, a deal or a VIP plan) that the store confirms;
     * no store here ever does, so only a test's own call stands in for one. The user's socket is
     * told the new balance, which is returned.
     */
    public int confirmPayment(String userId, String goodsCode) throws Exception {
        synchronized (backend) {
            Backend.User user = backend.user(userId);
            backend.confirmPayment(user, goodsCode);
            return balanceTold(user, user.coins);
        }
    }

    /**
     * An operator's push to the user (an operator's action, which no server part here takes by
     * itself): its text and the app's data (such as a contentType "online_push" with its openWay and
     * mediaUrl, or "special_offer"), flag "true", which the user's IM client hands to the app's push
     * receivers.
     */
    public void push(String userId, String text, JsonObject data) {
        rong.push(userId, text, data);
    }

    /** An operator sends the anchor off work (she shows "Offline") or back to it. */
    public void atWork(String anchorId, boolean atWork) {
        if (atWork) {
            offWork.remove(anchorId);
        } else {
            offWork.add(anchorId);
        }
    }

    /** What the app reported of the given kind (such as "evaluation"), oldest first. */
    public JsonArray records(String kind) {
        JsonArray records = new JsonArray();
        synchronized (backend) {
            backend.records.getOrDefault(kind, new ArrayList<>()).forEach(records::add);
        }
        return records;
    }

    public void shutdown() throws IOException {
        later.shutdownNow();
        im.shutdown();
        rong.shutdown();
        server.shutdown();
    }

    private void routes() {
        // remote config
        open.put("rpc_base/res/document_minimum_key/download", (body, user) -> remoteConfig());
        // proof timestamp
        open.put("rpc_base/res/meminfo_minimum_key/download", (body, user) -> {
            JsonObject result = new JsonObject();
            result.add("localTimestamp", body.get("localTimestamp"));
            result.addProperty("systemTimestamp", System.currentTimeMillis());
            return result;
        });
        // fast login: the device id comes as "token"
        open.put("rpc_base/v2/memory_min_item/delete", (body, user) -> {
            String deviceId = string(body, "token");
            if (deviceId.isEmpty()) {
                throw new Backend.ApiError(1, "device id is empty");
            }
            return backend.login(deviceId);
        });
        // token check of a stored account
        open.put("rpc_base/v3/message_first_rank/remove", (body, user) -> {
            backend.check(string(body, "token"));
            return true;
        });
        // tab config
        open.put("rpc_base/v0/meminfo_min_key/get", (body, user) -> backend.tabConfig);
        // logs
        open.put("rpc_base/v1/network_average_list/get", (body, user) -> {
            JsonElement list = body.get("list");
            if (list != null && list.isJsonArray()) {
                list.getAsJsonArray().forEach(backend.logs::add);
            }
            return true;
        });

        // strategy
        signedIn.put("rpc_base/v3/goods_last_list/remove", (body, user) -> backend.strategy(user));
        // the strong guide's offer (asked for at the host's root, outside rpc_base), and the slogans by type
        signedIn.put("user/strongGuide/config", (body, user) -> backend.rules.get("strongGuide"));
        signedIn.put("rpc_base/resource/userorder_average_price/update", (body, user) -> {
            JsonElement slogans = backend.rules.getAsJsonObject("slogans").get(String.valueOf(integer(body, "type", 1)));
            return slogans == null ? new JsonArray() : slogans;
        });
        // user info by id, own info
        signedIn.put("rpc_base/v0/harddisk_key/remove", (body, user) -> {
            JsonObject info = backend.userInfo(string(body, "userId"), user);
            if (info == null) {
                throw new Backend.ApiError(2, "no such user");
            }
            return info;
        });
        signedIn.put("rpc_base/v1/meminfo_maximum_string/add", (body, user) -> backend.userInfo(user, user));
        signedIn.put("rpc_base/res/diagram_maximum_json/upload", (body, user) -> backend.updateUser(user, body));
        signedIn.put("rpc_base/user/info/update", (body, user) -> {
            backend.updateUser(user, body);
            return true;
        });
        // the avatar and the album: files the user uploaded (see uploads)
        signedIn.put("rpc_base/res/money_max_rank/delete", (body, user) -> backend.updateAvatar(user, string(body, "avatar")));
        signedIn.put("rpc_base/resource/memory_top_result/update", (body, user) -> backend.updateMedia(user, body));
        // the languages a profile may give, the customer service page
        signedIn.put("rpc_base/v0/diagram_min_list/add", (body, user) -> backend.languages);
        signedIn.put("rpc_base/res/memory_second_rank/del", (body, user) -> {
            JsonObject page = backend.customerService.deepCopy();
            page.remove("serviceAccount");
            return page;
        });
        // coins
        signedIn.put("rpc_base/resource/stock_second_value/delete", (body, user) -> {
            JsonObject coins = new JsonObject();
            coins.addProperty("availableCoins", user.coins);
            return coins;
        });
        // call cards
        signedIn.put("rpc_base/v1/goods_maximum_value/download", (body, user) -> user.callCards);
        // whether the user has free calls (call cards)
        signedIn.put("rpc_base/res/game_maximum_string/search", (body, user) -> user.callCards.size() > 0);
        // gift list and special gifts
        signedIn.put("rpc_base/resource/meminfo_maximum_json/download", (body, user) -> backend.gifts.get("gifts"));
        signedIn.put("rpc_base/v0/money_key/set", (body, user) -> backend.gifts.get("special"));
        signedIn.put("rpc_base/v3/mem_min_result/list", (body, user) -> backend.gifts.get("special"));
        // follows and blocks
        signedIn.put("rpc_base/resource/followlist_second_table/upload", (body, user) -> {
            user.follows.add(known(string(body, "followUserId")));
            return true;
        });
        signedIn.put("rpc_base/user/unfollow", (body, user) -> user.follows.remove(string(body, "followUserId")));
        signedIn.put("rpc_base/v1/diagram_maximum_price/update", (body, user) -> {
            String id = string(body, "broadcasterId");
            if ("UnBlock".equals(string(body, "complainCategory"))) {
                return user.blocks.remove(id);
            }
            user.blocks.add(known(id));
            return true;
        });
        signedIn.put("rpc_base/v3/userinfo_top_result/update", (body, user) -> backend.blockList(user));
        // anchors
        signedIn.put("rpc_base/userinfo_average_price/update", (body, user) -> {
            JsonArray list = backend.popular(integer(body, "page", 1), integer(body, "size", 20),
                    string(body, "clientCategory"), string(body, "clientTag"), user);
            list.forEach(anchor -> anchor.getAsJsonObject().addProperty("status", status(anchor.getAsJsonObject().get("userId").getAsString())));
            return list;
        });
        signedIn.put("rpc_base/v1/gift_maximum_table/add", (body, user) -> backend.banners);
        // an anchor's profile: status, photos and videos (paid ones unlocked with coins), labels and gifts, guardians
        signedIn.put("rpc_base/v0/userinfo_max_map/search", (body, user) -> new JsonPrimitive(status(known(string(body, "userId")))));
        signedIn.put("rpc_base/userinfo_minimum_list/list", (body, user) -> backend.media(string(body, "userId"), user));
        signedIn.put("rpc_base/media/unlock", (body, user) -> {
            JsonObject balance = new JsonObject();
            balance.addProperty("coins", backend.unlockMedia(user, string(body, "broadcasterId"), string(body, "mediaId")));
            return balance;
        });
        signedIn.put("rpc_base/v2/device_rank/update", (body, user) -> backend.extraInfo(string(body, "userId")));
        signedIn.put("rpc_base/link_maximum_rank/add", (body, user) -> backend.guardians(string(body, "broadcasterId"), user));
        signedIn.put("rpc_base/report_second_value/upload", (body, user) -> backend.friends(user));

        // calls: a channel, the callee's pick-up (anchors pick up by themselves), hang-ups
        signedIn.put("rpc_base/v1/disk_average_array/post", (body, user) -> {
            Backend.Channel channel = backend.createChannel(user, string(body, "toUserId"), string(body, "clientSessionId"));
            if (channel.toAnchor) {
                answer(channel);
            } else {
                im.emit(channel.calleeId, "onCall", backend.callFor(channel, backend.user(channel.calleeId)));
            }
            return backend.callFor(channel, user);
        });
        signedIn.put("rpc_base/res/mem_maximum_string/search", (body, user) -> {
            Backend.Channel channel = backend.match(user, string(body, "clientSessionId"));
            later.schedule(() -> pickUp(channel), ANCHOR_PICK_UP_MILLIS, TimeUnit.MILLISECONDS);
            if (channel.call.get("isFree").getAsBoolean()) {
                JsonObject free = new JsonObject();
                free.addProperty("freeTimes", user.freeMatches);
                im.emit(user.userId, "flashChatFreeTimes", free);
            }
            return backend.callFor(channel, user);
        });
        // the match session: the user's balance and the broadcasters a match may show
        signedIn.put("rpc_base/v3/harddisk_second_string/download", (body, user) -> backend.session(user));
        signedIn.put("rpc_base/res/message_second_list/patch", (body, user) ->
                backend.recommend(user, string(body, "broadcasterId")));
        // the addresses that the given users' stored avatars are served at
        signedIn.put("rpc_base/report_minimum_string/set", (body, user) -> {
            JsonArray avatars = new JsonArray();
            for (JsonElement item : body.getAsJsonArray("list")) {
                JsonObject avatar = item.getAsJsonObject().deepCopy();
                avatar.addProperty("remoteUrl", backend.address(string(avatar, "avatar")));
                avatars.add(avatar);
            }
            return avatars;
        });
        signedIn.put("rpc_base/userinfo_last_result/delete", (body, user) -> {
            Backend.Channel channel = backend.channel(user, string(body, "channelName"));
            if (!user.userId.equals(channel.calleeId) || channel.pickedUpAt > 0) {
                throw new Backend.ApiError(5, "the call can't be picked up");
            }
            pickUp(channel);
            return true;
        });
        signedIn.put("rpc_base/call/hang_up", (body, user) -> {
            Backend.Channel channel = backend.channel(user, string(body, "channelName"));
            int coins = backend.hangUp(channel);
            JsonObject hangUp = backend.callFor(channel, user);
            hangUp.add("reason", body.get("handUpReason"));
            im.emit(channel.other(user.userId), "onHangUp", hangUp);
            JsonObject balance = new JsonObject();
            balance.addProperty("coins", coins);
            im.emit(channel.callerId, "availableCoins", balance);
            return true;
        });
        // after a call: its result (the other side, how long, anchors to call next) and the user's rating of it
        signedIn.put("rpc_base/activity_key/patch", (body, user) -> backend.callResult(user, string(body, "channelName")));
        signedIn.put("rpc_base/resource/document_group/upload", (body, user) -> {
            backend.callResult(user, string(body, "channelName"));
            backend.record("evaluation", user, body);
            return true;
        });
        // the duration of a call the user was in, in milliseconds from the pick-up to the hang-up
        signedIn.put("rpc_base/v3/network_top_map/search", (body, user) -> {
            Backend.Channel channel = backend.channels.get(string(body, "channelName"));
            if (channel == null || !(user.userId.equals(channel.callerId) || user.userId.equals(channel.calleeId))) {
                throw new Backend.ApiError(5, "no such call");
            }
            return new JsonPrimitive(backend.duration(channel));
        });
        // gifts cost coins; the receiver is told
        signedIn.put("rpc_base/v2/userinfo_min_value/list", (body, user) -> {
            String code = string(body, "giftCode");
            int price = backend.giftPrice(code);
            int num = Math.max(1, integer(body, "num", 1));
            String to = known(string(body, "recipientUserId"));
            if (price < 0) {
                throw new Backend.ApiError(6, "no such gift");
            }
            if (user.coins < price * num) {
                throw new Backend.ApiError(Backend.COINS_NOT_ENOUGH, "coins are not enough");
            }
            backend.spend(user, to, price * num);
            backend.countGift(to, code, num);
            JsonObject gift = new JsonObject();
            gift.add("channelName", body.get("channelName"));
            gift.addProperty("fromUserId", user.userId);
            gift.addProperty("toUserId", to);
            gift.addProperty("giftCode", code);
            gift.addProperty("num", num);
            im.emit(to, "onGiveGift", gift);
            JsonObject result = gift.deepCopy();
            result.addProperty("coins", user.coins);
            return result;
        });
        // uploads: a signed policy for the user's folder, then the file itself to POST /
        signedIn.put("rpc_base/v2/disk_minimum_string/post", (body, user) -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("dir", "uploads/" + user.userId + "/");
            policy.addProperty("expire", System.currentTimeMillis() / 1000 + 3600);
            String encoded = Base64.getEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject signature = new JsonObject();
            signature.addProperty("accessKeyId", "local");
            signature.addProperty("host", url());
            signature.add("dir", policy.get("dir"));
            signature.add("expire", policy.get("expire"));
            signature.addProperty("policy", encoded);
            signature.addProperty("signature", sign(encoded));
            signature.addProperty("callback", "");
            return signature;
        });
        // the store: goods, orders, and the payment checks, which no store here can confirm
        signedIn.put("rpc_base/v3/memory_maximum_value/add", (body, user) -> backend.goods);
        signedIn.put("rpc_base/msg_average_array/list", (body, user) ->
                payPage(backend.createOrder(user, string(body, "goodsCode"), string(body, "payChannel"))));
        signedIn.put("rpc_base/res/agent_second_list/update", (body, user) ->
                payPage(backend.createOrder(user, string(body, "goodsCode"), string(body, "payChannel"))));
        // the pay channels of the user's group (with the third-party payment pop-up), and the e-mail card payments need
        signedIn.put("rpc_base/user_group/set", (body, user) -> backend.payChannels);
        signedIn.put("rpc_base/userinfo_second_list/add", (body, user) ->
                backend.bindEmail(user, string(body, "newEmail"), string(body, "confirmEmail")));
        // deals: the first-recharge promotion and the special offers
        signedIn.put("rpc_base/coin_average_string/search", (body, user) -> backend.promotion(user));
        signedIn.put("rpc_base/v1/gift_max_string/get", (body, user) -> backend.specialOffers(user));
        // VIP plans, and the subscription notices at home start
        signedIn.put("rpc_base/resource/config_list/update", (body, user) -> backend.plans(user));
        signedIn.put("rpc_base/v2/userinfo_hash/remove", (body, user) -> backend.subsNotices(user));
        signedIn.put("rpc_base/res/doc_top_rank/del", (body, user) -> {
            throw new Backend.ApiError(9, "the purchase can't be verified");
        });
        // recharge links an anchor sent in chat: the check of the link, then its goods
        signedIn.put("rpc_base/invitation/check", (body, user) -> backend.invited(user, string(body, "invitationId")));
        signedIn.put("rpc_base/res/msg_first_group/set", (body, user) -> backend.invitationGoods(user, string(body, "invitationId")));
        // the IM token for the Rong IM client (see RongHub)
        signedIn.put("rpc_base/v0/money_average_result/patch", (body, user) -> new JsonPrimitive(backend.imToken(user)));
        // this month's ranks, VIP level, the sign-up present
        signedIn.put("rpc_base/res/report_average_rank/remove", (body, user) -> backend.rank(false, integer(body, "count", 50), user));
        signedIn.put("rpc_base/resource/doc_table/list", (body, user) -> backend.rank(true, integer(body, "count", 50), user));
        signedIn.put("rpc_base/v0/memory_average_table/set", (body, user) -> backend.coupleRank(integer(body, "count", 50), user));
        signedIn.put("rpc_base/v1/document_top_value/remove", (body, user) -> backend.vipLevel(user));
        signedIn.put("rpc_base/v2/game_maximum_string/post", (body, user) -> balanceTold(user, backend.present(user)));
        // camera rights: turning one's camera off ("close") and the rear camera ("open"), bought with coins
        signedIn.put("rpc_base/v3/product_minimum_json/patch", (body, user) -> backend.cameraRight(user, "close"));
        signedIn.put("rpc_base/resource/diagram_average_table/patch", (body, user) -> backend.cameraRight(user, "open"));
        signedIn.put("rpc_base/camera/close/purchase", (body, user) -> balanceTold(user, backend.buyCameraRight(user, "close")));
        signedIn.put("rpc_base/camera/rear/purchase", (body, user) -> balanceTold(user, backend.buyCameraRight(user, "open")));
        // no translator can be had here: the app takes the refusal as "no translation"
        signedIn.put("rpc_base/v1/translate", (body, user) -> {
            throw new Backend.ApiError(11, "no translator here");
        });
        // settings, reports and records the app sends
        signedIn.put("rpc_base/user/not_disturb/update", (body, user) -> {
            user.info.add("isSwitchNotDisturbCall", body.get("switchNotDisturbCall"));
            user.info.add("isSwitchNotDisturbIm", body.get("switchNotDisturbIm"));
            return true;
        });
        // a chat the user starts with a host, which takes one of the free chats
        signedIn.put("rpc_base/session/report", (body, user) -> backend.startChat(user, string(body, "userId")));
        for (String[] kind : new String[][]{{"rpc_base/user/report", "report"},
                {"rpc_base/appsflyer/report", "appsflyer"}, {"rpc_base/install_referer/submit", "install_referer"},
                {"rpc_base/risk_info/upload", "risk_info"}, {"rpc_base/call/start_time/upload", "call_records"},
                {"rpc_base/call/pop_up", "call_pop_up"}}) {
            signedIn.put(kind[0], (body, user) -> {
                backend.record(kind[1], user, body);
                return true;
            });
        }
        signedIn.put("rpc_base/memory_map/add", (body, user) -> {
            JsonObject status = new JsonObject();
            JsonElement ids = body.get("userIds");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    String userId = id.getAsString();
                    status.addProperty(userId, status(userId));
                }
            }
            return status;
        });
        signedIn.put("rpc_base/user/delete", (body, user) -> {
            backend.delete(user);
            return true;
        });
        signedIn.put("rpc_base/user/logout", (body, user) -> {
            backend.logout(user);
            return true;
        });
    }

    /** "Online" for the anchors at work (all, until an operator sends one off) and for users connected to the IM socket, else "Offline". */
    private String status(String userId) {
        return backend.anchor(userId) != null && !offWork.contains(userId) || im.connected(userId) ? "Online" : "Offline";
    }

    /**
     * An anchor answers a call after a moment: she picks it up, unless her data says "answer":
     * "refuse" (she refuses it, and the caller is told) or "none" (she lets it ring).
     */
    private void answer(Backend.Channel channel) {
        JsonElement answer = backend.anchor(channel.calleeId).get("answer");
        String how = answer == null ? "" : answer.getAsString();
        if (!how.equals("none")) {
            later.schedule(() -> {
                if (how.equals("refuse")) {
                    refuse(channel);
                } else {
                    pickUp(channel);
                }
            }, ANCHOR_PICK_UP_MILLIS, TimeUnit.MILLISECONDS);
        }
    }

    /** The callee refuses a call still ringing: it ends, and the caller is told. */
    private void refuse(Backend.Channel channel) {
        synchronized (backend) {
            if (!channel.ended && channel.pickedUpAt == 0) {
                backend.hangUp(channel);
                im.emit(channel.callerId, "onHangUp", backend.callFor(channel, backend.user(channel.callerId)));
            }
        }
    }

    /**
     * The callee takes the call: the caller is told, and, once the caller's coins are about to run
     * out (their last minute), how long they last. An anchor whose data names a gift she asks for
     * ("asksFor", its code) asks the caller for it a moment later.
     */
    private void pickUp(Backend.Channel channel) {
        synchronized (backend) {
            if (channel.ended || channel.pickedUpAt > 0) {
                return;
            }
            channel.pickedUpAt = System.currentTimeMillis();
            im.emit(channel.callerId, "onPickUp", backend.callFor(channel, backend.user(channel.callerId)));
            JsonObject anchor = backend.anchor(channel.calleeId);
            if (anchor != null && anchor.has("asksFor")) {
                JsonObject ask = new JsonObject();
                ask.addProperty("fromUserId", channel.calleeId);
                ask.add("content", anchor.get("asksFor"));
                later.schedule(() -> {
                    ask.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
                    if (!channel.ended) {
                        im.emit(channel.callerId, "onGiftAsk", ask);
                    }
                }, ANCHOR_PICK_UP_MILLIS, TimeUnit.MILLISECONDS);
            }
        }
        warnWhenCoinsRunOut(channel);
    }

    /**
     * Tells the caller of a paid call how long the coins last once they pay for no more than its
     * last minute; until then it looks again when that time comes, from the coins the caller has then.
     */
    private void warnWhenCoinsRunOut(Backend.Channel channel) {
        synchronized (backend) {
            if (channel.ended || channel.unitPrice == 0) {
                return;
            }
            long left = backend.estimateSeconds(channel) - (System.currentTimeMillis() - channel.pickedUpAt) / 1000;
            if (left > ESTIMATE_WARNING_SECONDS) {
                later.schedule(() -> warnWhenCoinsRunOut(channel), left - ESTIMATE_WARNING_SECONDS, TimeUnit.SECONDS);
                return;
            }
            JsonObject estimate = new JsonObject();
            estimate.addProperty("channelName", channel.name);
            estimate.addProperty("payUserId", channel.callerId);
            estimate.addProperty("estimateTime", Math.max(0, left));
            im.emit(channel.callerId, "estimatedHangUpTime", estimate);
        }
    }

    /** Pushes the user's coins to the user's socket after a change, and gives back the request's result. */
    private <T> T balanceTold(Backend.User user, T result) {
        JsonObject balance = new JsonObject();
        balance.addProperty("coins", user.coins);
        im.emit(user.userId, "availableCoins", balance);
        return result;
    }

    private MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.startsWith("/socket.io/")) {
            return im.upgrade(request);
        }
        if (path.startsWith("/im/")) {
            return rong.handle(request, path);
        }
        if (path.equals("/") && "POST".equals(request.getMethod())) {
            return reply(upload(request));
        }
        byte[] image = "GET".equals(request.getMethod()) && path.endsWith(".png") ? backend.image(path.substring(1)) : null;
        if (image != null) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(image));
        }
        if ("GET".equals(request.getMethod()) && PAGES.containsKey(path.replaceAll("[^/]*$", ""))) {
            return page(path);
        }
        if ("GET".equals(request.getMethod()) && path.startsWith("/uploads/")) {
            synchronized (backend) {
                byte[] file = backend.files.get(path.substring(1));
                return file == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(new okio.Buffer().write(file));
            }
        }
        String route = path.substring(1);
        JsonObject reply = new JsonObject();
        synchronized (backend) {
            try {
                JsonObject body = body(request);
                Route handler = open.get(route);
                Backend.User user = null;
                if (handler == null) {
                    handler = signedIn.get(route);
                    if (handler == null) {
                        return new MockResponse().setResponseCode(404);
                    }
                    user = backend.check(request.getHeader("token"));
                }
                Object data = handler.handle(body, user);
                reply.addProperty("code", 0);
                reply.addProperty("msg", "success");
                reply.add("data", data instanceof JsonElement ? (JsonElement) data
                        : data instanceof Boolean ? new com.google.gson.JsonPrimitive((Boolean) data) : null);
            } catch (Backend.ApiError e) {
                reply.addProperty("code", e.code);
                reply.addProperty("msg", e.getMessage());
            }
        }
        return reply(reply);
    }

    /** The server's own pages: an order's payment page, the game tab's page, the third-party payment page. */
    private static final Map<String, String> PAGES = Map.of(
            "/pay/", "<h3>Order %s</h3><p>%s: %s USD</p><p>No payment provider can be reached from here, so the order stays unpaid.</p>"
                    + "<button onclick=\"JSBridgeService.newTppClose()\">Close</button>",
            "/game/", "<h3>Games</h3><p>Play with your coins.</p><button onclick=\"JSBridgeService.recharge()\">Get coins</button>",
            "/tpp/", "<h3>More ways to pay</h3><p>A wallet or a card gives more coins for each pack.</p>");

    private MockResponse page(String path) {
        String folder = path.replaceAll("[^/]*$", "");
        String text = PAGES.get(folder);
        if (folder.equals("/pay/")) {
            synchronized (backend) {
                JsonObject order = backend.orders.get(path.substring(folder.length()));
                if (order == null) {
                    return new MockResponse().setResponseCode(404);
                }
                text = String.format(text, order.get("orderNo").getAsString(), order.get("goodsName").getAsString(),
                        order.get("payAmount").getAsString());
            }
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!doctype html><html><body>" + text + "</body></html>");
    }

    /** An order with the address of its payment page, as requestUrl (card and store orders) and url (wallet orders). */
    private JsonObject payPage(JsonObject order) {
        String page = url() + "pay/" + order.get("orderNo").getAsString();
        order.addProperty("requestUrl", page);
        order.addProperty("url", page);
        return order;
    }

    private static MockResponse reply(JsonObject reply) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(reply.toString());
    }

    /** Stores a file sent with a policy this server signed, under the key the app chose in its folder. */
    private JsonObject upload(RecordedRequest request) {
        JsonObject reply = new JsonObject();
        synchronized (backend) {
            try {
                String auth = request.getHeader("Authorization");
                Backend.User user = backend.check(auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "");
                Map<String, String> fields = new HashMap<>();
                byte[] file = null;
                String type = null;
                MediaType contentType = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
                String boundary = contentType == null ? null : contentType.parameter("boundary");
                if (boundary == null) {
                    throw new Backend.ApiError(7, "not a multipart upload");
                }
                try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
                    MultipartReader.Part part;
                    while ((part = reader.nextPart()) != null) {
                        String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                        String name = disposition.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                        if (disposition.contains("filename=")) {
                            file = part.body().readByteArray();
                            type = part.headers().get("Content-Type");
                        } else {
                            fields.put(name, part.body().readUtf8());
                        }
                    }
                }
                String policy = fields.getOrDefault("policy", "");
                if (!sign(policy).equals(fields.get("signature"))) {
                    throw new Backend.ApiError(7, "the upload isn't signed");
                }
                JsonObject terms = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
                String key = fields.getOrDefault("key", "");
                if (terms.get("expire").getAsLong() < System.currentTimeMillis() / 1000
                        || !terms.get("dir").getAsString().equals("uploads/" + user.userId + "/")
                        || !key.startsWith(terms.get("dir").getAsString()) || key.contains("..") || file == null) {
                    throw new Backend.ApiError(7, "the upload doesn't keep to its policy");
                }
                backend.files.put(key, file);
                JsonObject result = new JsonObject();
                result.addProperty("filename", key);
                result.addProperty("size", file.length);
                result.addProperty("mimeType", type);
                reply.addProperty("code", 0);
                reply.addProperty("msg", "success");
                reply.add("data", result);
            } catch (Backend.ApiError e) {
                reply.addProperty("code", e.code);
                reply.addProperty("msg", e.getMessage());
            } catch (IOException e) {
                reply.addProperty("code", 7);
                reply.addProperty("msg", "the upload can't be read: " + e.getMessage());
            }
        }
        return reply;
    }

    private String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(configKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject body(RecordedRequest request) {
        String text = request.getBody().readUtf8();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement body = JsonParser.parseString(text);
        if (body.isJsonArray()) {
            // a list sent alone is read as the body's "list"
            JsonObject wrapped = new JsonObject();
            wrapped.add("list", body);
            return wrapped;
        }
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private String known(String userId) throws Backend.ApiError {
        if (!backend.exists(userId)) {
            throw new Backend.ApiError(2, "no such user");
        }
        return userId;
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int integer(JsonObject body, String name, int otherwise) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? otherwise : value.getAsInt();
    }

    /**
     * The remote config as the app reads it: the two halves of the AES key in "brilliant" and
     * "mindblowing", and the config's cipher text in "kinda", each Base64.
     */
    private JsonObject remoteConfig() throws Backend.ApiError {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(configKey.getBytes(StandardCharsets.UTF_8), "AES"));
            JsonObject config = backend.remoteConfig.deepCopy();
            for (JsonElement item : config.getAsJsonArray("items")) {
                if ("rc_navi_server".equals(item.getAsJsonObject().get("name").getAsString())) {
                    item.getAsJsonObject().addProperty("data", url());
                }
            }
            byte[] sealed = cipher.doFinal(config.toString().getBytes(StandardCharsets.UTF_8));
            Base64.Encoder base64 = Base64.getEncoder();
            JsonObject result = new JsonObject();
            result.addProperty("brilliant", base64.encodeToString(configKey.substring(0, 8).getBytes(StandardCharsets.UTF_8)));
            result.addProperty("mindblowing", base64.encodeToString(configKey.substring(8).getBytes(StandardCharsets.UTF_8)));
            result.addProperty("kinda", base64.encodeToString(base64.encode(sealed)));
            return result;
        } catch (java.security.GeneralSecurityException e) {
            throw new Backend.ApiError(3, "config can't be sealed: " + e.getMessage());
        }
    }

    private static String randomKey() {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(letters.charAt(random.nextInt(letters.length())));
        }
        return key.toString();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("local.server.port", "8080"));
        Path data = args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA;
        long lifetime = args.length > 2 ? TimeUnit.SECONDS.toMillis(Long.parseLong(args[2])) : TimeUnit.DAYS.toMillis(7);
        LocalServer server = new LocalServer(data, lifetime);
        server.start(port);
        System.out.println("local server at " + server.url() + " (app: -Dapp.local.server=" + server.url() + ")");
        Thread.currentThread().join();
    }
}
