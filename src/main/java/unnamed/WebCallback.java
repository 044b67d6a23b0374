/*
 * Callback with onUrl for a url string and onDone to signal completion.
 */
package unnamed;

public interface WebCallback
{
    void onUrl(final String url);
    void onDone();
}
