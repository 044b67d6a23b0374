/*
 * Lists what the application-wide dependency graph exposes. Getters hand out shared services, and
 * the inject overloads fill fields on objects that Android creates itself. CommandHandler and
 * UriHandlerChain are the two ends of in-app navigation: the chain turns a URI into a posted
 * NavigationCommand, and the handler receives it and drives a BookingNavigator. The graph is built
 * through AppComponentBuilder.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.custom.DeviceInfo;
import com.prinenor.jetstar.mobile.app.fragment.ChangeBookingFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsItineraryFragment;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo.RequiredInformationDialog;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

public interface AppComponent {
    PackageInfo getPackageInfo();

    Context getContext();

    AlarmManager getAlarmManager();

    ConnectivityManager getConnectivityManager();

    /**
     * The handler must be registered on the event bus before any command is posted, or the posted
     * commands reach no one.
     */
    CommandHandler getCommandHandler();

    UriHandlerChain getUriHandlerChain();

    // injected

    void inject(JsrApplication app);
    /**
     * Each inject overload must run before the target reads its injected fields, because those
     * fields are empty until then.
     */
    void inject(ChangeBookingFragment fragment);
    void inject(MyTripsItineraryFragment fragment);
    void inject(RequiredInformationDialog dialog);
    void inject(CheckInFragment fragment);
    void inject(BaseWebFragment webFragment);
    void inject(WebFragment fragment);
    void inject(JsrWebViewClient jsrWebViewClient);

    // DI

    FeatureToggleService getFeatureToggleService();
    DeviceInfo getDeviceInfo();
    /**
     * BookingRepository, BookingRefresher2 and BoxeverRepository are the three collaborators that
     * CommandHandler needs to resolve booking links.
     */
    BookingRepository getBookingRepository();
    BookingRefresher2 getBookingRefresher();
    BookingRemoteClient getBookingApi();
    BookingDatabase getBookingDatabase();
    ClockProvider getClockProvider();
    BoxeverRepository getBoxeverRepository();
    LoginManager getLoginManager();
    OptimizelyConfig getOptimizelyConfig();
    AdobeTrackingUriProcessor getAdobeTrackingUriProcessor();
    TrackingHelper getTrackingHelper();
    MessageCenterManager getMessageCenterManager();
    MyTripsLoader getMyTripsLoader();
    CampaignBannerRepository getCampaignBannerRepository();
    CampaignsRepository getCampaignsRepository();
    LocationService getLocationService();
    AskJessUrlResolver getAskJessUrlResolver();
    NotificationCoordinator getNotificationCoordinator();
    LocaleManager getLocaleManager();
    /**
     * These two getters both return String, so a caller can tell the values apart only by which
     * method it calls.
     */
    String getPackageName();
    String getAppVersion();
}
