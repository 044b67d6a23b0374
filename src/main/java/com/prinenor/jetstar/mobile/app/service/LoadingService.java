/*
 * Runs the app's start-up loading as background JobIntentService work, starting many independent
 * tasks without waiting on one another. Callers queue it through enqueue. onHandleWork then
 * refreshes URL mappings, the Boxever browser id and feature toggles, the login session, the
 * travel-alert alarm, and airport, campaign and promotion data. Most tasks are asynchronous, so
 * onHandleWork can return before their callbacks fire. The login step ends in proceed, which
 * fetches notifications and reloads the user's bookings, while the three boolean fields flip to
 * true as the session, airport and promotion tasks finish.
 */
package com.prinenor.jetstar.mobile.app.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.JobIntentService;

import com.gigya.socialize.android.GSAPI;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.Promotion;
import com.prinenor.jetstar.mobile.app.data.model.BookingSummary;

import java.util.List;
import com.prinenor.jetstar.mobile.app.receiver.TravelAlertsReceiver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import unnamed.AirportRepository;
import unnamed.AppUtils;
import unnamed.AskJessUrlResolver;
import unnamed.BookingFilter2;
import unnamed.BookingSummaryCache;
import unnamed.BoxeverRepository;
import unnamed.Callback;
import unnamed.CountryNumbersRepository;
import unnamed.Lifecycle;
import unnamed.LoginManager;
import unnamed.LoginResultListener;
import unnamed.AccountFetchResultListener;
import unnamed.LoginState;
import unnamed.PromotionRepository;
import unnamed.RandomPromotionCallback;
import unnamed.UrlMappingStoreFunction;
import unnamed.UsIpChecker;

public class LoadingService extends JobIntentService {

	static final String TAG = LoadingService.class.getSimpleName();

	public static void enqueue(Context context, Intent intent) {
		// Job id 1 ties this work to LoadingService; JobIntentService needs the same id on every
		// enqueue for a given class.
		enqueueWork(context, LoadingService.class, 1, intent);
	}

	/**
	 * Set true by the airport-locations observer on either a value or an error.
	 */
	boolean cultureLoaded;
	/**
	 * Set true by checkSession, at once when logged out, or when the booking-summaries callback
	 * reports.
	 */
	boolean sessionChecked;
	/**
	 * Set true once promotion loading settles: on failure, on a found promotion, or when the
	 * follow-up fetch opens or closes.
	 */
	boolean promotionLoaded;

	/**
	 * Reached from every branch of the login step, so notifications and the session check run
	 * whether login succeeded, was invalid or failed.
	 */
	final void proceed() {
		//Notification messageCount on home banner;
		JsrApplication.appComponent.getNotificationCoordinator().fetchNotifications();
		checkSession();
	}

	public LoadingService() {
		super();
	}

	/**
	 * A logged-in user has booking summaries reloaded, and a delivered list also triggers a
	 * refresh of upcoming bookings. sessionChecked is set whether the callback ends through onDone
	 * or onValue.
	 */
	private void checkSession() {
		LoginManager loginManager = JsrApplication.appComponent.getLoginManager();
		if (loginManager.isLoggedIn()) {

			// reload the booking summaries of the logged-in user
                BookingSummaryCache.loadSummaries(new Callback<List<BookingSummary>>() {

                    @Override
                    public void onDone() {
                        sessionChecked = true;
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onValue(List<BookingSummary> item) {
                        sessionChecked = true;
						JsrApplication.appComponent.getBookingRefresher().refresh("Loading Fragment", BookingFilter2.UPCOMING);
                    }
                });

		} else {
			sessionChecked = true;
		}
	}

	@Override
	public void onHandleWork(Intent intent) {
		// A null intent skips all start-up work.
		if(intent != null) {
			AskJessUrlResolver askJessUrlResolver = JsrApplication.appComponent.getAskJessUrlResolver();
			// Mappings are fetched on the io scheduler, stored through UrlMappingStoreFunction and
			// delivered on the main thread. The observer ignores both values and errors.
			askJessUrlResolver.remoteSource.getAskJessUrlMappings()
					.map(new UrlMappingStoreFunction(askJessUrlResolver))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new DefaultObserver<Object>() {
						@Override
						public void onComplete() {
						}

						@Override
						public void onError(Throwable t) {
						}

						@Override
						public void onNext(Object value) {
						}
					});

			BoxeverRepository boxeverRepository = JsrApplication.appComponent.getBoxeverRepository();
			Observable<String> storedBrowserId = boxeverRepository.getLocalBrowserId();
			Observable<String> fetchedBrowserId = boxeverRepository.fetchBrowserId();
			// continue with the fetched browser id if reading the stored one fails
			// The stored browser id is read first. If that read errors, the fetched id is used
			// instead. refreshData runs on both completion and error.
			storedBrowserId.onErrorResumeNext(fetchedBrowserId)
					.subscribe(new DefaultObserver<String>() {
						@Override
						public void onNext(String value) {
							// Each emitted id, whether stored or fetched, is recorded on the
							// device info.
							JsrApplication.appComponent.getDeviceInfo().setBoxeverBrowserId(value);
						}

						@Override
						public void onComplete() {
							refreshData();
						}

						@Override
						public void onError(Throwable t) {
							refreshData();
							new StringBuilder("Error --- >").append(t.toString());
						}
					});
			// When login is unavailable, the session step is skipped and proceed runs directly.
			if (AppUtils.isLoginAvailable()) {
				LoginManager loginManager = JsrApplication.appComponent.getLoginManager();

				LoginResultListener listener = new LoginResultListener() {
					@Override
					public void onSuccess() {
						proceed();
					}

					@Override
					public void onInvalidLogin() {
						proceed();
					}

					@Override
					public void onLoginError() {
						proceed();
					}
				};

				GSAPI gsapi = GSAPI.getInstance();

				// A valid Gigya session sets SESSION_VALID and fetches account info, whose
				// listener leads to proceed. An invalid session sets SESSION_INVALID, proceeds
				// through onInvalidLogin and only then logs out. With no session, the listener
				// just proceeds.
				if (gsapi.getSession() != null) {
					if (gsapi.getSession().isValid()) {
						loginManager.loginState = LoginState.SESSION_VALID;
						loginManager.fetchAccountInfo(new AccountFetchResultListener(loginManager, listener), false);
					} else {
						loginManager.loginState = LoginState.SESSION_INVALID;
						int state = LoginState.SESSION_INVALID;
						listener.onInvalidLogin();
						loginManager.logout(null);
					}
				} else {
					int state = LoginState.NO_SESSION;
					listener.onInvalidLogin();
				}
			} else {
				proceed();
			}
			// Any earlier alarm aimed straight at TravelAlertsFetchService is cancelled first,
			// then any existing receiver-based alarm.
			AlarmManager alarmManager =  JsrApplication.appComponent.getAlarmManager();
			Intent intentEmpty = new Intent(getApplicationContext(),
					TravelAlertsFetchService.class);
			PendingIntent pendingIntent1 = PendingIntent.getService(getApplicationContext(), 0, intentEmpty,
					0);
			alarmManager.cancel(pendingIntent1);

			Intent alarmIntent = new Intent(getApplicationContext(), TravelAlertsReceiver.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, alarmIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.cancel(pendingIntent);
			// One immediate broadcast fetches alerts now rather than waiting for the first alarm.
			sendBroadcast(new Intent(this, TravelAlertsReceiver.class));

			// 30 * 60 * 1000 = 1,800,000 ms. The first alarm fires that long after now, then
			// repeats roughly every interval and wakes the device when it does.
			int intervalMs = 30 * 60 * 1000;
			alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + intervalMs, intervalMs, pendingIntent);

			CountryNumbersRepository.loadCountryNumbers(false);
			UsIpChecker.startUsIpCheck();
			AppUtils.isLoginAvailable();
			AirportRepository.loadAirportFiles();
			// On a locations value, the airport list is reset and refetched for the stored
			// culture.
			AirportRepository.getAirportLocations().subscribe(new DefaultObserver<Object>() {
				@Override
				public void onNext(Object airportLocations) {
					AirportRepository.resetAirports();
					AirportRepository.fetchAirportLocations(JsrPreferences.getJetstarCulture(JsrApplication.getAppContext()), null);
					cultureLoaded = true;
				}

				@Override
				public void onError(Throwable t) {
					cultureLoaded = true;
				}

				@Override
				public void onComplete() {

				}
			});
			JsrApplication.appComponent.getCampaignBannerRepository().invalidate();
			long now = System.currentTimeMillis();
			// 600000 ms is ten minutes, so the default campaign is fetched only when the last
			// special-offers refresh is older than that. For example, a last refresh at 1,000,000
			// ms and now at 1,500,000 ms skips the fetch.
			if(now > JsrPreferences.getLastSpecialOffersRefreshTime(JsrApplication.getAppContext()) + 600000L){
				JsrApplication.appComponent.getCampaignsRepository().fetchDefaultCampaign().subscribe(new DefaultObserver<Object>() {
					@Override
					public void onNext(Object campaign) {
					}

					@Override
					public void onError(Throwable t) {
					}

					@Override
					public void onComplete() {
					}
				});
			}
			PromotionRepository.pickRandomPromotion(new RandomPromotionCallback() {
				@Override
				public void onFailure() {
					promotionLoaded = true;
				}

				@Override
				public void onSuccess(Promotion promotion) {
					// With no promotion to pick, promotions are fetched and promotionLoaded waits
					// for that fetch. With a promotion, the flag is set at once and a refresh runs
					// with an empty listener.
					if(promotion == null) {
						PromotionRepository.fetchPromotions(new Lifecycle() {
							@Override
							public void onOpen() {
								promotionLoaded = true;
							}

							@Override
							public void onClose() {
								promotionLoaded = true;
							}
						});
					}else{
						promotionLoaded = true;
						PromotionRepository.fetchPromotions(new Lifecycle() {
							@Override
							public void onOpen() {

							}

							@Override
							public void onClose() {

							}
						});
					}
				}
			});
		}

	}

	/**
	 * Asks the feature-toggle service to update. It runs after the browser-id step ends, whether
	 * that step completed or failed.
	 */
	static void refreshData() {
		JsrApplication.appComponent.getFeatureToggleService().updateData();
	}
}
