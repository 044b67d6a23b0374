/*
 * Wraps the list of membership entries that User keeps inside one serialized database column.
 */
package com.prinenor.jetstar.mobile.app.data.model.user;

import java.io.Serializable;
import java.util.ArrayList;

public class ClubJetstarDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until set, so callers must check it before iterating.
	 */
	private ArrayList<ClubJetstarEntry> clubEntries;

	public ArrayList<ClubJetstarEntry> getClubEntries() {
		return clubEntries;
	}

	public void setClubEntries(ArrayList<ClubJetstarEntry> clubEntries) {
		this.clubEntries = clubEntries;
	}
}
