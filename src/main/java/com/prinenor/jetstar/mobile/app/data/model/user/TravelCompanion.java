package com.prinenor.jetstar.mobile.app.data.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A travel companion saved in the user's profile. Kept inside the user row as a serialized blob;
 * the app passes it on unread, so no fields are mapped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TravelCompanion implements Serializable {

	private static final long serialVersionUID = 1L;
}
