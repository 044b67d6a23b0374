/*
 * UriLauncher that passes the URI's string form and the context to AppUtils.openUrlChooser.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class DefaultUriLauncher implements UriLauncher {

    @Override
    public void launch(Context context, Uri uri) {
        String url = uri.toString();
        AppUtils.openUrlChooser(url, context);
    }
}
