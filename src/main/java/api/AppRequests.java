/*
 * Builds the profile, list and account requests. Each method either packs its arguments into a
 * Gson JsonObject or takes the caller's object or list as it is. It turns that into a request body
 * with UserRequests.body and calls one endpoint of RpcServiceOne or RpcServiceTwo.
 * UserRequests.send then subscribes to the result and returns the Disposable, which the caller
 * keeps so that it can cancel the request.
 */
package api;

import com.google.gson.JsonObject;

import java.util.List;

import app.common.ResponseHandler;
import io.reactivex.disposables.Disposable;

import static api.UserRequests.body;
import static api.UserRequests.send;
import static api.UserRequests.service;

/**
 * The app's profile, list and account requests, sent like UserRequests.
 */
public final class AppRequests {
    /**
     * Only static helpers are used; the class is never instantiated.
     */
    private AppRequests() {
    }

    public static Disposable fetchPopularList(int page, int size, String clientTag, String clientCategory, ResponseHandler handler) {
        // The keys become the JSON field names as written, e.g. page 1, size 20 gives
        // {"page":1,"size":20,...} before the two strings.
        JsonObject args = new JsonObject();
        args.addProperty("page", page);
        args.addProperty("size", size);
        args.addProperty("clientTag", clientTag);
        args.addProperty("clientCategory", clientCategory);
        return send(service(RpcServiceOne.class).updateUserinfoAnchorPopular(body(args)), handler);
    }

    public static Disposable updateAvatar(String avatar, ResponseHandler handler) {
        JsonObject args = new JsonObject();
        args.addProperty("avatar", avatar);
        return send(service(RpcServiceTwo.class).deleteMoneyRankMedia(body(args)), handler);
    }

    /**
     * The caller's object is serialized by Gson as it is; nothing is added to it.
     */
    public static Disposable updateMedia(Object request, ResponseHandler handler) {
        return send(service(RpcServiceTwo.class).updateMemoryResultMedia(body(request)), handler);
    }

    /**
     * The whole list goes out as one JSON array in a single request.
     */
    public static Disposable uploadList(List<?> requests, ResponseHandler handler) {
        return send(service(RpcServiceOne.class).setReportUserOssAvatars(body(requests)), handler);
    }

    public static Disposable reportAppsFlyer(Object args, ResponseHandler handler) {
        return send(service(RpcServiceTwo.class).reportAppsFlyer(body(args)), handler);
    }

    /** Deletes the signed-in user's account. */
    public static Disposable fetchHomeConfig(ResponseHandler handler) {
        return send(service(RpcServiceTwo.class).deleteAccount(), handler);
    }

    public static Disposable fetchPayConfig(ResponseHandler handler) {
        // body(new JsonObject()) serializes to {}, so the request carries an empty but present
        // body.
        return send(service(RpcServiceOne.class).updateConfigSubsInfo(body(new JsonObject())), handler);
    }
}
