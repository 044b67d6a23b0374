// A stand-in for the Gigya SDK's GSResponseListener (the callback of GSAPI.sendRequest).
package com.gigya.socialize;

public interface GSResponseListener {
    void onGSResponse(String method, GSResponse response, Object context);
}
