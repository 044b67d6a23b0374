/*
 * Dagger factory that creates a new CookieWriter on every get(); getInstance returns one shared
 * factory held in a static field.
 */
package unnamed;

import dagger.internal.Factory;

public final class CookieWriterProvider implements Factory<CookieWriter> {
    private static final CookieWriterProvider instance = new CookieWriterProvider();

    public static CookieWriterProvider getInstance()
    {
        return (instance);
    }

    @Override
    public final CookieWriter get()
    {
        return new CookieWriter();
    }
}
