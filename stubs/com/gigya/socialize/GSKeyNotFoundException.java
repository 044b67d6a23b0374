// A stand-in for the Gigya SDK's (com.gigya.socialize) missing-key exception; the SDK is not served
// by any registry, so this replacement is written from the app's callers.
package com.gigya.socialize;

public class GSKeyNotFoundException extends Exception {
    public GSKeyNotFoundException(String message) {
        super(message);
    }
}
