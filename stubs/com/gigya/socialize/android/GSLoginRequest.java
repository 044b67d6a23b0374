// A stand-in for the Gigya SDK's GSLoginRequest; only its request type is used by the app.
package com.gigya.socialize.android;

public class GSLoginRequest {
    public enum LoginRequestType {
        login, addConnection
    }
}
