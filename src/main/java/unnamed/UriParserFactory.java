package unnamed;

public final class UriParserFactory implements drl {

    private static final UriParserFactory INSTANCE = new UriParserFactory();

    public static UriParserFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        // Returns a new UriParser on every call. Only the factory is a single instance.
        return new UriParser();
    }
}
