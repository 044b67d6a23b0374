/*
 * A code paired with a flag saying whether the user is subscribed to it, kept in User's serialized
 * list of notification subscriptions.
 */
package com.prinenor.jetstar.mobile.app.data.model.user;

import java.io.Serializable;

public class NotificationSubscription implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private boolean subscribed;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}
}
