/*
 * Collects from a notification the values its handlers use: recovery channels parsed from the
 * custom payload, the pnr, the notification type code and the flight number. isDisrupt counts type
 * codes 1, 3, 4 and 7 as disruptions.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;

public class NotificationInfo {
	private DisruptRecoveryChannels channels;
	private int notificationTypeCode;
	private String pnr;
	private String flightNumber;
	
	public NotificationInfo(NotificationMessage notification) {
		// Never null, because from falls back to an all-false instance.
		channels = DisruptRecoveryChannels.from(notification);
		pnr = notification.getPnr();
		// Only the numeric code is kept, so isDisrupt compares plain ints.
		notificationTypeCode = notification.getNotificationType().getCode();
		setFlightNumber(notification.getFlightNumber());
	}
	
	public DisruptRecoveryChannels getChannels() {
		return channels;
	}
	public void setChannels(DisruptRecoveryChannels channels) {
		this.channels = channels;
	}
	public int getNotificationTypeCode() {
		return notificationTypeCode;
	}
	
	public void setNotificationTypeCode(int notificationTypeCode) {
		this.notificationTypeCode = notificationTypeCode;
	}
	
	public String getPnr() {
		return pnr;
	}
	
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public boolean isDisrupt() {
		 return notificationTypeCode == 4 
						|| notificationTypeCode == 3 
						|| notificationTypeCode == 7
						|| notificationTypeCode == 1;
	}
}
