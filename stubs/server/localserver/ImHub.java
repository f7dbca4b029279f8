package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The server end of the app's IM socket: socket.io (Engine.IO 4) over a websocket, the transport
 * the app's client asks for. A socket signs in with the token in its address; the server pings it
 * and hands each user's events ("42[name, data]") to that user's socket, every data object
 * carrying a "msgId". A "messageEvent" from the app goes to its "toUserId" as "onChat".
 */
final class ImHub {
    private static final long PING_INTERVAL = 25000;
    private static final long PING_TIMEOUT = 20000;

    private final Backend backend;
    private final Map<String, WebSocket> sockets = new HashMap<>();
    private final ScheduledExecutorService pinger = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "im-ping");
        thread.setDaemon(true);
        return thread;
    });

    ImHub(Backend backend) {
        this.backend = backend;
    }

    MockResponse upgrade(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (!"websocket".equals(url.queryParameter("transport"))) {
            return new MockResponse().setResponseCode(400).setBody("{\"code\":3,\"message\":\"websocket only\"}");
        }
        String token = url.queryParameter("token");
        return new MockResponse().withWebSocketUpgrade(new Listener(token));
    }

    void shutdown() {
        pinger.shutdownNow();
        synchronized (backend) {
            for (WebSocket socket : sockets.values()) {
                socket.close(1001, "server stopped");
            }
            sockets.clear();
        }
    }

    boolean connected(String userId) {
        synchronized (backend) {
            return sockets.containsKey(userId);
        }
    }

    /** Sends event name to the user's socket, if the user is connected. */
    boolean emit(String userId, String name, JsonObject data) {
        WebSocket socket;
        synchronized (backend) {
            socket = sockets.get(userId);
        }
        if (socket == null) {
            return false;
        }
        JsonObject message = data.deepCopy();
        // unique beyond this server's run: the app drops an event whose id it has seen
        message.addProperty("msgId", UUID.randomUUID().toString());
        JsonArray packet = new JsonArray();
        packet.add(name);
        packet.add(message);
        return socket.send("42" + packet);
    }

    private final class Listener extends WebSocketListener {
        private final String token;
        private String userId;
        private ScheduledFuture<?> ping;

        Listener(String token) {
            this.token = token;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            JsonObject open = new JsonObject();
            open.addProperty("sid", UUID.randomUUID().toString());
            open.add("upgrades", new JsonArray());
            open.addProperty("pingInterval", PING_INTERVAL);
            open.addProperty("pingTimeout", PING_TIMEOUT);
            open.addProperty("maxPayload", 1000000);
            socket.send("0" + open);
            ping = pinger.scheduleAtFixedRate(() -> socket.send("2"), PING_INTERVAL, PING_INTERVAL, TimeUnit.MILLISECONDS);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (text.startsWith("40")) {
                connect(socket);
            } else if (text.startsWith("42")) {
                JsonElement packet = JsonParser.parseString(text.substring(2));
                if (packet.isJsonArray() && packet.getAsJsonArray().size() > 1) {
                    JsonArray event = packet.getAsJsonArray();
                    received(event.get(0).getAsString(), event.get(1));
                }
            } else if (text.startsWith("41")) {
                socket.close(1000, "disconnected");
            }
        }

        private void connect(WebSocket socket) {
            Backend.User user;
            synchronized (backend) {
                try {
                    user = backend.check(token);
                } catch (Backend.ApiError e) {
                    JsonObject refusal = new JsonObject();
                    refusal.addProperty("message", e.getMessage());
                    refusal.addProperty("code", e.code);
                    socket.send("44" + refusal);
                    return;
                }
                userId = user.userId;
                WebSocket earlier = sockets.put(userId, socket);
                if (earlier != null && earlier != socket) {
                    earlier.close(1000, "signed in elsewhere");
                }
            }
            JsonObject connected = new JsonObject();
            connected.addProperty("sid", UUID.randomUUID().toString());
            socket.send("40" + connected);
            JsonObject coins = new JsonObject();
            coins.addProperty("coins", user.coins);
            emit(userId, "availableCoins", coins);
        }

        private void received(String name, JsonElement data) {
            if (userId == null || !"messageEvent".equals(name) || !data.isJsonObject()) {
                return;
            }
            JsonObject message = data.getAsJsonObject();
            JsonElement to = message.get("toUserId");
            if (to == null || to.isJsonNull()) {
                return;
            }
            JsonObject chat = new JsonObject();
            chat.addProperty("fromUserId", userId);
            chat.add("content", message.get("content"));
            chat.add("timestamp", message.get("timestamp"));
            emit(to.getAsString(), "onChat", chat);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            forget(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            forget(socket);
        }

        private void forget(WebSocket socket) {
            if (ping != null) {
                ping.cancel(false);
            }
            synchronized (backend) {
                if (userId != null) {
                    sockets.remove(userId, socket);
                }
            }
        }
    }
}
