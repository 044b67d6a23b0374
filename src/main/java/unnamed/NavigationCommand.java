/*
 * Event posted on the bus and received by CommandHandler. The constructors leave out-of-use fields
 * null, and CommandHandler reads uri or params only for the actions that need them.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;

public final class NavigationCommand {

    final CommandAction action;
    /**
     * Read by the manage-booking, browser and start-activity cases; those cases fail on a null
     * uri.
     */
    Uri uri;
    /**
     * CommandHandler reads only the campaign_name key, as a String.
     */
    HashMap<String, Object> params;

    public NavigationCommand(CommandAction action) {
        this.action = action;
    }

    public NavigationCommand(CommandAction action, Uri uri) {
        this.action = action;
        this.uri = uri;
    }

    public NavigationCommand(CommandAction action, Uri uri, HashMap<String, Object> params) {
        this.action = action;
        this.uri = uri;
        this.params = params;
    }
}
