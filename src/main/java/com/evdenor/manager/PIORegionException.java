/*
 * Error constants passed to region completion listeners: each has a fixed message from its
 * constructor plus a description that callers set just before reporting. Each constant is one
 * shared instance, so a description stays on it until the next call overwrites it, and reads null
 * until first set.
 */
package com.evdenor.manager;

/**
 * Region exceptions
 */
public enum PIORegionException {
    ERROR_MISSING_CALLBACK("Region Callback missing"),
    ERROR_INVALID_DATA("Region data invalid"),
    ERROR_MANDATORY_PARAMS_MISSING("Mandatory parameters are missing"),
    ERROR_INVALID_CUSTOM_PARAM_COUNT("Custom Parameters should be less than 5"),
    ERROR_EMPTY_REGION_OBJECT("Region object should not be empty"),
    ERROR_INVALID_RESPONSE_STATUS("Invalid Server Response"),
    ERROR_INVALID_STRING_LENGTH("Maximum String length allowed is 256");

    private String errorMessage;
    private String errorDescription;

    PIORegionException(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final String getErrorDescription() {
        return errorDescription;
    }

    protected final void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
