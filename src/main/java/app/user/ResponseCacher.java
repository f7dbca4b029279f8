/*
 * Stores a response's data in the local database when subscribed. The data is serialized to JSON
 * with the shared Gson and inserted as a ChatUser row, with userId holding the key and userName
 * holding the JSON. It emits nothing, so subscribers only trigger the write.
 */
package app.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ov.network.biz.entity.RespBody;
import data.calllog.ChatUser;
import app.drawable.AppDatabase;
import io.reactivex.ObservableEmitter;
import json.JsonMapper;
import io.reactivex.ObservableOnSubscribe;

public final class ResponseCacher implements ObservableOnSubscribe<String> {

    public final String key;
    public final RespBody body;

    public ResponseCacher(String key, RespBody body) {
        this.key = key;
        this.body = body;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        String responseKey = key;
        RespBody responseBody = body;
        Gson gson = JsonMapper.gson;
        // Serialization happens before the key check, so it runs even when the insert is skipped.
        String dataJson = gson.toJson(responseBody.getData());

        // Get database instance
        AppDatabase database = AppDatabase.Holder.INSTANCE;
        // Opens the database on first use, because the DAO call below dereferences getDatabase()
        // directly.
        if (database.getDatabase() == null) {
            database.open();
        }

        // Store in database if valid
        if (!TextUtils.isEmpty(responseKey)) {
            ChatUser chatUser = new ChatUser();
            chatUser.userId = responseKey;
            chatUser.userName = dataJson;
            database.getDatabase().getCallDao().insert(chatUser);
        }
    }
}
