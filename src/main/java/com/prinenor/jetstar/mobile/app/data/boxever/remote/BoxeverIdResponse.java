/*
 * Jackson-mapped reply from the browser-id endpoint, holding the id and a status string. Its
 * fields are private and have only getters.
 */
package com.prinenor.jetstar.mobile.app.data.boxever.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BoxeverIdResponse implements Serializable {

    public static final String STATUS_OK = "OK";

    /**
     * The JSON keys are capitalised here, unlike the other responses. Jackson fills these private
     * fields through their annotations.
     */
    @JsonProperty("BrowserId")
    private String browserId;

    @JsonProperty("Status")
    private String status;

    public String getBrowserId() {
        return browserId;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "BoxeverIdResponse{" + "browserId='" + browserId + '\'' + ", status='" + status + '\'' + '}';
    }
}
