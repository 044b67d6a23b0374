/*
 * Wrapper shaped like the root of the JSON payload: the parser fills the single nested channels
 * object, and DisruptRecoveryChannels.from unwraps it.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

public class DisruptRecoveryChannels$DisruptRecoverChannelsContainer {
	private DisruptRecoveryChannels disruptRecoveryChannels;

	public DisruptRecoveryChannels getDisruptRecoveryChannels() {
		return disruptRecoveryChannels;
	}

	public void setDisruptRecoveryChannels(DisruptRecoveryChannels disruptRecoveryChannels) {
		this.disruptRecoveryChannels = disruptRecoveryChannels;
	}
}
