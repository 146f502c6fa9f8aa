package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.lang.reflect.Type;

/**
 * The JSON codec that the page-script bridges share to read and write their JSON strings.
 */
public final class JsonCodec {
    private static final JsonCodec INSTANCE = new JsonCodec();
    /**
     * Built with default settings and shared by parse, toJson and fromJson.
     */
    private final Gson gson = create();

    public static JsonCodec getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new default Gson on each call, separate from the shared one.
     */
    public static Gson create() {
        return new GsonBuilder().create();
    }

    public static <T> T parse(String json, Class<T> type) {
        return INSTANCE.gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
