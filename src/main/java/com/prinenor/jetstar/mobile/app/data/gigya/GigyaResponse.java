/*
 * Binds a Gigya reply to its UID, its error code and its new-user flag through Jackson.
 */
package com.prinenor.jetstar.mobile.app.data.gigya;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GigyaResponse {

    @JsonProperty("UID")
    private String uid;
    /**
     * Starts at -1, so a reply without an errorCode key reads back as -1 rather than 0.
     */
    private int errorCode = -1;
    private boolean newUser = false;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
