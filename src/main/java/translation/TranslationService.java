package translation;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.google.gson.JsonObject;
import com.ov.network.biz.entity.RespBody;

import java.util.Locale;

import app.cache.TranslationCache;
import app.http.JsonBody;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.MD5;
import network.ApiClientFactory;
import network.EnvConfig;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Translates texts into the user's language. A text translated before comes from
 * TranslationCache; others are translated by the app's server and then kept in the cache. The
 * callback gets the translation on the main thread, or null when there is none.
 */
public final class TranslationService {

    public static final class Holder {
        public static final TranslationService INSTANCE = new TranslationService();
    }

    public static final class TranslationHolder {
        public static final TranslationService instance = Holder.INSTANCE;
    }

    /** The server's translation request: {"text", "targetLang"} in, the translated text out. */
    public interface TranslateApi {
        @Headers("content-type:application/json")
        @POST("rpc_base/v1/translate")
        Observable<RespBody<String>> translate(@Body RequestBody params);
    }

    public void translate(ValueCallback<String> callback, String text) {
        if (TextUtils.isEmpty(text)) {
            callback.onReceiveValue(null);
            return;
        }
        String cached = TranslationCache.translations.get(MD5.encrypt(text));
        if (cached != null) {
            callback.onReceiveValue(cached);
            return;
        }
        JsonObject args = new JsonObject();
        args.addProperty("text", text);
        args.addProperty("targetLang", Locale.getDefault().getLanguage());
        EnvConfig env = EnvConfig.Holder.instance;
        String url = env.isProduction() ? "https://app.service.example"
                : env.isTest() ? "https://test-app.service.example" : "";
        ApiClientFactory.Holder.instance.getRetrofit(url).create(TranslateApi.class)
                .translate(JsonBody.create(args.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    String translation = body.getCode() == 0 ? body.getData() : null;
                    if (!TextUtils.isEmpty(translation)) {
                        TranslationCache.put(text, translation);
                    }
                    callback.onReceiveValue(translation);
                }, error -> callback.onReceiveValue(null));
    }
}
