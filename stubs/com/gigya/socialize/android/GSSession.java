// A stand-in for the Gigya SDK's GSSession: the signed-in account's session and its expiry.
package com.gigya.socialize.android;

public class GSSession {
    private final String token;
    private final long expirationTime;

    /**
     * @param expirationTime expiry in epoch milliseconds
     */
    public GSSession(String token, long expirationTime) {
        this.token = token;
        this.expirationTime = expirationTime;
    }

    public String getToken() {
        return token;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public boolean isValid() {
        return token != null && System.currentTimeMillis() < expirationTime;
    }
}
