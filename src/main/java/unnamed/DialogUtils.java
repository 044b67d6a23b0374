package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

/**
 * Opens the help chat page over the current screen.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * The chat page address is the translated "GL-HelpUrl"; without one there is nothing to open.
     */
    public static void showChatWidget(FragmentManager host) {
        final String url = CultureManager.lookupTranslation("GL-HelpUrl");
        if (url == null || url.isEmpty() || "GL-HelpUrl".equals(url)) {
            return;
        }
        final LoadingWebFragment fragment = new LoadingWebFragment();
        final Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("back_enabled", true);
        args.putBoolean("refresh_enabled", false);
        args.putString("title", "GL-ContactUs");
        fragment.setArguments(args);
        FragmentNavigator.addFragment(fragment, host, null);
    }
}
