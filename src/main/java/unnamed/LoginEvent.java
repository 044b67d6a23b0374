/*
 * Posted with the user's sign-in state. signedIn stays public and mutable, and toString prints it
 * as signedIn=true or signedIn=false.
 */
package unnamed;

/**
 * Event carrying whether the user is signed in.
 */
public final class LoginEvent {
    public boolean signedIn;

    public LoginEvent(final boolean signedIn) {
        super();
        this.signedIn = signedIn;
    }

    @Override
    public String toString() {
        StringBuilder builder =
                new StringBuilder().append("LoginEvent{").append("signedIn=").append(signedIn)
                        .append('}');
        return builder.toString();
    }
}
