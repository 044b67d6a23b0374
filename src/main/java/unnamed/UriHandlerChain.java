/*
 * Asks four URI handlers in a fixed order and stops at the first one that claims the URI, so a
 * later handler never sees a claimed URI. The order is sign-up success, then the notification
 * links, then the fixed external pages, then outside-app links.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public final class UriHandlerChain {

    private List<BaseUriHandler> handlers;

    public UriHandlerChain(ClubSignUpSuccessUriHandler clubSignUpSuccessUriHandler,
                           ResponsysUriHandler responsysUriHandler,
                           ExternalUriHandler externalUriHandler,
                           AlipayUriHandler alipayUriHandler) {
        // The list order is the priority order; Arrays.asList fixes its size, so no handler can be
        // added later.
        handlers = Arrays.asList(clubSignUpSuccessUriHandler, responsysUriHandler, externalUriHandler, alipayUriHandler);
    }

    public boolean handle(Uri uri) {
        for (BaseUriHandler handler : handlers) {
            if (handler.handle(uri)) {
                return true;
            }
        }

        // False means that no handler posted a command for this URI.
        return false;
    }
}
