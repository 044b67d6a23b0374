/*
 * Rewrites each outgoing OkHttp request with device, OS, app and network headers read at request
 * time, then passes it down the chain. Device details come from the DeviceInfo in
 * JsrApplication.appComponent, so that component must be set before the first request. The
 * constructor flag decides whether the stored login session token is sent.
 */
package unnamed;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import android.os.Build;
import android.text.TextUtils;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.custom.DeviceInfo;

/**
 * Adds the device headers X-Jetstar-Device-Manufacturer, X-Jetstar-Device-Model, X-Jetstar-OS-Type, X-Jetstar-OS-Version,
 * X-Jetstar-App-Version, X-Jetstar-App-BuildNumber and X-Jetstar-Network-Type to each request, plus X-Boxever-Browser-Id
 * and X-Session when available.
 */
public final class DeviceHeaderInterceptor implements Interceptor {
    private boolean includeSessionToken;

    public DeviceHeaderInterceptor(boolean includeSessionToken) {
        this.includeSessionToken = includeSessionToken;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // custom device info
        DeviceInfo deviceInfo = JsrApplication.appComponent.getDeviceInfo();

        // header() replaces any value already set under the same name rather than adding a second
        // one; the method and body are carried over unchanged.
        Request.Builder requestBuilder =
                request.newBuilder()
                        .method(request.method(), request.body())
                        .header("X-Jetstar-Device-Manufacturer", deviceInfo.getDeviceManufacturer())
                        .header("X-Jetstar-Device-Model", deviceInfo.getDeviceModel())
                        .header("X-Jetstar-OS-Type", "Android")
                        .header("X-Jetstar-OS-Version", Build.VERSION.RELEASE)
                        .header("X-Jetstar-App-Version", AppUtils.extractVersionNumber(AppVersion.getVersionName()))
                        .header("X-Jetstar-App-BuildNumber", Integer.toString(AppVersion.getVersionCode()))
                        .header("X-Jetstar-Network-Type", AppUtils.getNetworkTypeName());

        // Left out when the id is null or empty, so the header is absent rather than blank.
        if (!TextUtils.isEmpty(deviceInfo.getBoxeverBrowserId())) {
            requestBuilder.header("X-Boxever-Browser-Id", deviceInfo.getBoxeverBrowserId());
        }

        // The token is read on every request but is attached only when the flag is set and the
        // stored value is non-empty.
        String sessionToken = JsrPreferences.getLoginSessionToken(JsrApplication.getAppContext());
        if (includeSessionToken && !TextUtils.isEmpty(sessionToken)) {
            requestBuilder.header("X-Session", sessionToken);
        }

        request = requestBuilder.build();
        return chain.proceed(request);
    }
}
