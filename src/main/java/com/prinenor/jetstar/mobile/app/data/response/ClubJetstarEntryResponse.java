package com.prinenor.jetstar.mobile.app.data.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prinenor.jetstar.mobile.app.data.model.user.ClubJetstarEntry;

import java.util.ArrayList;

/**
 * Club Jetstar entries response.
 */

public class ClubJetstarEntryResponse {
    /**
     * Maps the JSON key "ClubEntries"; stays null when that key is absent.
     */
    @JsonProperty("ClubEntries")
    private ArrayList<ClubJetstarEntry> entries;

    public ArrayList<ClubJetstarEntry> getEntries() {
        return entries;
    }
}
