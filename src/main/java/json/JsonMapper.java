package json;

import com.google.gson.Gson;

/**
 * The one Gson that request bodies and stored JSON are written and read with.
 */
public final class JsonMapper {
    public static final Gson gson = new Gson();

    private JsonMapper() {
    }
}
