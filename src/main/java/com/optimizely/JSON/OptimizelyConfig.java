package com.optimizely.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON objects that directly mirror the Optimizely API and can be used to parse results from the API.
 */
public class OptimizelyConfig {
    /**
     * True if anonymizing of IP addresses should be enabled
     */
    @Expose
    @SerializedName("ip_anonymization")
    private boolean ipAnonymization;

    /**
     * A primitive boolean, so it reads false when the field is never set.
     */
    public boolean isIpAnonymization() {
        return this.ipAnonymization;
    }

    public void setIpAnonymization(boolean ipAnonymization) {
        this.ipAnonymization = ipAnonymization;
    }
}
