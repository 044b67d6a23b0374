/*
 * Contract for one link in UriHandlerChain: returning true claims the URI and stops the chain.
 */
package unnamed;

import android.net.Uri;

public abstract class BaseUriHandler {
    abstract boolean handle(Uri uri);
}
