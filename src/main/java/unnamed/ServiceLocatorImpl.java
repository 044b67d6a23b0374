/*
 * Builds and holds the application-wide dependency graph. The constructor hands the builder's
 * modules and Application to initialize, which wires each service as a provider, most of them
 * wrapped in DoubleCheck so the service is created lazily on its first get() and then reused. The
 * AppComponent getters return those shared instances, and the inject methods copy them into fields
 * of fragments, a dialog and a web view client. inject(JsrApplication) installs a dispatcher that
 * maps BaseActivity and HomeActivity to builder providers; those builders produce per-activity
 * injectors, which read this object's package-visible provider fields directly.
 */
package unnamed;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import retrofit2.Retrofit;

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
 * Application-wide object graph behind AppComponent. Every provider is assigned once, in
 * initialize, during construction. The getters and inject methods only read those providers.
 */
public final class ServiceLocatorImpl implements AppComponent {
    /**
     * A field's type parameter, not its name, says what it yields: okHttpClientProvider yields the
     * shared Retrofit, retrofitProvider a DeviceHeaderInterceptor, and deviceHeaderProvider a
     * second, separate DeviceHeaderInterceptor.
     */
    private Provider<DeviceHeaderInterceptor> retrofitProvider;
    private Provider<Application> applicationProvider;
    private Provider<Retrofit> okHttpClientProvider;
    private Provider<OptimizelyConfig> connectivityProvider;
    private Provider<LocalCampaignBannersDataSource> schedulerProvider;
    private Provider<CampaignBannerApi> okHttpProvider;
    private Provider<RemoteCampaignBannersDataSource> interceptorProvider;
    private Provider<BookingDatabase> cookieStoreProvider;
    private Provider<CookieWriter> jetstarCookieProvider;
    private Provider<CampaignsLocalDataSource> logProvider;
    private Provider<CampaignsApi> cacheProvider;
    private Provider<CampaignsRemoteDataSource> cacheManagerProvider;
    private Provider<BookingRemoteClient> jetstarDomainCookieProvider;
    private Provider<Retrofit> retrofitServiceProvider;
    private Provider<AdobeTrackingUriProcessor> deviceIdProvider;
    private Provider<ClockProvider> sharedPreferencesProvider;
    private Provider<RefreshPrefs> sessionProvider;
    private Provider<PackageManager> packageManagerProvider;
    private Provider<RefreshTracker> newBookingManagerProvider;
    private Provider<BoxeverApi> boxeverApiProvider;
    private Provider<BoxeverRemoteSource> boxeverRemoteSourceProvider;
    private Provider<BoxeverLocalSource> boxeverLocalSourceProvider;
    private Provider<BoxeverRepository> boxeverDataSourceProvider;
    private Provider<FeatureToggleApi> featureToggleApiProvider;
    private Provider<FeatureToggleRemoteSource> featureToggleRemoteSourceProvider;
    private Provider<FeatureToggleLocalSource> featureToggleLocalSourceProvider;
    /**
     * Fields without private are package-visible. BaseActivityMembersInjectorImpl and
     * HomeActivityMembersInjectorImpl read several of them directly, so renaming one means
     * changing those readers too.
     */
    Provider<FeatureToggleService> featureToggleServiceProvider;
    Provider<BookingRepository> loginManagerProvider;
    Provider<RefreshInfo> tripRepositoryProvider;
    Provider<MyTripsLoader> checkInRepositoryProvider;
    Provider<BookingRefresher2> newBookingManagerInstanceProvider;
    Provider<LoginManager> loginManagerInstanceProvider;
    Provider<MessageCenterManager> tripsProvider;
    Provider<CampaignBannerRepository> flightSearchProvider;
    Provider<CampaignsRepository> cacheRepositoryProvider;
    private Provider<TrackingHelper> sessionStoreProvider;
    Provider<NotificationCoordinator> dataRepositoryProvider;
    private Provider<DotRezApi> dotRezProvider;
    Provider<CommandHandler> analyticsProvider;
    Provider<CommandDispatcher> eventBusProvider;
    private Provider<DeviceInfo> deviceInfoProvider;
    private Provider<DeviceHeaderInterceptor> deviceHeaderProvider;
    Provider<UriHandlerChain> serviceLocatorProvider;
    Provider<LocationService> languageProvider;
    private Provider<AskJessApi> askJessApiProvider;
    private Provider<AskJessRemoteSource> askJessRemoteSourceProvider;
    private Provider<AskJessLocalSource> askJessLocalSourceProvider;
    private Provider<AskJessUrlResolver> askJessDataSourceProvider;
    Provider<LocaleManager> localeProvider;
    private Provider<PackageInfo> packageInfoProvider;
    Provider<PushNotifications> crashReporterProvider;
    Provider<AppTracker> trackerProvider;
    /**
     * These two are assigned at declaration, so they exist before the constructor body runs
     * initialize. They are not wrapped in DoubleCheck, so each get() returns a new builder.
     */
    private Provider<BaseActivityMembersInjectorBuilder> baseActivityBuilderProvider = new BaseActivityBuilderProvider(this);
    private Provider<HomeActivityMembersInjectorBuilder> homeActivityBuilderProvider = new HomeActivityBuilderProvider(this);
    Provider<FeatureToggleHolder> dotRezDomainFactoryProvider;

    /**
     * Module objects are used as factory inputs during initialize.
     */
    private Application application;
    private NetworkFactory networkModule;
    private ExternalUriHandlerFactory eventDispatchModule;
    private ResponsysUriHandlerFactory eventModule;
    private AppModule appModule;
    private ServiceModule contextModule;
    private ClubSignUpSuccessUriHandlerFactory eventBusSubscriberModule;
    private ApplicationContextFactory storageModule;
    private NotificationManagerProvider urlModule;
    private HeaderFactory headerModule;
    private LocationManagerProvider prefsModule;
    private CultureFactory appInfoModule;
    private AlipayUriHandlerFactory eventFactory;

    // The byte parameter only tells this constructor apart from the private one.
    ServiceLocatorImpl(AppComponentBuilderImpl builder, byte unused) {
        this(builder);
    }

    /**
     * Runs initialize once; the field initializers above have already run by this point.
     */
    private ServiceLocatorImpl(AppComponentBuilderImpl builder) {
        initialize(builder);
    }

    /**
     * Order matters here. Each factory receives provider fields as they stand at that moment, so a
     * field must be assigned above any line that passes it, or the factory would hold null.
     * DoubleCheck.provider only wraps a factory, so nothing is built in this method; each service
     * is created on its first get() and the same object is returned afterwards.
     */
    private void initialize(final AppComponentBuilderImpl builder) {
        // Wraps the builder's Application, which was already null-checked there, so factories such
        // as CultureFactory and ApplicationContextFactory can take it as a Provider.
        this.applicationProvider = InstanceFactory.create(builder.application);
        // appInfoModule is kept as a plain object, not a DoubleCheck provider, and is passed
        // straight to the FeatureToggleService factory.
        this.appInfoModule = new CultureFactory(builder.appModule, this.applicationProvider);
        this.networkModule = new NetworkFactory(builder.serviceModule);
        this.retrofitProvider = DoubleCheck.provider(new DeviceHeaderInterceptorProvider(builder.serviceModule));
        // The shared Retrofit is built from serviceModule, networkModule and the interceptor
        // above. Five API factories below take this one provider, so they all share one Retrofit.
        this.okHttpClientProvider = DoubleCheck.provider(new ServiceClientFactory(builder.serviceModule, this.networkModule, retrofitProvider));
        this.featureToggleApiProvider = DoubleCheck.provider(new FeatureToggleApiFactory(builder.serviceModule, okHttpClientProvider));
        this.featureToggleRemoteSourceProvider = DoubleCheck.provider(FeatureToggleRemoteSource_Factory.create(featureToggleApiProvider));
        this.featureToggleLocalSourceProvider = DoubleCheck.provider(FeatureToggleLocalSource_Factory.create());
        // FeatureToggleService combines appInfoModule with the remote and local sources. Many
        // later factories and inject methods take it, so it must stay above them.
        this.featureToggleServiceProvider = DoubleCheck.provider(FeatureToggleService_Factory.create(appInfoModule, featureToggleRemoteSourceProvider, featureToggleLocalSourceProvider));
        // FeatureToggleHolder wraps the same memoized FeatureToggleService, so BaseWebFragment's
        // two injected fields rest on one service.
        this.dotRezDomainFactoryProvider = DoubleCheck.provider(new FeatureToggleHolderFactory(featureToggleServiceProvider));
        this.deviceIdProvider = DoubleCheck.provider(TrackingUriFactory.getInstance());
        this.sharedPreferencesProvider = DoubleCheck.provider(new ClockProviderFactory(builder.appModule));
        // storageModule must come before the booking database, RefreshPrefs, remote booking
        // client, notification, header, package and location factories, which all take it.
        this.storageModule = new ApplicationContextFactory(builder.appModule, this.applicationProvider);
        this.cookieStoreProvider = DoubleCheck.provider(new BookingDatabaseFactory(storageModule, sharedPreferencesProvider));
        this.loginManagerProvider = DoubleCheck.provider(new BookingRepositoryFactory(this.sharedPreferencesProvider, cookieStoreProvider));
        this.sessionProvider = DoubleCheck.provider(new RefreshPrefsFactory(storageModule, sharedPreferencesProvider));
        this.newBookingManagerProvider = DoubleCheck.provider(new OfferBundleFactory(sessionProvider, loginManagerProvider, sharedPreferencesProvider));
        this.boxeverApiProvider = DoubleCheck.provider(new BoxeverApiProvider(builder.serviceModule, okHttpClientProvider));
        this.boxeverRemoteSourceProvider = DoubleCheck.provider(BoxeverRemoteSource_Factory.create(boxeverApiProvider));
        this.boxeverLocalSourceProvider = DoubleCheck.provider(BoxeverLocalSource_Factory.create());
        // The repository built from the remote and local sources feeds DeviceInfo,
        // BookingRefresher2 and CommandHandler, so it is set before all three.
        this.boxeverDataSourceProvider = DoubleCheck.provider(new BoxeverRepositoryFactory(featureToggleServiceProvider, boxeverRemoteSourceProvider, boxeverLocalSourceProvider));
        this.deviceInfoProvider = DoubleCheck.provider(new DeviceInfoFactory(builder.appModule, boxeverDataSourceProvider));
        this.jetstarDomainCookieProvider = DoubleCheck.provider(new BookingRemoteClientFactory(storageModule, deviceInfoProvider));
        // BookingRefresher2 takes seven dependencies, all assigned above. It in turn feeds
        // LoginManager, CommandHandler, HomePresenter and the RequiredInformationPresenter built
        // in inject.
        this.newBookingManagerInstanceProvider = DoubleCheck.provider(new BookingRefresherFactory(newBookingManagerProvider, jetstarDomainCookieProvider, cookieStoreProvider, loginManagerProvider, sharedPreferencesProvider, storageModule, boxeverDataSourceProvider));
        this.deviceHeaderProvider = DoubleCheck.provider(new DotRezDeviceHeaderInterceptorFactory(builder.serviceModule));
        // A second Retrofit, separate from okHttpClientProvider, uses its own interceptor from
        // deviceHeaderProvider. Only the next line's API factory takes it, and that API reaches
        // RequiredInformationPresenter in inject.
        this.retrofitServiceProvider = DoubleCheck.provider(new DotRezClientFactory(builder.serviceModule, networkModule, deviceHeaderProvider));
        this.dotRezProvider = DoubleCheck.provider(new DotRezApiFactory(builder.serviceModule, retrofitServiceProvider));
        // urlModule takes contextModule, a different ServiceModule instance from serviceModule,
        // together with storageModule.
        this.urlModule = new NotificationManagerProvider(builder.contextModule, storageModule);
        this.headerModule = new HeaderFactory(builder.appModule, storageModule);
        this.dataRepositoryProvider = DoubleCheck.provider(new NotificationCoordinatorFactory(urlModule, headerModule));
        // NotificationCoordinator is assigned just above because LoginManager here and
        // LocaleManager later both take it.
        this.loginManagerInstanceProvider = DoubleCheck.provider(new LoginManagerFactory(newBookingManagerInstanceProvider, dataRepositoryProvider));
        this.tripRepositoryProvider = DoubleCheck.provider(new OfferPresenterFactory(newBookingManagerProvider));
        // MyTripsLoader depends on RefreshInfo, which depends on RefreshTracker; both are set
        // earlier, so this line must stay after them.
        this.checkInRepositoryProvider = DoubleCheck.provider(new MyTripsLoaderFactory(this.tripRepositoryProvider, this.sharedPreferencesProvider, this.loginManagerProvider));
        this.jetstarCookieProvider = DoubleCheck.provider(CookieWriterProvider.getInstance());
        // Copied from the builder; application is later read by the Context, system-service and
        // package-name getters.
        this.appModule = builder.appModule;
        this.application = builder.application;
        this.contextModule = builder.contextModule;
        // CommandHandler takes five shared services, all assigned earlier. Its single instance is
        // returned by getCommandHandler and given to HomeActivity both as navigationHelper and
        // inside its presenter.
        this.analyticsProvider = DoubleCheck.provider(new CommandHandlerFactory(loginManagerInstanceProvider, loginManagerProvider, newBookingManagerInstanceProvider, boxeverDataSourceProvider, featureToggleServiceProvider));
        // One EventHub provider is shared by the three event factories and AlipayUriHandlerFactory,
        // which together make up the UriHandlerChain.
        this.eventBusProvider = DoubleCheck.provider(CommandDispatcherFactory.getInstance());
        // The three handler factories are plain objects, not DoubleCheck providers; only the
        // UriHandlerChain they feed is memoized.
        this.eventBusSubscriberModule = new ClubSignUpSuccessUriHandlerFactory(eventBusProvider);
        this.eventModule = new ResponsysUriHandlerFactory(eventBusProvider);
        this.eventDispatchModule = new ExternalUriHandlerFactory(eventBusProvider);
        this.packageManagerProvider = DoubleCheck.provider(new PackageManagerFactory(builder.appModule, storageModule));
        // packageManagerProvider is assigned on the line before because this fourth handler
        // factory takes it.
        this.eventFactory = new AlipayUriHandlerFactory(eventBusProvider, packageManagerProvider);
        // UriHandlerChain combines the four handler factories in this argument order.
        // getUriHandlerChain and HomePresenter receive its one memoized instance.
        this.serviceLocatorProvider = DoubleCheck.provider(new UriHandlerChainFactory(eventBusSubscriberModule, eventModule, eventDispatchModule, eventFactory));
        this.connectivityProvider = DoubleCheck.provider(new OptimizelyConfigFactory(applicationProvider));
        this.sessionStoreProvider = DoubleCheck.provider(TrackingHelperFactory.getInstance());
        // MessageCenterManager needs storageModule and FeatureToggleService, both ready by this
        // point.
        this.tripsProvider = DoubleCheck.provider(new MessageCenterManagerFactory(storageModule, featureToggleServiceProvider));
        this.schedulerProvider = DoubleCheck.provider(LocalCampaignBannersDataSourceFactory.getInstance());
        this.okHttpProvider = DoubleCheck.provider(new CampaignBannerApiFactory(builder.serviceModule, okHttpClientProvider));
        this.interceptorProvider = DoubleCheck.provider(new CampaignBannerRemoteFactory(okHttpProvider));
        // CampaignBannerRepository also takes LoginManager, so it must come after
        // loginManagerInstanceProvider.
        this.flightSearchProvider = DoubleCheck.provider(new CampaignBannerRepositoryFactory(this.loginManagerInstanceProvider, schedulerProvider, interceptorProvider));
        this.logProvider = DoubleCheck.provider(CampaignsLocalDataSourceFactory.getInstance());
        this.cacheProvider = DoubleCheck.provider(new CampaignsApiFactory(builder.serviceModule, okHttpClientProvider));
        this.cacheManagerProvider = DoubleCheck.provider(new CampaignsRemoteDataSourceFactory(cacheProvider));
        // Campaigns follow the same local-plus-remote pattern as campaign banners, with the API
        // built on the shared Retrofit.
        this.cacheRepositoryProvider = DoubleCheck.provider(new CampaignsRepositoryFactory(logProvider, cacheManagerProvider));
        this.prefsModule = new LocationManagerProvider(builder.contextModule, storageModule);
        // prefsModule combines contextModule with storageModule and feeds LocationService, which
        // both activity injectors read through languageProvider.
        this.languageProvider = DoubleCheck.provider(new LocationServiceFactory(storageModule, prefsModule));
        this.askJessApiProvider = DoubleCheck.provider(new AskJessApiProvider(builder.serviceModule, okHttpClientProvider));
        this.askJessRemoteSourceProvider = DoubleCheck.provider(AskJessRemoteSource_Factory.create(askJessApiProvider));
        this.askJessLocalSourceProvider = DoubleCheck.provider(AskJessLocalSource_Factory.create());
        // The URL resolver repeats the remote-plus-local pattern over its own API on the shared
        // Retrofit.
        this.askJessDataSourceProvider = DoubleCheck.provider(new AskJessUrlResolverFactory(askJessRemoteSourceProvider, askJessLocalSourceProvider));
        this.localeProvider = DoubleCheck.provider(new LocaleManagerFactory(dataRepositoryProvider));
        this.packageInfoProvider = DoubleCheck.provider(new PackageInfoFactory(builder.appModule, storageModule));
        this.crashReporterProvider = DoubleCheck.provider(PushNotificationsFactory.getInstance());
        // PushNotifications and AppTracker come from no-argument factories; the activity injectors
        // read both through their package-visible fields.
        this.trackerProvider = DoubleCheck.provider(AppTrackerFactory.create());
    }

    /**
     * Builds a new CheckInNavigator on every call, wrapping the shared BookingRepository; only the
     * repository is reused.
     */
    final CheckInNavigator newCheckInNavigator() {
        return new CheckInNavigator(loginManagerProvider.get());
    }

    @Override
    public final Context getContext() {
        // Nothing is cached: each call derives the Context from the stored Application through the
        // static helper.
        return ApplicationContextFactory.provideContext(this.application);
    }

    @Override
    public final AlarmManager getAlarmManager() {
        // The system service is looked up through the application context on every call rather
        // than memoized.
        return AlarmManagerProvider.provideAlarmManager(ApplicationContextFactory.provideContext(this.application));
    }

    @Override
    public final ConnectivityManager getConnectivityManager() {
        return ConnectivityManagerProvider.provideConnectivityManager(ApplicationContextFactory.provideContext(this.application));
    }

    /**
     * The getters from here to getLocaleManager return their provider's memoized instance, so
     * repeated calls and injected fields share one object per graph.
     */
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
    public final BookingRemoteClient getBookingApi() {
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
        // Worked out from the stored Application on each call; nothing is cached.
        return PackageNameFactory.providePackageName(application);
    }

    @Override
    public final PackageInfo getPackageInfo() {
        return packageInfoProvider.get();
    }

    @Override
    public final String getAppVersion() {
        // Reads versionName from the memoized PackageInfo, the same object getPackageInfo returns.
        return packageInfoProvider.get().versionName;
    }

    @Override
    public final void inject(JsrApplication jsrApplication) {
        // Installs the activity dispatcher with two class-keyed entries; ImmutableMap.of throws on
        // a repeated key. The raw Provider casts let the typed builder providers fit the map's
        // value type. The string-keyed map is empty, and a new dispatcher is built on each call.
        jsrApplication.activityInjector = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(BaseActivity.class, (Provider) baseActivityBuilderProvider, HomeActivity.class, (Provider) homeActivityBuilderProvider), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    @Override
    public final void inject(final BaseWebFragment fragment) {
        fragment.featureToggleService = featureToggleServiceProvider.get();
        // dotRezDomainFactory receives the FeatureToggleHolder, which wraps the same
        // FeatureToggleService set on the line above.
        fragment.dotRezDomainFactory = dotRezDomainFactoryProvider.get();
    }

    @Override
    public final void inject(final WebFragment fragment) {
        fragment.navigationHelper = deviceIdProvider.get();
        // navigationHelper receives the instance from deviceIdProvider, and displayHelper receives
        // the shared BookingRepository.
        fragment.displayHelper = loginManagerProvider.get();
    }

    @Override
    public final void inject(final ChangeBookingFragment fragment) {
        fragment.bookingManager = loginManagerProvider.get();
        // These are the same BookingRepository and FeatureToggleService objects every other
        // consumer in this graph gets.
        fragment.featureToggleService = featureToggleServiceProvider.get();
    }

    @Override
    public final void inject(final MyTripsItineraryFragment fragment) {
        fragment.bookingRepository = loginManagerProvider.get();
        fragment.featureToggles = featureToggleServiceProvider.get();
    }

    @Override
    public final void inject(final RequiredInformationDialog dialog) {
        // A new RequiredInformationPresenter is built per injection; its three services are the
        // shared memoized ones.
        dialog.presenter = new RequiredInformationPresenter(newBookingManagerInstanceProvider.get(), dotRezProvider.get(), featureToggleServiceProvider.get());
    }

    @Override
    public final void inject(CheckInFragment fragment) {
        fragment.bookings = loginManagerProvider.get();
        fragment.bookingService = newBookingManagerInstanceProvider.get();
        fragment.availabilityChecker = loginManagerInstanceProvider.get();
        fragment.dataRefresher = checkInRepositoryProvider.get();
        fragment.featureToggles = featureToggleServiceProvider.get();
        // Five shared services plus a newly built CheckInNavigator; availabilityChecker receives
        // the LoginManager.
        fragment.checkInNavigator = newCheckInNavigator();
    }

    @Override
    public final void inject(final JsrWebViewClient client) {
        // Five shared services, including the CookieWriter and DeviceInfo, each taken from its
        // memoized provider.
        client.newBookingManager = newBookingManagerInstanceProvider.get();
        client.jetstarDomainCookie = jetstarCookieProvider.get();
        client.featureToggleService = featureToggleServiceProvider.get();
        client.deviceInfo = deviceInfoProvider.get();
        client.loginManager = loginManagerInstanceProvider.get();
    }
}
