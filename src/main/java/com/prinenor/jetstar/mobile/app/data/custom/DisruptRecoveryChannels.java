/*
 * Reads from a notification's custom JSON field which recovery channels it offers: airport, call
 * centre or web. from never returns null. Null, empty, unparsable or channel-less input all yield
 * an instance with every flag false, which isEmpty reports as true.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.Mapper;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;

import java.io.IOException;

public class DisruptRecoveryChannels {
	private boolean airport;
	private boolean callCentre;
	private boolean webPortal;
	
	/**
	 * Private: outside code gets instances through from.
	 */
	private DisruptRecoveryChannels() {
		
	}
	
	public static DisruptRecoveryChannels from(NotificationMessage notification) {
		DisruptRecoveryChannels result = null;
		
		String custom = notification.getCustom();
		
		if (custom != null && !custom.isEmpty()) {
			try {
				// Normalise boolean literals so the JSON parser accepts them
				custom = custom
						.replaceAll("(?i)True", "true")
						.replaceAll("(?i)False", "false");
				
				// The channel flags sit under a named root property, so the text is parsed into
				// the wrapper type and not into this class directly.
				DisruptRecoveryChannels$DisruptRecoverChannelsContainer container = Mapper.instance.readValue(custom, DisruptRecoveryChannels$DisruptRecoverChannelsContainer.class);
				DisruptRecoveryChannels channels = container.getDisruptRecoveryChannels();
				
				if (channels != null) {
					result = channels;
				}
			} catch (IOException e) {
				// A parse failure is only logged; result stays null and the all-false default
				// below is used.
				e.printStackTrace();
			}
		}
		
		if (result == null) {
			result = new DisruptRecoveryChannels();
		}
		
		return result;
	}

	public boolean isAirport() {
		return airport;
	}

	public void setAirport(boolean airport) {
		this.airport = airport;
	}

	public boolean isCallCentre() {
		return callCentre;
	}

	public void setCallCentre(boolean callCentre) {
		this.callCentre = callCentre;
	}

	public boolean isWeb() {
		return webPortal;
	}

	public void setWeb(boolean webPortal) {
		this.webPortal = webPortal;
	}

	/**
	 * True when no channel is offered, including the fallback instance built by from.
	 */
	public boolean isEmpty() {
		return airport == false && callCentre == false && webPortal == false;
	}
}
