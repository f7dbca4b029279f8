/*
 * Stands in for RongCloud IMLib's io.rong.imlib.RongIMClient (RongCloud IM is not served by any registry
 * here): the IM client. It signs in to the IM server with the token the app got from its own server,
 * keeps each signed-in user's messages in a local SQLite store (RongStore), sends messages and fetches
 * the ones sent to the user. The server is the one set by setServerInfo (the app's "rc_navi_server"
 * setting); it speaks plain JSON over HTTP:
 *   POST {server}/im/connect {"appKey","token"}                       -> {"userId"}   (401: bad token)
 *   POST {server}/im/send {"appKey","token","conversationType","targetId","objectName","content"}
 *                                                                     -> {"uid","sentTime"}
 *   GET  {server}/im/pull?appKey=..&token=..&since=SEQ                -> {"messages":[{"seq","uid",
 *        "conversationType","targetId","senderUserId","objectName","content","sentTime"}
 *        or {"seq","push":{"pushContent","pushData","pushFlag","targetId"}}]}
 * (content is the content's encoded JSON as a string). Received pushes are sent to each
 * PushMessageReceiver the app's manifest declares, and so is a message received while none of the
 * app's screens is started (the app in the background), as a push of flag "false".
 */
package io.rong.imlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.push.notification.PushMessageReceiver;

/**
 * connect posts the token from the net pool, opens a SQLite store named after the app key and user
 * id, and starts a daemon thread that long-polls /im/pull from the sequence number kept in
 * SharedPreferences per app key and user. Pulled pushes are broadcast, while pulled messages are
 * decoded through TYPES, offered to the ReceiveFilter on the main thread and stored when their tag
 * says so. sendMessage stores on the single db thread, posts on the net pool, then records the
 * outcome on the db thread. Store queries also run on that thread, and callbacks and change
 * listeners run on the main thread.
 */
public final class RongIMClient {
    public enum ErrorCode {
        NOT_CONNECTED,
        PARAMETER_ERROR,
        RC_NET_UNAVAILABLE,
        RC_MSG_SEND_FAIL,
        UNKNOWN
    }

    public enum ConnectionErrorCode {
        /** No IM server is set, or it can't be reached. */
        RC_NET_UNAVAILABLE,
        RC_CONN_TOKEN_INCORRECT,
        RC_CONN_APP_KEY_INVALID,
        UNKNOWN
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS,
        DATABASE_OPEN_ERROR
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode code);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    /** Decides, before a received message is stored, whether it is taken away (true) from the store. */
    public interface ReceiveFilter {
        boolean intercept(Message message, int left, boolean hasPackage, boolean offline);
    }

    /** Told after the store of a conversation changed (a message came, was sent, or it was read or pinned). */
    public interface OnChangeListener {
        void onChanged(Conversation.ConversationType type, String targetId);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new ConcurrentHashMap<>();
    private static String naviServer;
    private static String fileServer;
    private static String statisticDomain;

    static {
        for (Class<? extends MessageContent> type : new Class[]{TextMessage.class, CommandMessage.class,
                ImageMessage.class, VoiceMessage.class, FileMessage.class}) {
            register(type);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService db = Executors.newSingleThreadExecutor();
    private final ExecutorService net = Executors.newCachedThreadPool();
    private final List<OnChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    private volatile ReceiveFilter receiveFilter;
    /** The application's screens that are started; none while the app is in the background. */
    private final Set<Activity> started = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private final Application.ActivityLifecycleCallbacks screens = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started.remove(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            started.remove(activity);
        }
    };
    private Context context;
    private String appKey;
    private volatile String token;
    private volatile String currentUserId;
    private volatile RongStore store;
    private volatile Thread puller;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Sets the client up for the application; an application started anew begins signed out. */
    public static void init(Context context, String appKey) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (INSTANCE.context != null && INSTANCE.context != application) {
            // the session, store and fetching of the application before stay with it
            INSTANCE.logout();
            ((Application) INSTANCE.context).unregisterActivityLifecycleCallbacks(INSTANCE.screens);
            INSTANCE.started.clear();
        }
        if (INSTANCE.context != application && application instanceof Application) {
            ((Application) application).registerActivityLifecycleCallbacks(INSTANCE.screens);
        }
        INSTANCE.context = application;
        INSTANCE.appKey = appKey;
    }

    /** Sets the IM server (and the file server) that connect, send and fetch use. */
    public static void setServerInfo(String navi, String file) {
        // The SDK uses RongCloud's public servers when none is set, but this stub has no default.
        // With no server set, server() throws, so connect reports RC_NET_UNAVAILABLE and sending
        // fails with the same code.
        naviServer = navi;
        fileServer = file;
    }

    public static void setStatisticDomain(String domain) {
        statisticDomain = domain;
    }

    public static String getStatisticDomain() {
        return statisticDomain;
    }

    public static String getFileServer() {
        return fileServer;
    }

    private static void register(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type + " has no @MessageTag");
        }
        TYPES.put(tag.value(), type);
    }

    /** Registers the app's own content types, so that messages of them are decoded. */
    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            if (type != null) {
                register(type);
            }
        }
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    private static String objectNameOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(content.getClass() + " has no @MessageTag");
        }
        return tag.value();
    }

    static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type = TYPES.get(objectName);
        if (type == null || data == null) {
            return null;
        }
        try {
            Constructor<? extends MessageContent> constructor = type.getConstructor(byte[].class);
            return constructor.newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public boolean isConnected() {
        return store != null;
    }

    public void setReceiveFilter(ReceiveFilter filter) {
        receiveFilter = filter;
    }

    public void addOnChangeListener(OnChangeListener listener) {
        changeListeners.add(listener);
    }

    public void removeOnChangeListener(OnChangeListener listener) {
        changeListeners.remove(listener);
    }

    private void changed(Conversation.ConversationType type, String targetId) {
        main.post(() -> {
            for (OnChangeListener listener : changeListeners) {
                listener.onChanged(type, targetId);
            }
        });
    }

    // ---- HTTP ----

    private static String server() throws IOException {
        if (TextUtils.isEmpty(naviServer)) {
            throw new IOException("no IM server set");
        }
        return naviServer.endsWith("/") ? naviServer.substring(0, naviServer.length() - 1) : naviServer;
    }

    private static JSONObject request(String method, String url, JSONObject body, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code == 401 || code == 403) {
                throw new TokenException();
            }
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                String text = bytes.toString("UTF-8");
                return text.isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static final class TokenException extends IOException {
    }

    // ---- connection ----

    /** Signs in with the token; on success opens the user's store and starts fetching messages. */
    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    private void doConnect(String newToken, ConnectCallback callback) {
        net.execute(() -> {
            try {
                if (context == null) {
                    throw new IllegalStateException("RongIMClient.init was not called");
                }
                JSONObject body = new JSONObject().put("appKey", appKey).put("token", newToken);
                JSONObject reply = request("POST", server() + "/im/connect", body, 15000);
                String userId = reply.optString("userId", "");
                if (userId.isEmpty()) {
                    throw new TokenException();
                }
                stopPulling();
                RongStore opened;
                try {
                    opened = new RongStore(context, "rong_" + Uri.encode(appKey) + "_" + Uri.encode(userId) + ".db", RongIMClient::decode);
                    opened.getWritableDatabase();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        main.post(() -> callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_ERROR));
                    }
                    throw e;
                }
                RongStore old = store;
                token = newToken;
                currentUserId = userId;
                store = opened;
                if (old != null && old != opened) {
                    old.close();
                }
                if (callback != null) {
                    main.post(() -> {
                        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                        callback.onSuccess(userId);
                    });
                }
                changed(Conversation.ConversationType.NONE, null);
                startPulling();
            } catch (TokenException e) {
                if (callback != null) {
                    main.post(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
                }
            } catch (IOException | JSONException | RuntimeException e) {
                e.printStackTrace();
                if (callback != null) {
                    main.post(() -> callback.onError(ConnectionErrorCode.RC_NET_UNAVAILABLE));
                }
            }
        });
    }

    /** Signs out: stops fetching and closes the store. */
    public void logout() {
        stopPulling();
        RongStore old = store;
        store = null;
        token = null;
        currentUserId = null;
        if (old != null) {
            db.execute(old::close);
        }
        changed(Conversation.ConversationType.NONE, null);
    }

    public void disconnect() {
        // In the SDK, disconnect keeps push delivery while logout stops it. Here the two are the
        // same, so disconnect also signs out, closes the store and stops fetching.
        logout();
    }

    private synchronized void startPulling() {
        Thread thread = new Thread(this::pullLoop, "rong-pull");
        thread.setDaemon(true);
        puller = thread;
        thread.start();
    }

    private synchronized void stopPulling() {
        Thread thread = puller;
        puller = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void pullLoop() {
        Thread self = Thread.currentThread();
        String user = currentUserId;
        SharedPreferences prefs = context.getSharedPreferences("rong_im", Context.MODE_PRIVATE);
        String seqKey = "seq_" + appKey + "_" + user;
        boolean offline = true;
        while (puller == self) {
            long delay = 1000;
            try {
                long since = prefs.getLong(seqKey, 0);
                String url = server() + "/im/pull?appKey=" + Uri.encode(String.valueOf(appKey)) + "&token="
                        + Uri.encode(String.valueOf(token)) + "&since=" + since;
                JSONArray items = request("GET", url, null, 35000).optJSONArray("messages");
                int count = items == null ? 0 : items.length();
                for (int i = 0; i < count && puller == self; i++) {
                    JSONObject item = items.getJSONObject(i);
                    handleItem(item, count - 1 - i, offline);
                    since = Math.max(since, item.optLong("seq", since));
                    prefs.edit().putLong(seqKey, since).apply();
                }
                offline = false;
                if (count > 0) {
                    delay = 0;
                }
            } catch (TokenException e) {
                delay = 30000;
            } catch (IOException | JSONException e) {
                delay = 3000;
            }
            if (delay > 0) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void handleItem(JSONObject item, int left, boolean offline) {
        JSONObject push = item.optJSONObject("push");
        if (push != null) {
            push(push.optString("pushContent", null), push.optString("pushData", null), push.optString("pushFlag", null),
                    push.optString("targetId", null));
            return;
        }
        String objectName = item.optString("objectName");
        MessageContent content = decode(objectName, item.optString("content", "{}").getBytes(StandardCharsets.UTF_8));
        if (content == null) {
            return;
        }
        String sender = item.optString("senderUserId", null);
        boolean mine = sender != null && sender.equals(currentUserId);
        Conversation.ConversationType type = Conversation.ConversationType.setValue(
                item.optInt("conversationType", Conversation.ConversationType.PRIVATE.getValue()));
        String targetId = item.optString("targetId", "");
        if (type == Conversation.ConversationType.PRIVATE && (targetId.isEmpty() || targetId.equals(currentUserId)) && !mine) {
            targetId = sender;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setUId(item.optString("uid", null));
        message.setObjectName(objectName);
        message.setSenderUserId(sender);
        message.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        message.setSentStatus(mine ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
        message.setSentTime(item.optLong("sentTime", System.currentTimeMillis()));
        message.setReceivedTime(System.currentTimeMillis());
        message.setReceivedStatus(new Message.ReceivedStatus(0));
        ReceiveFilter filter = receiveFilter;
        if (filter != null) {
            boolean[] taken = new boolean[1];
            runOnMainAndWait(() -> taken[0] = filter.intercept(message, left, false, offline));
            if (taken[0]) {
                return;
            }
        }
        int flag = flagOf(content);
        RongStore s = store;
        if ((flag & MessageTag.ISPERSISTED) != 0 && s != null) {
            int id = s.insert(message, !mine && (flag & MessageTag.ISCOUNTED) != 0);
            if (id == -1) {
                return;
            }
            message.setMessageId(id);
            changed(type, targetId);
            if (!mine && (flag & MessageTag.ISCOUNTED) != 0 && started.isEmpty()) {
                List<String> words = content.getSearchableWord();
                push(words.isEmpty() ? objectName : words.get(0), null, "false", targetId);
            }
        }
    }

    /** Each PushMessageReceiver the app declares gets the push by its class name. */
    private void push(String pushContent, String pushData, String pushFlag, String targetId) {
        for (String receiver : pushReceivers()) {
            Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).setClassName(context, receiver);
            PushMessageReceiver.putMessage(intent, pushContent, pushData, pushFlag, targetId);
            context.sendBroadcast(intent);
        }
    }

    private List<String> pushReceivers() {
        List<String> names = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers != null) {
                for (ActivityInfo receiver : info.receivers) {
                    try {
                        if (PushMessageReceiver.class.isAssignableFrom(Class.forName(receiver.name))) {
                            names.add(receiver.name);
                        }
                    } catch (ClassNotFoundException ignored) {
                        // A receiver declared but not built is no push receiver.
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return names;
    }

    private void runOnMainAndWait(Runnable task) {
        Object lock = new Object();
        boolean[] done = new boolean[1];
        main.post(() -> {
            try {
                task.run();
            } finally {
                synchronized (lock) {
                    done[0] = true;
                    lock.notifyAll();
                }
            }
        });
        synchronized (lock) {
            while (!done[0]) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    // ---- sending ----

    /** Stores (when its type is stored) and sends a message; pushContent / pushData go with it for offline pushes. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageContent content = message.getContent();
        if (content == null || TextUtils.isEmpty(message.getTargetId())) {
            if (callback != null) {
                main.post(() -> callback.onError(message, ErrorCode.PARAMETER_ERROR));
            }
            return;
        }
        message.setObjectName(objectNameOf(content));
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        boolean persisted = (flagOf(content) & MessageTag.ISPERSISTED) != 0;
        db.execute(() -> {
            RongStore s = store;
            if (persisted && s != null) {
                message.setMessageId(s.insert(message, false));
                changed(message.getConversationType(), message.getTargetId());
            }
            if (callback != null) {
                main.post(() -> callback.onAttached(message));
            }
            net.execute(() -> deliver(message, pushContent, pushData, persisted, callback));
        });
    }

    private void deliver(Message message, String pushContent, String pushData, boolean persisted,
                         IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = null;
        try {
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else {
                JSONObject body = new JSONObject()
                        .put("appKey", appKey)
                        .put("token", token)
                        .put("conversationType", message.getConversationType().getValue())
                        .put("targetId", message.getTargetId())
                        .put("objectName", message.getObjectName())
                        .put("content", new String(message.getContent().encode(), StandardCharsets.UTF_8));
                if (pushContent != null) {
                    body.put("pushContent", pushContent);
                }
                if (pushData != null) {
                    body.put("pushData", pushData);
                }
                JSONObject reply = request("POST", server() + "/im/send", body, 15000);
                message.setUId(reply.optString("uid", null));
                message.setSentTime(reply.optLong("sentTime", message.getSentTime()));
                message.setSentStatus(Message.SentStatus.SENT);
            }
        } catch (TokenException e) {
            error = ErrorCode.NOT_CONNECTED;
        } catch (IOException | JSONException e) {
            error = ErrorCode.RC_NET_UNAVAILABLE;
        }
        if (error != null) {
            message.setSentStatus(Message.SentStatus.FAILED);
        }
        ErrorCode result = error;
        db.execute(() -> {
            RongStore s = store;
            if (persisted && s != null && message.getMessageId() > 0) {
                s.updateSent(message);
                changed(message.getConversationType(), message.getTargetId());
            }
            if (callback != null) {
                main.post(() -> {
                    if (result == null) {
                        callback.onSuccess(message);
                    } else {
                        callback.onError(message, result);
                    }
                });
            }
        });
    }

    // ---- the store ----

    private interface Query<T> {
        T run(RongStore store);
    }

    private <T> void query(Query<T> query, ResultCallback<T> callback) {
        db.execute(() -> {
            RongStore s = store;
            if (s == null) {
                if (callback != null) {
                    main.post(() -> callback.onError(ErrorCode.NOT_CONNECTED));
                }
                return;
            }
            T result;
            try {
                result = query.run(s);
            } catch (RuntimeException e) {
                e.printStackTrace();
                if (callback != null) {
                    main.post(() -> callback.onError(ErrorCode.UNKNOWN));
                }
                return;
            }
            if (callback != null) {
                main.post(() -> callback.onSuccess(result));
            }
        });
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        query(s -> s.conversations(types), callback);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        query(s -> s.conversation(type, targetId), callback);
    }

    /** All stored messages of a conversation, oldest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, ResultCallback<List<Message>> callback) {
        // The SDK's getHistoryMessages returns a page counted back from a given message. This one
        // returns every stored message of the conversation in one list.
        query(s -> new ArrayList<>(s.messages(type, targetId)), callback);
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        query(s -> s.unreadCount(types), callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        query(s -> {
            boolean had = s.clearUnread(type, targetId);
            if (had) {
                changed(type, targetId);
            }
            return had;
        }, callback);
    }

    /** Pins (or unpins) a conversation; needCreate makes the conversation when it has no messages yet. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     ResultCallback<Boolean> callback) {
        query(s -> {
            boolean done = s.setTop(type, targetId, isTop, needCreate);
            if (done) {
                changed(type, targetId);
            }
            return done;
        }, callback);
    }
}
