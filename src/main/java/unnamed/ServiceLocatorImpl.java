package unnamed;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.google.common.collect.ImmutableMap;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.askjess.local.AskJessLocalSource;
import com.prinenor.jetstar.mobile.app.data.askjess.local.AskJessLocalSource_Factory;
import com.prinenor.jetstar.mobile.app.data.askjess.remote.AskJessApi;
import com.prinenor.jetstar.mobile.app.data.askjess.remote.AskJessRemoteSource;
import com.prinenor.jetstar.mobile.app.data.askjess.remote.AskJessRemoteSource_Factory;
import com.prinenor.jetstar.mobile.app.data.boxever.local.BoxeverLocalSource;
import com.prinenor.jetstar.mobile.app.data.boxever.local.BoxeverLocalSource_Factory;
import com.prinenor.jetstar.mobile.app.data.boxever.remote.BoxeverApi;
import com.prinenor.jetstar.mobile.app.data.boxever.remote.BoxeverRemoteSource;
import com.prinenor.jetstar.mobile.app.data.boxever.remote.BoxeverRemoteSource_Factory;
import com.prinenor.jetstar.mobile.app.data.custom.DeviceInfo;
import com.prinenor.jetstar.mobile.app.fragment.ChangeBookingFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsItineraryFragment;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo.RequiredInformationDialog;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleApi;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleLocalSource;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleLocalSource_Factory;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleRemoteSource;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleRemoteSource_Factory;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService_Factory;

/**
 * Application-wide object graph behind ServiceLocator. Every provider is assigned once, in
 * initialize, during construction. The getters and inject methods only read those providers.
 */
public final class ServiceLocatorImpl implements ServiceLocator {
    private eks<DeviceHeaderInterceptor> retrofitProvider;
    private eks<Application> applicationProvider;
    private eks<fbp> okHttpClientProvider;
    private eks<OptimizelyConfig> connectivityProvider;
    private eks<CampaignBannerLocalSource> schedulerProvider;
    private eks<CampaignBannerApi> okHttpProvider;
    private eks<CampaignBannerRemoteSource> interceptorProvider;
    private eks<BookingDatabase> cookieStoreProvider;
    private eks<JetstarDomainCookie> jetstarCookieProvider;
    private eks<CampaignsLocalSource> logProvider;
    private eks<CampaignsApi> cacheProvider;
    private eks<CampaignsRemoteSource> cacheManagerProvider;
    private eks<BookingRemoteClient> jetstarDomainCookieProvider;
    private eks<fbp> retrofitServiceProvider;
    private eks<AdobeTrackingUriProcessor> deviceIdProvider;
    private eks<ClockProvider> sharedPreferencesProvider;
    private eks<Session> sessionProvider;
    private eks<PackageManager> packageManagerProvider;
    private eks<BookingSyncManager> newBookingManagerProvider;
    private eks<BoxeverApi> boxeverApiProvider;
    private eks<BoxeverRemoteSource> boxeverRemoteSourceProvider;
    private eks<BoxeverLocalSource> boxeverLocalSourceProvider;
    private eks<BoxeverRepository> boxeverDataSourceProvider;
    private eks<FeatureToggleApi> featureToggleApiProvider;
    private eks<FeatureToggleRemoteSource> featureToggleRemoteSourceProvider;
    private eks<FeatureToggleLocalSource> featureToggleLocalSourceProvider;
    /**
     * Fields left package-private, such as crashReporterProvider and languageProvider, are read
     * directly by the activity injectors in this package through their component reference. Making
     * them private would break those classes.
     */
    eks<FeatureToggleService> featureToggleServiceProvider;
    eks<BookingRepository> loginManagerProvider;
    eks<TripRepository> tripRepositoryProvider;
    eks<MyTripsLoader> checkInRepositoryProvider;
    eks<BookingRefresher2> newBookingManagerInstanceProvider;
    eks<LoginManager> loginManagerInstanceProvider;
    eks<MessageCenterManager> tripsProvider;
    eks<CampaignBannerRepository> flightSearchProvider;
    eks<CampaignsRepository> cacheRepositoryProvider;
    private eks<TrackingHelper> sessionStoreProvider;
    eks<NotificationCoordinator> dataRepositoryProvider;
    private eks<DotRezApi> dotRezProvider;
    eks<CommandHandler> analyticsProvider;
    eks<EventHub> eventBusProvider;
    private eks<DeviceInfo> deviceInfoProvider;
    private eks<DeviceHeaderInterceptor> deviceHeaderProvider;
    eks<UriHandlerChain> serviceLocatorProvider;
    eks<LocationService> languageProvider;
    private eks<AskJessApi> askJessApiProvider;
    private eks<AskJessRemoteSource> askJessRemoteSourceProvider;
    private eks<AskJessLocalSource> askJessLocalSourceProvider;
    private eks<AskJessUrlResolver> askJessDataSourceProvider;
    eks<LocaleManager> localeProvider;
    private eks<PackageInfo> packageInfoProvider;
    eks<CrashReporter> crashReporterProvider;
    eks<AppTracker> trackerProvider;
    /**
     * These are field initializers, so they run before initialize. They need nothing but this, and
     * injectJsrApplication puts both into its map.
     */
    private eks<BaseActivityMembersInjectorBuilder> baseActivityBuilderProvider = new BaseActivityBuilderProvider(this);
    private eks<HomeActivityMembersInjectorBuilder> homeActivityBuilderProvider = new HomeActivityBuilderProvider(this);
    eks<DotRezDomainFactory> dotRezDomainFactoryProvider;

    /**
     * application is kept for the getters that build their result on each call rather than through
     * a provider.
     */
    private Application application;
    private NetworkFactory networkModule;
    private EventDispatcherFactory eventDispatchModule;
    private EventHandlerFactory eventModule;
    private AppModule appModule;
    private ContextModule contextModule;
    private EventSubscriberFactory eventBusSubscriberModule;
    private ApplicationContextFactory storageModule;
    private UrlFactory urlModule;
    private HeaderFactory headerModule;
    private PrefsFactory prefsModule;
    private PackageNameFactory appInfoModule;
    private EventPackageFactory eventFactory;

    // The byte parameter only tells this constructor apart from the private one.
    ServiceLocatorImpl(AppComponentBuilderImpl builder, byte unused) {
        this(builder);
    }

    private ServiceLocatorImpl(AppComponentBuilderImpl builder) {
        initialize(builder);
    }

    /**
     * Order matters here. Each factory receives the current value of the provider fields passed to
     * it, so moving a line above the one that assigns its input would hand that factory null. For
     * example, featureToggleServiceProvider must be assigned before the DotRez domain, Boxever
     * repository, CommandHandler and MessageCenterManager factories that take it.
     */
    private void initialize(final AppComponentBuilderImpl builder) {
        // applicationProvider comes first because the package name, storage and OptimizelyConfig
        // factories all take it.
        this.applicationProvider = drm.a(builder.application);
        this.appInfoModule = new PackageNameFactory(builder.appModule, this.applicationProvider);
        // networkModule feeds two separate client chains: okHttpClientProvider with the
        // DeviceHeaderInterceptor, and retrofitServiceProvider with the DotRez header interceptor.
        this.networkModule = new NetworkFactory(builder.serviceModule);
        this.retrofitProvider = drk.a(new DeviceHeaderInterceptorFactory(builder.serviceModule));
        // The feature toggle, Boxever, campaign banner, campaigns and AskJess APIs are all built
        // on this client. Only DotRezApi uses the other one.
        this.okHttpClientProvider = drk.a(new ServiceClientFactory(builder.serviceModule, this.networkModule, retrofitProvider));
        this.featureToggleApiProvider = drk.a(new FeatureToggleApiFactory(builder.serviceModule, okHttpClientProvider));
        this.featureToggleRemoteSourceProvider = drk.a(FeatureToggleRemoteSource_Factory.create(featureToggleApiProvider));
        this.featureToggleLocalSourceProvider = drk.a(FeatureToggleLocalSource_Factory.create());
        this.featureToggleServiceProvider = drk.a(FeatureToggleService_Factory.create(appInfoModule, featureToggleRemoteSourceProvider, featureToggleLocalSourceProvider));
        this.dotRezDomainFactoryProvider = drk.a(new DotRezDomainFactoryFactory(featureToggleServiceProvider));
        this.deviceIdProvider = drk.a(AdobeTrackingUriProcessorFactory.create());
        // sharedPreferencesProvider holds the ClockProvider. The booking database, booking
        // repository, session, sync manager, refresher and trips loader all take it.
        this.sharedPreferencesProvider = drk.a(new ClockProviderFactory(builder.appModule));
        // storageModule wraps the application and is passed to most booking, session and device
        // factories below, so it must be created before them.
        this.storageModule = new ApplicationContextFactory(builder.appModule, this.applicationProvider);
        this.cookieStoreProvider = drk.a(new BookingDatabaseFactory(storageModule, sharedPreferencesProvider));
        this.loginManagerProvider = drk.a(new BookingRepositoryFactory(this.sharedPreferencesProvider, cookieStoreProvider));
        this.sessionProvider = drk.a(new SessionFactory(storageModule, sharedPreferencesProvider));
        this.newBookingManagerProvider = drk.a(new BookingSyncManagerFactory(sessionProvider, loginManagerProvider, sharedPreferencesProvider));
        this.boxeverApiProvider = drk.a(new BoxeverApiFactory(builder.serviceModule, okHttpClientProvider));
        this.boxeverRemoteSourceProvider = drk.a(BoxeverRemoteSource_Factory.create(boxeverApiProvider));
        this.boxeverLocalSourceProvider = drk.a(BoxeverLocalSource_Factory.create());
        this.boxeverDataSourceProvider = drk.a(new BoxeverRepositoryFactory(featureToggleServiceProvider, boxeverRemoteSourceProvider, boxeverLocalSourceProvider));
        // DeviceInfo depends on the Boxever repository, and BookingRemoteClient depends on
        // DeviceInfo, which fixes this order.
        this.deviceInfoProvider = drk.a(new DeviceInfoFactory(builder.appModule, boxeverDataSourceProvider));
        this.jetstarDomainCookieProvider = drk.a(new BookingRemoteClientFactory(storageModule, deviceInfoProvider));
        // All seven inputs must already be assigned. The LoginManager below takes this refresher
        // in turn.
        this.newBookingManagerInstanceProvider = drk.a(new BookingRefresher2Factory(newBookingManagerProvider, jetstarDomainCookieProvider, cookieStoreProvider, loginManagerProvider, sharedPreferencesProvider, storageModule, boxeverDataSourceProvider));
        this.deviceHeaderProvider = drk.a(new DotRezDeviceHeaderInterceptorFactory(builder.serviceModule));
        this.retrofitServiceProvider = drk.a(new DotRezClientFactory(builder.serviceModule, networkModule, deviceHeaderProvider));
        this.dotRezProvider = drk.a(new DotRezApiFactory(builder.serviceModule, retrofitServiceProvider));
        // urlModule and headerModule are plain factories, not passed through drk.a, and are used
        // only to build the NotificationCoordinator.
        this.urlModule = new UrlFactory(builder.contextModule, storageModule);
        this.headerModule = new HeaderFactory(builder.appModule, storageModule);
        this.dataRepositoryProvider = drk.a(new NotificationCoordinatorFactory(urlModule, headerModule));
        this.loginManagerInstanceProvider = drk.a(new LoginManagerFactory(newBookingManagerInstanceProvider, dataRepositoryProvider));
        this.tripRepositoryProvider = drk.a(new TripRepositoryFactory(newBookingManagerProvider));
        this.checkInRepositoryProvider = drk.a(new MyTripsLoaderFactory(this.tripRepositoryProvider, this.sharedPreferencesProvider, this.loginManagerProvider));
        this.jetstarCookieProvider = drk.a(JetstarDomainCookieFactory.create());
        // application is read later by getContext, getAlarmManager, getConnectivityManager and
        // getPackageName.
        this.appModule = builder.appModule;
        this.application = builder.application;
        this.contextModule = builder.contextModule;
        this.analyticsProvider = drk.a(new CommandHandlerFactory(loginManagerInstanceProvider, loginManagerProvider, newBookingManagerInstanceProvider, boxeverDataSourceProvider, featureToggleServiceProvider));
        // One EventHub provider is shared by the three event factories and EventPackageFactory,
        // which together make up the UriHandlerChain.
        this.eventBusProvider = drk.a(EventHubFactory.create());
        this.eventBusSubscriberModule = new EventSubscriberFactory(eventBusProvider);
        this.eventModule = new EventHandlerFactory(eventBusProvider);
        this.eventDispatchModule = new EventDispatcherFactory(eventBusProvider);
        this.packageManagerProvider = drk.a(new PackageManagerFactory(builder.appModule, storageModule));
        this.eventFactory = new EventPackageFactory(eventBusProvider, packageManagerProvider);
        this.serviceLocatorProvider = drk.a(new UriHandlerChainFactory(eventBusSubscriberModule, eventModule, eventDispatchModule, eventFactory));
        this.connectivityProvider = drk.a(new OptimizelyConfigFactory(applicationProvider));
        this.sessionStoreProvider = drk.a(TrackingHelperFactory.create());
        this.tripsProvider = drk.a(new MessageCenterManagerFactory(storageModule, featureToggleServiceProvider));
        this.schedulerProvider = drk.a(CampaignBannerLocalSourceFactory.create());
        this.okHttpProvider = drk.a(new CampaignBannerApiFactory(builder.serviceModule, okHttpClientProvider));
        this.interceptorProvider = drk.a(new CampaignBannerRemoteSourceFactory(okHttpProvider));
        this.flightSearchProvider = drk.a(new CampaignBannerRepositoryFactory(this.loginManagerInstanceProvider, schedulerProvider, interceptorProvider));
        this.logProvider = drk.a(CampaignsLocalSourceFactory.create());
        this.cacheProvider = drk.a(new CampaignsApiFactory(builder.serviceModule, okHttpClientProvider));
        this.cacheManagerProvider = drk.a(new CampaignsRemoteSourceFactory(cacheProvider));
        this.cacheRepositoryProvider = drk.a(new CampaignsRepositoryFactory(logProvider, cacheManagerProvider));
        this.prefsModule = new PrefsFactory(builder.contextModule, storageModule);
        this.languageProvider = drk.a(new LocationServiceFactory(storageModule, prefsModule));
        this.askJessApiProvider = drk.a(new AskJessApiFactory(builder.serviceModule, okHttpClientProvider));
        this.askJessRemoteSourceProvider = drk.a(AskJessRemoteSource_Factory.create(askJessApiProvider));
        this.askJessLocalSourceProvider = drk.a(AskJessLocalSource_Factory.create());
        this.askJessDataSourceProvider = drk.a(new AskJessUrlResolverFactory(askJessRemoteSourceProvider, askJessLocalSourceProvider));
        this.localeProvider = drk.a(new LocaleManagerFactory(dataRepositoryProvider));
        this.packageInfoProvider = drk.a(new PackageInfoFactory(builder.appModule, storageModule));
        this.crashReporterProvider = drk.a(CrashReporterFactory.create());
        this.trackerProvider = drk.a(AppTrackerFactory.create());
    }

    /**
     * Builds a new CheckInNavigator around the BookingRepository on every call.
     */
    final CheckInNavigator newCheckInNavigator() {
        return new CheckInNavigator(loginManagerProvider.get());
    }

    @Override
    public final Context getContext() {
        // Not held in a provider: every call runs the static provide method on the stored
        // application.
        return ApplicationContextFactory.provideContext(this.application);
    }

    @Override
    public final AlarmManager getAlarmManager() {
        // Resolved from the application context on each call, like getConnectivityManager.
        return AlarmManagerFactory.provideAlarmManager(ApplicationContextFactory.provideContext(this.application));
    }

    @Override
    public final ConnectivityManager getConnectivityManager() {
        return ConnectivityManagerFactory.provideConnectivityManager(ApplicationContextFactory.provideContext(this.application));
    }

    @Override
    public final CommandHandler getCommandHandler() {
        return analyticsProvider.get();
    }

    @Override
    public final UriHandlerChain getUriHandlerChain() {
        return serviceLocatorProvider.get();
    }

    @Override
    public final FeatureToggleService getFeatureToggleService() {
        return featureToggleServiceProvider.get();
    }

    @Override
    public final DeviceInfo getDeviceInfo() {
        return deviceInfoProvider.get();
    }

    @Override
    public final BookingRepository getBookingRepository() {
        return loginManagerProvider.get();
    }

    @Override
    public final BookingRefresher2 getBookingRefresher() {
        return newBookingManagerInstanceProvider.get();
    }

    @Override
    public final BookingRemoteClient getBookingRemoteClient() {
        return jetstarDomainCookieProvider.get();
    }

    @Override
    public final BookingDatabase getBookingDatabase() {
        return cookieStoreProvider.get();
    }

    @Override
    public final ClockProvider getClockProvider() {
        return sharedPreferencesProvider.get();
    }

    @Override
    public final BoxeverRepository getBoxeverRepository() {
        return boxeverDataSourceProvider.get();
    }

    @Override
    public final LoginManager getLoginManager() {
        return loginManagerInstanceProvider.get();
    }

    @Override
    public final OptimizelyConfig getOptimizelyConfig() {
        return connectivityProvider.get();
    }

    @Override
    public final AdobeTrackingUriProcessor getAdobeTrackingUriProcessor() {
        return deviceIdProvider.get();
    }

    @Override
    public final TrackingHelper getTrackingHelper() {
        return sessionStoreProvider.get();
    }

    @Override
    public final MessageCenterManager getMessageCenterManager() {
        return tripsProvider.get();
    }

    @Override
    public final MyTripsLoader getMyTripsLoader() {
        return checkInRepositoryProvider.get();
    }

    @Override
    public final CampaignBannerRepository getCampaignBannerRepository() {
        return flightSearchProvider.get();
    }

    @Override
    public final CampaignsRepository getCampaignsRepository() {
        return cacheRepositoryProvider.get();
    }

    @Override
    public final LocationService getLocationService() {
        return languageProvider.get();
    }

    @Override
    public final AskJessUrlResolver getAskJessUrlResolver() {
        return askJessDataSourceProvider.get();
    }

    @Override
    public final NotificationCoordinator getNotificationCoordinator() {
        return dataRepositoryProvider.get();
    }

    @Override
    public final LocaleManager getLocaleManager() {
        return localeProvider.get();
    }

    @Override
    public final String getPackageName() {
        // Read from the application on every call rather than through appInfoModule.
        return PackageNameFactory.providePackageName(application);
    }

    @Override
    public final PackageInfo getPackageInfo() {
        return packageInfoProvider.get();
    }

    @Override
    public final void injectJsrApplication(JsrApplication jsrApplication) {
        // Only BaseActivity and HomeActivity get injector builders here. The second map is empty,
        // so any other activity class has no entry.
        jsrApplication.activityInjector = drh.a(ImmutableMap.of(BaseActivity.class, baseActivityBuilderProvider, HomeActivity.class, homeActivityBuilderProvider), ImmutableMap.of());
    }

    /**
     * Inject methods overwrite the target's fields on every call. A null target throws
     * NullPointerException at the first assignment.
     */
    @Override
    public final void injectBaseWebFragment(final BaseWebFragment fragment) {
        fragment.featureToggleService = featureToggleServiceProvider.get();
        fragment.dotRezDomainFactory = dotRezDomainFactoryProvider.get();
    }

    @Override
    public final void injectWebFragment(final WebFragment fragment) {
        // navigationHelper receives the AdobeTrackingUriProcessor and displayHelper the
        // BookingRepository.
        fragment.navigationHelper = deviceIdProvider.get();
        fragment.displayHelper = loginManagerProvider.get();
    }

    @Override
    public final void injectChangeBookingFragment(final ChangeBookingFragment fragment) {
        fragment.bookingManager = loginManagerProvider.get();
        fragment.featureToggleService = featureToggleServiceProvider.get();
    }

    @Override
    public final void injectMyTripsItineraryFragment(final MyTripsItineraryFragment fragment) {
        fragment.bookingRepository = loginManagerProvider.get();
        fragment.featureToggles = featureToggleServiceProvider.get();
    }

    @Override
    public final void injectRequiredInformationDialog(final RequiredInformationDialog dialog) {
        // A new presenter is built per injection. Only its three inputs come from providers.
        dialog.presenter = new RequiredInformationPresenter(newBookingManagerInstanceProvider.get(), dotRezProvider.get(), featureToggleServiceProvider.get());
    }

    @Override
    public final void injectCheckInFragment(CheckInFragment fragment) {
        fragment.bookings = loginManagerProvider.get();
        fragment.bookingService = newBookingManagerInstanceProvider.get();
        fragment.availabilityChecker = loginManagerInstanceProvider.get();
        fragment.dataRefresher = checkInRepositoryProvider.get();
        fragment.featureToggles = featureToggleServiceProvider.get();
        // Called directly rather than through a provider, so this fragment gets a navigator of its
        // own.
        fragment.checkInNavigator = newCheckInNavigator();
    }

    @Override
    public final void injectJsrWebViewClient(final JsrWebViewClient client) {
        client.newBookingManager = newBookingManagerInstanceProvider.get();
        client.jetstarDomainCookie = jetstarCookieProvider.get();
        client.featureToggleService = featureToggleServiceProvider.get();
        client.deviceInfo = deviceInfoProvider.get();
        client.loginManager = loginManagerInstanceProvider.get();
    }
}
