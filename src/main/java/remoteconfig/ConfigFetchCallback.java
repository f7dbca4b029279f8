/*
 * Turns a remote configuration response into RemoteConfig data. Three strings from the body yield
 * a JSON text, whose version, risk-control section and named items replace the config's data. A
 * decrypt that yields text also stamps the update time in shared preferences and reports success
 * to the listener on the thread pool, while empty inputs call onFailure directly.
 */
package remoteconfig;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.common.ResponseHandler;
import json.JsonMapper;
import app.locale.AesUtils;
import app.locale.SharedPrefsHelper;
import app.login.LoginCallback;
import app.thread.ThreadPool;
import com.appsflyer.internal.m_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ov.base.config.RiskControlInfoConfig;
import com.ov.network.biz.entity.RespBody;

import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class ConfigFetchCallback extends ResponseHandler {
    /**
     * Holds the login callback as the listener told of the fetch's outcome.
     */
    public final RemoteConfig.ConfigListener listener;
    public final RemoteConfig config;

    public ConfigFetchCallback(RemoteConfig remoteConfig, LoginCallback loginCallback) {
        this.config = remoteConfig;
        this.listener = loginCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        Runnable task;
        final RespBody result = (RespBody) obj;
        RemoteConfig remoteConfig = this.config;
        RemoteConfig.ConfigListener configListener = this.listener;
        remoteConfig.getClass();
        // A null body or data skips parsing and goes to the pool task at the end.
        if (result != null && result.getData() != null) {
            JsonObject data = (JsonObject) result.getData();
            String brilliant1 = data.get("brilliant").getAsString();
            String mindblowing2 = data.get("mindblowing").getAsString();
            String kinda3 = data.get("kinda").getAsString();
            // TextUtils.isEmpty treats null and empty alike; if any of the three strings is empty,
            // onFailure is called at once on the current thread.
            if (!TextUtils.isEmpty(brilliant1) && !TextUtils.isEmpty(mindblowing2) && !TextUtils.isEmpty(kinda3)) {
                // 前两段 Base64 解码后拼成密钥，用它解密第三段得到配置 JSON
                String key = new String(Base64.decode(brilliant1, Base64.NO_WRAP), StandardCharsets.UTF_8)
                        + new String(Base64.decode(mindblowing2, Base64.NO_WRAP), StandardCharsets.UTF_8);
                // From here key is reused: the third string's decoded text and the joined key go
                // to AesUtils.decrypt, and key then holds the plaintext JSON.
                String decryptStr = new String(Base64.decode(kinda3, Base64.NO_WRAP), StandardCharsets.UTF_8);
                key = AesUtils.decrypt(decryptStr, key);
                if (!TextUtils.isEmpty(key)) {
                    final JsonObject json = JsonParser.parseString(key).getAsJsonObject();
                    Objects.toString(json);
                    // configData stays null when anything in the block below throws, so the
                    // previous config data is kept, yet the time stamp is still written and
                    // onSuccess still reported.
                    RemoteConfig.ConfigData configData = null;
                    try {
                        final RemoteConfig.ConfigData cd = new RemoteConfig.ConfigData();
                        cd.version = json.get("ver").getAsString();
                        cd.items = new ConcurrentHashMap();
                        try {
                            // Caught on its own so a malformed risk section leaves riskConfig null
                            // without losing the items.
                            JsonElement riskControlInfoJson = json.get("riskControlInfoConfig");
                            cd.riskConfig = JsonMapper.gson.fromJson(riskControlInfoJson, RiskControlInfoConfig.class);
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                        JsonArray list = json.getAsJsonArray("items");
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                JsonObject item = list.get(i).getAsJsonObject();
                                String name = item.get("name").getAsString();
                                // Items missing a name or data are skipped; a later item with the
                                // same name replaces an earlier one.
                                if (name != null && item.get("data") != null) {
                                    // Object data is kept as a JsonObject; anything else is kept
                                    // as a string, the only form the RemoteConfig getters read.
                                    if (item.get("data").isJsonObject()) {
                                        cd.items.put(name, item.get("data").getAsJsonObject());
                                    } else {
                                        try {
                                            String dataStr = item.get("data").getAsString();
                                            cd.items.put(name, dataStr);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        configData = cd;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (configData != null) {
                        remoteConfig.data = configData;
                    }
                    long now = System.currentTimeMillis();
                    // The stamp records the last decrypted fetch, whether or not parsing
                    // succeeded.
                    SharedPrefsHelper.putLong(androidx.media.b_2.a, "appcon_latest_updatetime", now);
                    // Success is reported on a pool thread, not the caller's, and only when a
                    // listener exists.
                    ThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null)
                                listener.onSuccess();
                        }
                    });
                    return;
                }
                RemoteConfig.ConfigListener configListener2 = this.listener;
                if (configListener2 == null) {
                    return;
                }
                configListener2.onFailure();
                return;
            }
            RemoteConfig.ConfigListener configListener3 = this.listener;
            if (configListener3 == null) {
                return;
            }
            configListener3.onFailure();
            return;
        }
        ThreadPool.getInstance().execute(new m_2(configListener, 2));
    }

    @Override
    public final void onError(@NotNull Throwable callback) {
        RemoteConfig remoteConfig = this.config;
        RemoteConfig.ConfigListener configListener = this.listener;
        remoteConfig.getClass();
        callback.getMessage();
        // The listener goes to a pool task for every error.
        ThreadPool.getInstance().execute(new com.google.android.exoplayer2.ui.b_2(configListener, 1));
        // Only this exact Gson mismatch message also stamps the update time, so that error counts
        // as a completed fetch for the stamp.
        if ("Expected a com.google.gson.JsonObject but was com.google.gson.JsonPrimitive".equals(callback.getMessage())) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPrefsHelper.putLong(androidx.media.b_2.a, "appcon_latest_updatetime", currentTimeMillis);
        }
    }
}
