package com.prinenor.jetstar.mobile.app.data.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The travel document saved in the user's profile. Kept inside the user row as a serialized blob;
 * the app does not read it, so no fields are mapped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TravelDocument implements Serializable {

	private static final long serialVersionUID = 1L;
}
