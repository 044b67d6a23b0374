/*
 * Injects a HomeActivity from the application graph and is the parent object that its fragment
 * injector builders are tied to. The constructor creates one builder provider per fragment class,
 * each holding this object. inject packs those providers into a class-keyed map for the activity's
 * fragment dispatcher, so a fragment that asks to be injected gets a new builder from its
 * provider. The other activity fields come from the graph's memoized providers, read through the
 * package-visible component field; the presenter is the exception and is built anew on each
 * inject.
 */
package unnamed;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import javax.inject.Provider;

import com.google.common.collect.ImmutableMap;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.fragment.LinkNewTripFragment;
import com.prinenor.jetstar.mobile.app.fragment.MessageDrawFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsJourneyFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment;
import com.prinenor.jetstar.mobile.app.fragment.NavigationFragment;
import com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment;
import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;
import com.prinenor.jetstar.mobile.app.fragment.checkin.CheckInInputFragment;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment;
import com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment;

final class HomeActivityMembersInjectorImpl implements HomeActivityMembersInjector {
    /**
     * Each field is set once in the private constructor and read only by inject; none may be null
     * when inject builds its map.
     */
    private Provider myTripsParentTabFragmentProvider;
    private Provider searchFlightsFragmentProvider;
    private Provider specialOffersFragmentProvider;
    private Provider homepageFragmentProvider;
    private Provider contactUsFragmentProvider;
    private Provider accountDeletionFragmentProvider;
    private Provider notificationDetailFragmentProvider;
    /**
     * Package-visible, so code holding this object, such as the fragment builder providers, can
     * reach the application graph.
     */
    final ServiceLocatorImpl component;
    private Provider countrySettingsFragmentProvider;
    private Provider linkNewTripFragmentProvider;
    private Provider myJetstarFragmentProvider;
    private Provider myTripsUserNotLoggedinFragmentProvider;
    private Provider myTripsJourneyFragmentProvider;
    private Provider messageDrawFragmentProvider;
    private Provider pushNotificationOptScreenFragmentProvider;
    private Provider checkInInputFragmentProvider;
    private Provider navigationFragmentProvider;
    private Provider myTripsSummaryFragmentProvider;

    /**
     * Called by HomeActivityMembersInjectorBuilderImpl.build; the byte is ignored.
     */
    HomeActivityMembersInjectorImpl(ServiceLocatorImpl componentImpl, byte unused) {
        this(componentImpl);
    }

    @Override
    public final void inject(HomeActivity instance) {
        // Each call builds a new map and a new DispatchingAndroidInjector, so each injection gives
        // the activity its own dispatcher, while the providers inside it are shared.
        HomeActivity activity = instance;
        // Maps seventeen fragment classes to their builder providers. ImmutableMap.Builder rejects
        // a repeated key or a null value at build, so each fragment class may appear once and
        // every provider field must already be set. The second map is empty.
        activity.fragmentInjector = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builder().put(PushNotificationOptScreenFragment.class, this.pushNotificationOptScreenFragmentProvider).put(HomepageFragment.class, this.homepageFragmentProvider)
                .put(MyTripsParentTabFragment.class, this.myTripsParentTabFragmentProvider).put(MyJetstarFragment.class, this.myJetstarFragmentProvider).put(SpecialOffersFragment.class, this.specialOffersFragmentProvider)
                .put(CountrySettingsFragment.class, this.countrySettingsFragmentProvider).put(LinkNewTripFragment.class, this.linkNewTripFragmentProvider).put(MessageDrawFragment.class, this.messageDrawFragmentProvider)
                .put(MyTripsJourneyFragment.class, this.myTripsJourneyFragmentProvider).put(MyTripsSummaryFragment.class, this.myTripsSummaryFragmentProvider)
                .put(MyTripsUserNotLoggedinFragment.class, this.myTripsUserNotLoggedinFragmentProvider).put(NavigationFragment.class, this.navigationFragmentProvider).put(NotificationDetailFragment.class, this.notificationDetailFragmentProvider)
                .put(SearchFlightsFragment.class, this.searchFlightsFragmentProvider).put(ContactUsFragment.class, this.contactUsFragmentProvider).put(AccountDeletionFragment.class, this.accountDeletionFragmentProvider).put(CheckInInputFragment.class, this.checkInInputFragmentProvider).build(),
                ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        // crashReporter here and oracleManager below both come from crashReporterProvider; because
        // that provider is wrapped in DoubleCheck, both fields get the same PushNotifications
        // object.
        activity.crashReporter = this.component.crashReporterProvider.get();
        activity.locationService = this.component.languageProvider.get();
        // A new HomePresenter is built on every inject, but its five arguments are the graph's
        // shared instances. The presenter and navigationHelper therefore hold the same
        // CommandHandler, and the presenter and sessionManager hold the same LoginManager.
        activity.presenter = new HomePresenter(this.component.newBookingManagerInstanceProvider.get(), this.component.trackerProvider.get(), this.component.loginManagerInstanceProvider.get(), this.component.serviceLocatorProvider.get(), this.component.analyticsProvider.get());
        activity.navigationHelper = this.component.analyticsProvider.get();
        activity.oracleManager = this.component.crashReporterProvider.get();
        // messageCounter receives the shared NotificationCoordinator from dataRepositoryProvider.
        activity.messageCounter = this.component.dataRepositoryProvider.get();
        activity.sessionManager = this.component.loginManagerInstanceProvider.get();
    }

    /**
     * component is assigned first, then the seventeen providers. Their constructors only store
     * this reference, so passing this out before construction ends does not read any unset field.
     */
    private HomeActivityMembersInjectorImpl(ServiceLocatorImpl componentImpl) {
        super();
        this.component = componentImpl;
        this.pushNotificationOptScreenFragmentProvider = new PushNotificationOptScreenFragmentMembersInjectorBuilderProvider(this);
        this.homepageFragmentProvider = new HomepageFragmentMembersInjectorBuilderProvider(this);
        this.myTripsParentTabFragmentProvider = new MyTripsParentTabFragmentMembersInjectorBuilderProvider(this);
        this.myJetstarFragmentProvider = new MyJetstarFragmentMembersInjectorBuilderProvider(this);
        this.specialOffersFragmentProvider = new SpecialOffersFragmentMembersInjectorBuilderProvider(this);
        // For three fragments the provider's name differs from the fragment's:
        // CountrySettingsFragment uses SessionMembersInjectorBuilderProvider,
        // NotificationDetailFragment uses ProfileMembersInjectorBuilderProvider, and
        // ContactUsFragment uses ModelMembersInjectorBuilderProvider.
        this.countrySettingsFragmentProvider = new SessionMembersInjectorBuilderProvider(this);
        this.linkNewTripFragmentProvider = new LinkNewTripFragmentMembersInjectorBuilderProvider(this);
        this.messageDrawFragmentProvider = new MessageDrawFragmentMembersInjectorBuilderProvider(this);
        this.myTripsJourneyFragmentProvider = new MyTripsJourneyFragmentMembersInjectorBuilderProvider(this);
        this.myTripsSummaryFragmentProvider = new MyTripsSummaryFragmentMembersInjectorBuilderProvider(this);
        this.myTripsUserNotLoggedinFragmentProvider = new MyTripsUserNotLoggedinFragmentMembersInjectorBuilderProvider(this);
        this.navigationFragmentProvider = new NavigationFragmentMembersInjectorBuilderProvider(this);
        this.notificationDetailFragmentProvider = new ProfileMembersInjectorBuilderProvider(this);
        this.searchFlightsFragmentProvider = new SearchFlightsFragmentMembersInjectorBuilderProvider(this);
        this.contactUsFragmentProvider = new ModelMembersInjectorBuilderProvider(this);
        this.accountDeletionFragmentProvider = new AccountDeletionFragmentMembersInjectorBuilderProvider(this);
        this.checkInInputFragmentProvider = new CheckInInputFragmentMembersInjectorBuilderProvider(this);
    }
}
