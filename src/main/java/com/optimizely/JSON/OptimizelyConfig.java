package com.optimizely.JSON;

import unnamed.clp;
import unnamed.clr;

/**
 * JSON objects that directly mirror the Optimizely API and can be used to parse results from the API.
 */
public class OptimizelyConfig {
    /**
     * True if anonymizing of IP addresses should be enabled
     */
    @clp
    @clr(a = "ip_anonymization")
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
