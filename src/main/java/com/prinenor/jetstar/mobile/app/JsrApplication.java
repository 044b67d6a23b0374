/*
 * Builds the dependency component and starts app-wide services in a fixed order when the process
 * starts, then keeps the app language applied. onCreate creates the static appComponent and
 * injects into itself. It registers lifecycle tracking and crash reporting, then sets the static
 * instance that getAppContext and setLocale read. After that it configures the database caches,
 * the RxJava error handler, Joda-Time zones and the ad parameters. appLocale is pushed to the JVM
 * default and to the resources at start, on each configuration change and whenever setLocale
 * replaces it.
 */
package com.prinenor.jetstar.mobile.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.boxever.BoxeverTracker;
import com.prinenor.jetstar.mobile.app.data.model.user.User;
import com.prinenor.mobile.tad.AdParameters;
import com.prinenor.mobile.tad.AdSettings;
import com.prinenor.mobile.tad.SharedAdContext;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.joda.time.DateTimeZone;

import java.sql.SQLException;
import java.util.Locale;

import unnamed.ActivityLifecycleTracker$1;
import unnamed.AdvertisingIds;
import unnamed.AirportRepository;
import unnamed.AppBootstrap;
import unnamed.BoardingPassManager;
import unnamed.BookingRefresher;
import unnamed.CountryNumbersRepository;
import unnamed.CrashReportingKit;
import unnamed.CultureManager;
import unnamed.ErrorReporter;
import unnamed.HttpClientHolder;
import unnamed.AppComponent;
import unnamed.AppComponentBuilderImpl;
import unnamed.StartupHook;
import unnamed.UserSession;
import unnamed.Watchdog;

/**
 * Defines the application and provides exposure to its own
 * application-scoped components.
 */
public class JsrApplication extends Application implements HasActivityInjector {

	/**
	 * Set in onCreate and never cleared in this class; the static helpers treat null as meaning
	 * onCreate has not run yet.
	 */
	private static JsrApplication instance;
	/**
	 * Both start as the locale in effect when the object is built; deviceLocale keeps that value
	 * for the ad culture, while appLocale is what applyLocale forces onto resources.
	 */
	private Locale deviceLocale = Locale.getDefault();
	private Locale appLocale = Locale.getDefault();

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed here, before onCreate runs code that may live in secondary dex
		// files.
		MultiDex.install(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// A configuration change brings back the system locale, so the app locale is reapplied
		// over it.
		if (appLocale != null) {
			applyLocale(newConfig);
		}

	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Reading the instance makes sure the class is initialised early.
		StartupHook startupHook = StartupHook.INSTANCE;

		// appComponent must exist before BookingRefresher.init and the login check below
		// read it; keep this order.
		appComponent = new AppComponentBuilderImpl((byte) 0).setApplication(this).build();
		appComponent.inject(this);

		this.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker$1());

		BoxeverTracker.init();
		CrashReportingKit.start(this, new ErrorReporter());

		// getAppContext returns null until this assignment, including during the steps above.
		instance = this;
		HttpClientHolder.instance = new HttpClientHolder();
		CultureManager.initialize();
		BookingRefresher.init(appComponent);
		BoardingPassManager.init();

		AirportRepository.disableObjectCache();
		CountryNumbersRepository.disableObjectCache();
		// The User DAO's object cache is turned off, like the two repositories' caches above; a
		// SQLException is only printed and startup goes on.
		try {
			JsrDb.getInstance(getAppContext()).getDao(User.class).setObjectCache(false);
		} catch (SQLException e) {

			e.printStackTrace();
		}

		ErrorReporter.setFlag("Logged", false);

		if (appComponent.getLoginManager().isLoggedIn()) {
			UserSession.loadCachedUser(null);
		}

		Watchdog.handler = new Handler();

		// RxJava routes errors it cannot deliver to this handler, which calls
		// AppBootstrap.initStepEight and does not use the Throwable itself.
		Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
			@Override
			public final void accept(Throwable o) {
				AppBootstrap.initStepEight();
			}
		};
		// RxJava refuses to change plugins after lockdown, so this check stops startup with a
		// plain message.
		if (RxJavaPlugins.isLockdown()) {
			throw new IllegalStateException("Plugins can't be changed anymore");
		}
		RxJavaPlugins.setErrorHandler(errorHandler);

		JsrPreferences.removePasswordIfStoredFromOldVersions(this);
		applyLocale(getBaseContext().getResources().getConfiguration());
		// Joda-Time reads this property to choose its zone provider, so zone ids resolve through
		// FastDateTimeZoneProvider; the default zone is then set to UTC whatever the device zone
		// is.
		System.setProperty("org.joda.time.DateTimeZone.Provider", "com.prinenor.jetstar.mobile.app.FastDateTimeZoneProvider");
		DateTimeZone.setDefault(DateTimeZone.UTC);

		try {
			SharedAdContext.init(this);
			AdParameters adp = SharedAdContext.getAdParameters();
			// Each culture string is the language in lower case and the country in upper case
			// joined by a dash, so a locale en/AU gives "en-AU"; any exception in this block is
			// printed and startup still finishes.
			adp.setDeviceCulture(deviceLocale.getLanguage().toLowerCase() + "-" + deviceLocale.getCountry().toUpperCase());
			adp.setCultureCode(appLocale.getLanguage().toLowerCase() + "-" + appLocale.getCountry().toUpperCase());
			SharedAdContext.setAdParameters(this, adp);
			AdSettings.setDebugMode(false);
			AdvertisingIds.fetchAdvertisingId();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public DispatchingAndroidInjector<Activity> activityInjector;

	@Override
	public final AndroidInjector<Activity> activityInjector() {
		return activityInjector;
	}

	public static AppComponent appComponent;

	/**
	 * Compares two fixed literals, so it returns false; like isDebug and isProduction, it is a
	 * constant for this build.
	 */
	public static boolean isStaging() {
		return "prod".equals("staging");
	}

	public static boolean isDebug() {
		return false;
	}

	public static boolean isProduction() {
		return true;
	}

	/**
	 * Called before bus and cookie work that reads application state; that state is set in
	 * onCreate, so an early call is only logged.
	 */
	public static void ensureInitialized() {
		// Only logs when onCreate has not yet set instance; it neither throws nor initialises
		// anything.
		if (instance == null) {
			ErrorReporter.log("JsrApplication used before onCreate");
		}
	}

	/**
	 * Returns null until onCreate has set instance.
	 */
	public static Context getAppContext() {
		return instance != null ? instance.getApplicationContext() : null;
	}

	/**
	 * Sets appLocale as the JVM default and on a copy of the given configuration that is pushed to
	 * the base resources, so later string and format lookups use it.
	 */
	private void applyLocale(Configuration newConfig) {
		Locale.setDefault(appLocale);
		Configuration newOverrideConfiguration = new Configuration(newConfig);
		newOverrideConfiguration.locale = appLocale;
		getBaseContext().getResources().updateConfiguration(newOverrideConfiguration,
				getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * onCreate must have run first, because instance is dereferenced here; the current resources
	 * configuration is reused with only its locale replaced.
	 */
	public static void setLocale(Locale appLocale) {
		instance.appLocale = appLocale;
		Configuration newConfig = instance.getBaseContext().getResources().getConfiguration();
		instance.applyLocale(newConfig);
	}
}
