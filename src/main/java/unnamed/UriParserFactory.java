/*
 * Dagger factory kept as a single shared instance. Each get() returns a fresh UriParser.
 */
package unnamed;

import dagger.internal.Factory;

public final class UriParserFactory implements Factory<UriParser> {

    private static final UriParserFactory INSTANCE = new UriParserFactory();

    public static UriParserFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final UriParser get() {
        return new UriParser();
    }
}
