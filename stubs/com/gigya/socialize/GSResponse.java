// A stand-in for the Gigya SDK's GSResponse: the error code and the data of one API call.
package com.gigya.socialize;

public class GSResponse {
    private final String method;
    private final int errorCode;
    private final String errorMessage;
    private final GSObject data;

    public GSResponse(String method, int errorCode, String errorMessage, GSObject data) {
        this.method = method;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data != null ? data : new GSObject();
        this.data.put("errorCode", errorCode);
        if (errorMessage != null) {
            this.data.put("errorMessage", errorMessage);
        }
    }

    public String getMethod() {
        return method;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public GSObject getData() {
        return data;
    }

    public int getInt(String key, int defaultValue) {
        return data.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return data.getString(key, defaultValue);
    }

    public GSObject getObject(String key, GSObject defaultValue) {
        return data.getObject(key, defaultValue);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
