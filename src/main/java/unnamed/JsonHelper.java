package unnamed;

public final class JsonHelper {
    /**
     * One parser instance is shared by every call.
     */
    static cku parser = new cku();

    public static <T> T parse(String source, Class<T> cls) {
        return parser.a(source, cls);
    }
}
