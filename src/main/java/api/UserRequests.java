/*
 * Sends the user requests. service looks up the RPC interface on a Retrofit instance whose base
 * URL comes from EnvConfig's production and test flags. body serializes any argument with
 * JsonMapper.gson into a JsonBody. send subscribes on the IO pool and delivers the body or the
 * error on the main thread. observeUserStatus returns an unsubscribed observable, so getUserInfo
 * and fetchSessionList can send it directly or chain it.
 */
package api;

import com.google.gson.JsonObject;
import com.ov.network.biz.entity.CommonBean;
import com.ov.network.biz.entity.RespBody;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;

import app.common.ResponseHandler;
import app.http.JsonBody;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import json.JsonMapper;
import network.ApiClientFactory;
import network.EnvConfig;
import okhttp3.RequestBody;

/**
 * The user requests to the app's server: each one goes out on the IO scheduler and its answer,
 * or error, reaches the handler on the main thread through handleResponse, which checks the
 * token.
 */
public final class UserRequests {
    /**
     * No instances; every member is static.
     */
    private UserRequests() {
    }

    /**
     * The environment is read and create is called on every request, so a change of EnvConfig
     * applies from the next call on.
     */
    static <T> T service(Class<T> service) {
        EnvConfig env = EnvConfig.Holder.instance;
        return ApiClientFactory.Holder.instance.getRetrofit(env.isProduction() ? "https://app.service.example"
                : env.isTest() ? "https://test-app.service.example" : "").create(service);
    }

    /**
     * JsonMapper.gson serializes whatever it is given, a JsonObject, a bean such as
     * IyhAddFriendArgs or a list, to JSON text before JsonBody wraps it.
     */
    static RequestBody body(Object args) {
        return JsonBody.create(JsonMapper.gson.toJson(args));
    }

    /**
     * Shared {"userId": id} body of the user lookup and of reportSession.
     */
    static RequestBody userBody(String userId) {
        JsonObject args = new JsonObject();
        args.addProperty("userId", userId);
        return body(args);
    }

    /**
     * subscribeOn runs the network call on the IO pool, and observeOn brings both outcomes back to
     * the main thread so that handlers can touch views. Disposing the returned Disposable stops
     * either callback from running.
     */
    static <T> Disposable send(Observable<T> request, final ResponseHandler handler) {
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> handler.handleResponse(body, true), handler::onError);
    }

    public static Disposable addFriend(String userId, ResponseHandler handler) {
        CommonBean.IyhAddFriendArgs args = new CommonBean.IyhAddFriendArgs();
        // The user to follow goes in the bean's followUserId field.
        args.setFollowUserId(userId);
        return send(service(RpcServiceTwo.class).uploadFollowlistTableFlag(body(args)), handler);
    }

    /** Spends the coins of an anchor's paid photo or video to unlock it; the answer holds the balance left. */
    public static Disposable unlockMedia(String anchorId, String mediaId, int coins, ResponseHandler handler) {
        // Example: unlockMedia("a1", "m9", 30, h) sends
        // {"broadcasterId":"a1","mediaId":"m9","coins":30}.
        JsonObject args = new JsonObject();
        args.addProperty("broadcasterId", anchorId);
        args.addProperty("mediaId", mediaId);
        args.addProperty("coins", coins);
        return send(service(RpcServiceTwo.class).unlockMedia(body(args)), handler);
    }

    public static Disposable removeBlock(String userId, ResponseHandler handler) {
        JsonObject args = new JsonObject();
        args.addProperty("broadcasterId", userId);
        // The user id goes in broadcasterId and the category is fixed to UnBlock.
        args.addProperty("complainCategory", "UnBlock");
        return send(service(RpcServiceTwo.class).updateDiagramPriceFlag(body(args)), handler);
    }

    /** The server's strategy for this user. */
    public static Disposable request(ResponseHandler handler) {
        return send(service(RpcServiceTwo.class).removeGoodsListObject(), handler);
    }

    /** Another user's info, with whether the signed-in user follows them. */
    public static Disposable getUserInfo(String userId, ResponseHandler handler) {
        return send(observeUserStatus(userId), handler);
    }

    public static Disposable fetchFollowStatus(String userId, ResponseHandler handler) {
        // The same request as getUserInfo; the follow flag comes with its answer.
        return getUserInfo(userId, handler);
    }

    public static Observable<RespBody<CommonBean.UserInfo>> observeUserStatus(String userId) {
        // Only subscribeOn is applied here; observeOn is left to send or to whoever chains the
        // observable.
        return service(RpcServiceTwo.class).removeHarddiskUserInfo(userBody(userId)).subscribeOn(Schedulers.io());
    }

    /** The signed-in user's own info. */
    public static Disposable requestMyInfo(ResponseHandler handler) {
        return send(service(RpcServiceOne.class).addMeminfoUserInfo(), handler);
    }

    /** One of the broadcasters of the user's match session, with their info; an error when the session has none. */
    public static Disposable fetchSessionList(ResponseHandler handler) {
        // flatMap turns the session answer into a second request. A non-zero code or missing data
        // passes through unchanged, so the handler still gets the server's own answer.
        return send(service(RpcServiceTwo.class).downloadHarddiskSession(body(new JsonObject())).<RespBody<?>>flatMap(session -> {
            if (session.getCode() != 0 || session.getData() == null) {
                return Observable.just(session);
            }
            List<String> ids = session.getData().getBroadcasterIds();
            // A null or empty id list ends in onError with NoSuchElementException, and no second
            // request is made.
            if (ids == null || ids.isEmpty()) {
                return Observable.error(new NoSuchElementException("no broadcaster in the session"));
            }
            // One id is picked at random: with three ids, nextInt(3) gives 0, 1 or 2, so each has
            // a one in three chance. A new Random is made on each call.
            return observeUserStatus(ids.get(new Random().nextInt(ids.size())));
        }), handler);
    }

    /** The signed-in user's call cards. */
    public static Disposable fetchMyInfo(ResponseHandler handler) {
        return send(service(RpcServiceTwo.class).getGoodsValueCallCards(), handler);
    }

    public static Disposable fetchUsersStatus(String[] userIds, ResponseHandler handler) {
        JsonObject args = new JsonObject();
        // toJsonTree makes the array a JSON array, e.g. {"userIds":["7","9"]}.
        args.add("userIds", JsonMapper.gson.toJsonTree(userIds));
        return send(service(RpcServiceTwo.class).addMemoryMap(body(args)), handler);
    }

    /** The special gifts, the request that the launcher's InitGiftListTask makes. */
    public static Disposable fetchSpecialGifts(ResponseHandler handler) {
        return send(service(RpcServiceOne.class).setMoneyKeySpecialGifts(), handler);
    }

    public static Disposable fetchGoodsList(ResponseHandler handler) {
        return send(service(RpcServiceTwo.class).addMemoryValueGoods(body(new JsonObject())), handler);
    }

    public static Disposable fetchGoodsByInvitation(String invitationId, ResponseHandler handler) {
        JsonObject args = new JsonObject();
        args.addProperty("invitationId", invitationId);
        return send(service(RpcServiceTwo.class).setMsgGroupGoods(body(args)), handler);
    }

    public static Disposable fetchUnreadCount(ResponseHandler handler) {
        return send(service(RpcServiceTwo.class).setUserGroupChannel(), handler);
    }

    public static Disposable fetchUserProfile(ResponseHandler handler) {
        return send(service(RpcServiceTwo.class).getStrongGuideConfig(), handler);
    }

    public static Disposable updateNotDisturb(boolean call, boolean message, ResponseHandler handler) {
        JsonObject args = new JsonObject();
        // Example: updateNotDisturb(true, false) sends
        // {"switchNotDisturbCall":true,"switchNotDisturbIm":false}.
        args.addProperty("switchNotDisturbCall", call);
        args.addProperty("switchNotDisturbIm", message);
        return send(service(RpcServiceTwo.class).updateNotDisturb(body(args)), handler);
    }

    public static Disposable createOrder(Object args, ResponseHandler handler) {
        return send(service(RpcServiceTwo.class).listBillingMsgOrder(body(args)), handler);
    }

    public static Disposable reportSession(long userId, ResponseHandler handler) {
        // The numeric id is sent as a string: 42 becomes {"userId":"42"}.
        return send(service(RpcServiceTwo.class).reportSession(userBody(String.valueOf(userId))), handler);
    }
}
