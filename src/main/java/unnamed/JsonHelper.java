/*
 * Deserialises JSON text into the given class through one shared Gson instance.
 */
package unnamed;

import com.google.gson.Gson;

public final class JsonHelper {
    static Gson parser = new Gson();

    public static <T> T parse(String source, Class<T> cls) {
        return parser.fromJson(source, cls);
    }
}
