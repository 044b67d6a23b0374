/*
 * Listener given to LoginManager.fetchAccountInfo after a club sign-up succeeds; onResult writes a
 * debug log entry whatever status code arrives.
 */
package unnamed;

final class ClubSignUpCallback implements DialogResultListener {

    final CommandHandler commandHandler;

    ClubSignUpCallback(CommandHandler commandHandler) {
        this.commandHandler = commandHandler;
    }

    @Override
    public void onResult(int statusCode) {
        DebugLog.logDebug();
    }
}
