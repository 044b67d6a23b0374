/*
 * Keeps the local TravelAlert table in step with the content service and reads it back for the UI.
 * fetchTravelAlerts posts a culture-keyed content query. On HTTP 200 it deletes stored alerts
 * whose key is absent from the response, batch-inserts the response, posts a TravelAlertsEvent and
 * reports through the listener. getTravelAlerts and countUnread query the table on the io
 * scheduler and turn errors into an empty list or zero. Ordering for both reads and events comes
 * from newestFirst.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.Mapper;
import com.prinenor.jetstar.mobile.app.data.model.TravelAlert;
import com.prinenor.jetstar.mobile.app.data.request.CultureQuery;
import com.prinenor.jetstar.mobile.app.data.request.TravelAlertContentRequest;
import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.client.methods.HttpPost;

public final class TravelAlertRepository {

	// Newest first, by last update time or else by creation time
	static final Comparator<TravelAlert> newestFirst = new Comparator<TravelAlert>() {
		@Override
		public int compare(TravelAlert a, TravelAlert b) {
			// Prefers the last update time and falls back to the creation time, so an alert
			// created at 100 and updated at 500 sorts as 500.
			Long bd = (b.getLastUpdatedUtc() != null) ? b.getLastUpdatedUtc() : b.getDateUtc();
			Long ad = (a.getLastUpdatedUtc() != null) ? a.getLastUpdatedUtc() : a.getDateUtc();
			// Comparing b to a gives descending order: with a at 500 and b at 300 the result is
			// negative, so a comes first.
			return bd.compareTo(ad);
		}
	};

	/**
	 * Empties the whole TravelAlert table; a failure is only printed, and callers are not told.
	 */
	public static void clearTravelAlerts() {
		try {
			JsrDb.getInstance(JsrApplication.getAppContext()).clear(TravelAlert.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cold Observable: the query and sort run on the io scheduler at subscription, and any
	 * database error yields an empty list rather than an error signal.
	 */
	public static Observable<List<TravelAlert>> getTravelAlerts() {
		return Observable
				.fromCallable(new Callable<List<TravelAlert>>() {
					@Override
					public List<TravelAlert> call() throws SQLException {
						List<TravelAlert> alerts = JsrDb.getInstance(JsrApplication.getAppContext())
								.getDao(TravelAlert.class)
								.queryForAll();
						Collections.sort(alerts, newestFirst);
						return alerts;
					}
				})
				.onErrorReturnItem(new ArrayList<TravelAlert>())
				.subscribeOn(Schedulers.io());
	}

	public static void fetchTravelAlerts(final TravelAlertListener2 listener) {
		// When offline, or when building the request throws, no request is sent and the listener
		// gets onFailure at once.
		if (AppUtils.isNetworkConnected()) {
			try {
				HttpPost request = new HttpPost("https://mobile-hybrid.example/App.API/Api/content");
				AppUtils.addCommonHeaders(request);

				CultureQuery culture = new CultureQuery();
				// The body carries only the culture, so the server returns the alert set for the
				// saved culture.
				culture.setCulture(JsrPreferences.getJetstarCulture(JsrApplication.getAppContext()));

				TravelAlertContentRequest query = new TravelAlertContentRequest();
				query.setTravelAlertContent(culture);

				String json = Mapper.vanillaInstance.writeValueAsString(query);
				request.setEntity(new JsonStringEntity(json, "UTF-8"));

				JsonRequestTask<TravelAlert[]> task = new JsonRequestTask<TravelAlert[]>(TravelAlert[].class);
				task.setMapper(Mapper.vanillaInstance);
				task.setOnJsonResponseListener(new JsonResponseListener<TravelAlert[]>() {
					@Override
					public void onJsonResponse(TravelAlert[] alerts, int httpStatus) {
						// Any other status, and a SQLException below, fall through to onFailure.
						if (httpStatus == 200) {
							try {
								Dao<TravelAlert, Object> dao = JsrDb
										.getInstance(JsrApplication.getAppContext())
										.getDao(TravelAlert.class);
								List<TravelAlert> newAlerts = Arrays.asList(alerts);
								// Removes only stored alerts whose key is missing from the
								// response, e.g. stored keys A and B with fetched B and C deletes
								// A; the batch insert then writes every fetched alert.
								for (TravelAlert alert : dao.queryForAll()) {
									boolean stillExists = false;
									for (TravelAlert newAlert : newAlerts) {
										if (newAlert.getAlertKey().equals(alert.getAlertKey())) {
											stillExists = true;
											break;
										}
									}
									if (!stillExists) {
										JsrDb.deleteEntity(alert, TravelAlert.class);
									}
								}
								JsrDb.insertEntitiesInBatch(alerts, TravelAlert.class);
								// Arrays.asList is backed by the alerts array, so this sort also
								// reorders the array posted in the event below; the insert above
								// used the server's order.
								Collections.sort(newAlerts, newestFirst);
								EventBusHelper.post(new TravelAlertsEvent(alerts));
								listener.onSuccess();
								// Returning here keeps the onFailure below from firing after
								// success.
								return;
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}
						listener.onFailure();
					}
				});
				task.execute(request);
				// The result comes later through the listener; the return skips the onFailure that
				// follows the catch.
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		listener.onFailure();
	}

	public static Observable<Integer> countUnread() {
		return Observable
				.fromCallable(new Callable<Integer>() {
					@Override
					public Integer call() throws SQLException {
						// Counts rows whose read column is false; a database error gives 0.
						return JsrDb.getInstance(JsrApplication.getAppContext())
								.getDao(TravelAlert.class)
								.queryForEq("read", false)
								.size();
					}
				})
				.onErrorReturnItem(0)
				.subscribeOn(Schedulers.io());
	}

}
