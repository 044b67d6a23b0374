/*
 * Opens a URI from a given Context; DefaultUriLauncher passes it to AppUtils.openUrlChooser.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public interface UriLauncher {
    void launch(Context context, Uri uri);
}
