/*
 * Sends a DELETE for the login session with the stored session token in its header, then clears
 * that token locally once the request call returns.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

import org.apache.http.client.methods.HttpDelete;

public final class DeleteSessionRunnable implements Runnable {

	@Override
	public void run() {
		HttpDelete request = new HttpDelete("https://mobile-hybrid.example/App.API/Api/loginsession");
		AppUtils.addSessionHeader(request, JsrPreferences.getLoginSessionToken(JsrApplication.getAppContext()));
		AppUtils.addCommonHeaders(request);
		HttpClientHolder.executeFollowingRedirects(request);
		// The token is cleared only after the request is built and sent, because the session
		// header above is read from it.
		JsrPreferences.setLoginSessionToken(JsrApplication.getAppContext(), null);
	}

}
