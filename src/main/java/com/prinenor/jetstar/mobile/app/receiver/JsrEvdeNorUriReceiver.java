/*
 * Forwards an incoming deep-link or web-URL broadcast to EvdeNorUrlHandlerService. The intent is
 * tagged as a deep-link launch and the service is started under a wake lock.
 */
package com.prinenor.jetstar.mobile.app.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.evdenor.manager.PIOLogger;
import com.evdenor.manager.EvdeNorUriReceiver;
import com.evdenor.manager.EvdeNorUrlHandlerService;

public class JsrEvdeNorUriReceiver extends EvdeNorUriReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PIOLogger.d("PIOUR oR");
		// Launch EvdeNorUrlHandlerService service here to handle deep link or
		// web url navigation
		intent.setClass(context, EvdeNorUrlHandlerService.class);
		intent.putExtra("evdeNorLaunchSource", "deeplink");
		// startWakefulService keeps the device awake until the started service completes the
		// wakeful intent.
		WakefulBroadcastReceiver.startWakefulService(context, intent);
	}
}
