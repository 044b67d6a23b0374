package com.prinenor.jetstar.mobile.app.data.response;

import com.prinenor.jetstar.mobile.app.data.model.user.User;

/**
 * Answer to the Gigya login call: the signed-in user and the session token for later calls.
 */
public class UserSessionResponse {

	private User user;
	private String sessionToken;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}
}
