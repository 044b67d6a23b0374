package com.prinenor.jetstar.mobile.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.gigya.socialize.android.GSAPI;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppUpdatedEvent;
import unnamed.AppUtils;
import unnamed.BookingNavigator;
import unnamed.CheckInFragment;
import unnamed.CommandHandler;
import unnamed.CultureManager;
import unnamed.EventBusHelper;
import unnamed.FragmentEntry;
import unnamed.FragmentNavigator;
import unnamed.HideLoadingEvent;
import unnamed.HomePresenter;
import unnamed.IndexHolder;
import unnamed.LoadingEvent;
import unnamed.LoginManager;
import unnamed.LogoutEvent;
import unnamed.ManageBookingFragment;
import unnamed.MessageVisibilityEvent;
import unnamed.NotShownEvent;
import unnamed.NotificationCoordinator;
import unnamed.NotificationMessagesEvent;
import unnamed.NotificationsRefreshedEvent;
import unnamed.PushNotifications;
import unnamed.SplashFragment;

/**
 * The app's only screen: the splash, then the push opt-in on first run, then the home page as the
 * "root" back-stack entry, with every other screen swapped in above it. It carries out the
 * commands of the drawer, deep links and push messages as the BookingNavigator.
 */
public class HomeActivity extends BaseActivity implements BookingNavigator {

	public HomePresenter presenter;
	public CommandHandler navigationHelper;
	public PushNotifications oracleManager;
	public NotificationCoordinator messageCounter;
	public LoginManager sessionManager;

	private Disposable badgeSubscription;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		navigationHelper.navigator = this;
		EventBusHelper.register(navigationHelper);
		EventBusHelper.register(this);

		sessionManager.accountsListener.activity = this;
		sessionManager.pluginListener.activity = this;
		GSAPI.getInstance().setAccountsEventListener(sessionManager.accountsListener);

		if (savedInstanceState == null) {
			SplashFragment.show(getSupportFragmentManager());
			// The splash must be attached before a command from the intent asks isBusy.
			getSupportFragmentManager().executePendingTransactions();
			presenter.handleIntent(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		presenter.handleIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.resume(this);
		refreshBadge();
	}

	@Override
	public void onPause() {
		presenter.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		EventBusHelper.unregister(this);
		EventBusHelper.unregister(navigationHelper);
		if (navigationHelper.navigator == this) {
			navigationHelper.navigator = null;
		}
		if (sessionManager.accountsListener.activity == this) {
			sessionManager.accountsListener.activity = null;
		}
		if (sessionManager.pluginListener.activity == this) {
			sessionManager.pluginListener.activity = null;
		}
		if (badgeSubscription != null) {
			badgeSubscription.dispose();
		}
		showLoading(null, false);
		super.onDestroy();
	}

	/**
	 * Posted when the splash (or the push opt-in screen) is done: the opt-in is asked once, then
	 * the home page becomes the root of the back stack.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSplashDone(NotShownEvent event) {
		FragmentManager fm = getSupportFragmentManager();
		if (!JsrPreferences.getPushNotificationOptShown(this)) {
			fm.beginTransaction().replace(R.id.container, new PushNotificationOptScreenFragment()).commitAllowingStateLoss();
		} else {
			fm.beginTransaction().replace(R.id.container, new HomepageFragment()).addToBackStack("root").commitAllowingStateLoss();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFragmentEntry(FragmentEntry entry) {
		FragmentNavigator.addFragment(entry.fragment, getSupportFragmentManager(), entry.title);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageVisibility(MessageVisibilityEvent event) {
		showLoading(event.message, event.visible);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoading(LoadingEvent event) {
		showLoading(event.messageKey, event.show);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHideLoading(HideLoadingEvent event) {
		showLoading(null, false);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNotificationsRefreshed(NotificationsRefreshedEvent event) {
		showLoading(null, false);
		refreshBadge();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAppUpdated(AppUpdatedEvent event) {
		refreshBadge();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNotificationMessages(NotificationMessagesEvent event) {
		refreshBadge();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTravelAlertRead(IndexHolder event) {
		refreshBadge();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoggedOut(LogoutEvent event) {
		showLoading(null, false);
		popToRoot();
		refreshBadge();
	}

	/**
	 * The toolbar bell shows the number of unread notifications.
	 */
	private void refreshBadge() {
		if (badgeSubscription != null) {
			badgeSubscription.dispose();
		}
		badgeSubscription = messageCounter.countUnread()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Integer>() {
					@Override
					public void accept(Integer count) {
						setBadgeCount(count);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						setBadgeCount(0);
					}
				});
	}

	// BookingNavigator

	/**
	 * Busy while paused or while the splash or the opt-in screen is up; a command arriving then is
	 * kept by the CommandHandler and run by the home page.
	 */
	@Override
	public boolean isBusy() {
		FragmentManager fm = getSupportFragmentManager();
		Fragment content = fm.findFragmentById(R.id.container);
		return paused
				|| fm.findFragmentById(R.id.root) instanceof SplashFragment
				|| content instanceof PushNotificationOptScreenFragment
				|| content == null;
	}

	/**
	 * This and the booking openings below also come from a booking refresh's callback on a network
	 * thread, so they run on the main thread.
	 */
	@Override
	public void showBookingUnavailable() {
		runOnUiThread(() -> new AlertDialog.Builder(this)
				.setMessage(CultureManager.lookupTranslation("MMB-app-BookingUnavailable"))
				.setPositiveButton(CultureManager.lookupTranslation("GL-OKButton"), null)
				.show());
	}

	@Override
	public void openSpecialOffers() {
		FragmentNavigator.showSpecialOffers(getSupportFragmentManager());
	}

	@Override
	public void openSpecialOffersCampaign(String campaignName) {
		SpecialOffersFragment.showForCampaign(getSupportFragmentManager(), campaignName);
	}

	@Override
	public void openUrl(String url) {
		AppUtils.openUrlChooser(url, this);
	}

	@Override
	public void openAskJess() {
		FragmentNavigator.showHelp(getSupportFragmentManager());
	}

	@Override
	public void openMobileCheckIn() {
		FragmentNavigator.replaceFragment(getSupportFragmentManager(), new CheckInFragment(), false, null);
	}

	@Override
	public void openBooking(String bookingRef) {
		runOnUiThread(() -> FragmentNavigator.showMyTripsSummary(bookingRef, getSupportFragmentManager()));
	}

	/**
	 * bookingFlow is the manage-booking action keyword; the last name fills the identifier.
	 */
	@Override
	public void openBookingWithJourney(String bookingRef, String lastname, String bookingFlow) {
		runOnUiThread(() -> ManageBookingFragment.show(getSupportFragmentManager(), bookingRef, lastname, bookingFlow));
	}

	/**
	 * The path of a manage-booking link (everything after the scheme) on the website.
	 */
	@Override
	public void openBookingFromPath(String bookingPath) {
		runOnUiThread(() -> AppUtils.openUrlInTab(AppUtils.toAbsoluteUrl("/" + bookingPath), this));
	}

	@Override
	public void logout(boolean logoutSilently) {
		if (!logoutSilently) {
			setLoading(true);
		}
		presenter.logout();
	}

	@Override
	public void openUri(Uri uri) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			AppUtils.openUrlChooser(uri.toString(), this);
		}
	}
}
