/*
 * Posts a command with no URI or params, so it suits only actions whose handler case reads
 * neither.
 */
package unnamed;

public final class CommandDispatcher {

    public static void dispatch(CommandAction action) {
        EventBusHelper.post(new NavigationCommand(action));
    }

}
