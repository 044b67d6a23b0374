package unnamed;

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
public final class DeviceHeaderInterceptor implements elw {
    /**
     * Fixed at construction; an instance built with false never sends X-Session.
     */
    private boolean includeSessionToken;

    public DeviceHeaderInterceptor(boolean includeSessionToken) {
        this.includeSessionToken = includeSessionToken;
    }

    @Override
    public emk intercept(elx chain) {
        emh request = chain.a();

        // custom device info
        DeviceInfo deviceInfo = JsrApplication.instance.getDeviceInfo();

        // Starts from the original request; the seven device headers are added on every call.
        emi requestBuilder =
                request.a()
                        .a(request.b, request.d)
                        .a("X-Jetstar-Device-Manufacturer", deviceInfo.getDeviceManufacturer())
                        .a("X-Jetstar-Device-Model", deviceInfo.getDeviceModel())
                        .a("X-Jetstar-OS-Type", "Android")
                        .a("X-Jetstar-OS-Version", Build.VERSION.RELEASE)
                        .a("X-Jetstar-App-Version", AppUtils.extractVersionNumber(AppVersion.getVersionName()))
                        .a("X-Jetstar-App-BuildNumber", Integer.toString(AppVersion.getVersionCode()))
                        .a("X-Jetstar-Network-Type", AppUtils.getNetworkTypeName());

        if (!TextUtils.isEmpty(deviceInfo.getBoxeverBrowserId())) {
            requestBuilder.a("X-Boxever-Browser-Id", deviceInfo.getBoxeverBrowserId());
        }

        // The token is read on every request, so a new login takes effect without a new
        // interceptor. X-Session is added only when the flag is set and the token is non-empty.
        String sessionToken = JsrPreferences.getLoginSessionToken(JsrApplication.getAppContext());
        if (includeSessionToken && !TextUtils.isEmpty(sessionToken)) {
            requestBuilder.a("X-Session", sessionToken);
        }

        request = requestBuilder.a();
        return chain.a(request);
    }
}
