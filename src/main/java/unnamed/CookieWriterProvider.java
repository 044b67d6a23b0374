package unnamed;

/**
 * A shared singleton factory. Each call to get() returns a new CookieWriter.
 */
public final class CookieWriterProvider implements Factory
{
    private static final CookieWriterProvider instance = new CookieWriterProvider();

    public static CookieWriterProvider getInstance()
    {
        return (instance);
    }

    @Override
    public final Object get()
    {
        return new CookieWriter();
    }
}
