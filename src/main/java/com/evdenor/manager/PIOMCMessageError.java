/*
 * Enumerates message center failures. Each constant pairs a fixed message with a description that
 * can be changed. The description is stored on the constant itself, so every holder of that
 * constant sees the most recent value set.
 */
package com.evdenor.manager;

public enum PIOMCMessageError {
    ERROR_EMPTY_RESPONSE("Empty Response Payload"),
    ERROR_INVALID_PAYLOAD("Invalid Response Payload"),
    ERROR_INVALID_URL("Invalid Url"),
    ERROR_INVALID_RESPONSE_STATUS("Invalid Server Response"),
    ERROR_MAX_RETRY_COUNT_REACHED("Request timeout due to max no. of retries reached.");

    private String errorMessage;
    private String errorDescription;

    PIOMCMessageError(String errorMessage) {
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
