package app.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies of JSON text.
 */
public final class JsonBody {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private JsonBody() {
    }

    public static RequestBody create(String json) {
        return create(json, null);
    }

    /**
     * A null type sends the text as JSON.
     */
    public static RequestBody create(String json, MediaType type) {
        return RequestBody.create(json, type == null ? JSON : type);
    }
}
