/*
 * Plain bean carrying the person id, user id and club entries as one update body; no logic runs
 * here.
 */
package com.prinenor.jetstar.mobile.app.data.model;

import com.prinenor.jetstar.mobile.app.data.model.user.ClubJetstarEntry;

import java.util.ArrayList;

/**
 * Body of the loyalty club update: the member's ids and their club entries.
 */
public class ClubJetstarUserUpdateData {

    /**
     * Primitive long, so an id that was never set reads as 0 rather than null.
     */
    private long personId;
    private String userId;
    private ArrayList<ClubJetstarEntry> clubEntries;

    public long getPersonId() {
        return personId;
    }

    public void setPersonId(long personId) {
        this.personId = personId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the held list itself, so edits through it change this body; it is null until
     * setClubEntries is called.
     */
    public ArrayList<ClubJetstarEntry> getClubEntries() {
        return clubEntries;
    }

    public void setClubEntries(ArrayList<ClubJetstarEntry> clubEntries) {
        this.clubEntries = clubEntries;
    }
}
