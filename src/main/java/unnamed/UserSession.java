/*
 * Keeps the signed-in user in the static currentUser, in the single stored User row and in shared
 * preferences, in step with the mobile API. login trades a session id for a session token and
 * builds currentUser from the login manager's profile. It then fetches loyalty-club entries and
 * notification subscriptions in the background, and each of these edits currentUser and saves it
 * again. refreshUserFromDb, updateUser and loadCachedUser set currentUser from the database or the
 * server. Every insert of the user row goes through storeUser, and each save also refreshes the
 * shared ad parameters from birth date, gender and nationality.
 */
package unnamed;

import android.os.Build;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.Mapper;
import com.prinenor.jetstar.mobile.app.data.model.ClubJetstarUserUpdateData;
import com.prinenor.jetstar.mobile.app.data.model.user.ClubJetstarDetails;
import com.prinenor.jetstar.mobile.app.data.model.user.NotificationSubscription;
import com.prinenor.jetstar.mobile.app.data.model.user.User;
import com.prinenor.jetstar.mobile.app.data.request.LoginNSKRequest;
import com.prinenor.jetstar.mobile.app.data.response.ClubJetstarEntryResponse;
import com.prinenor.jetstar.mobile.app.data.response.UserSessionResponse;
import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;
import com.prinenor.mobile.tad.AdParameters;
import com.prinenor.mobile.tad.SharedAdContext;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.j256.ormlite.misc.TransactionManager;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;
import org.joda.time.Years;
import org.joda.time.format.ISODateTimeFormat;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

@SuppressWarnings("deprecation")
public final class UserSession {

	/**
	 * Set by login, updateUser, refreshUserFromDb and loadCachedUser; the logout handlers set it
	 * to null. It is read and written from network callbacks and background threads without
	 * locking.
	 */
	public static User currentUser;

	/**
	 * When no earlier login succeeded, any stale token and cached bookings are dropped before the
	 * request. The listener gets onDone once the profile and token are stored, onDismiss on 401,
	 * and onStep with the status for other statuses or when the 200 handling throws.
	 */
	public static void login(final String sessionId, final String userEmail, final ScreensetListener listener) {
		if (!JsrPreferences.isUserLoggedInBefore(JsrApplication.getAppContext())) {
			JsrPreferences.setLoginSessionToken(JsrApplication.getAppContext(), null);
			JsrApplication.appComponent.getBookingRefresher().clearCache();
		}

		LoginNSKRequest loginRequest = new LoginNSKRequest();
		loginRequest.setToken(sessionId);
		loginRequest.setRememberMe(true);
		loginRequest.setCultureCode(JsrPreferences.getCulture(JsrApplication.getAppContext()));
		final String registerId = CloudMessagingHelper.getRegistrationId();

		// Device type, model and push token are sent only when a cloud-messaging registration id
		// exists.
		if (registerId != null) {
			loginRequest.setDeviceType(2);
			loginRequest.setDeviceDetails(Build.MODEL);
			loginRequest.setDeviceToken(registerId);
		}

		JsonRequestTask<UserSessionResponse> request =
				new JsonRequestTask<UserSessionResponse>(UserSessionResponse.class);
		JsonPostRequest postRequest = new JsonPostRequest("https://mobile-hybrid.example/App.API/Api/gigya/login",
				loginRequest, Mapper.instance);
		AppUtils.addCommonHeaders(postRequest);

		request.setOnJsonResponseListener(new JsonResponseListener<UserSessionResponse>() {

			@Override
			public void onJsonResponse(UserSessionResponse response, int statusCode) {
				if (statusCode == 200) {
					try {
						// Recorded first, so later logins skip the reset at the top even if the
						// rest of this block fails.
						JsrPreferences.setUserLoggedInBefore(JsrApplication.getAppContext(), true);
						if (response != null && response.getUser() != null && response.getUser().getEmail() != null) {
							String returnedEmail = response.getUser().getEmail().toLowerCase();
							// The match ignores case, so "Ann" and "ANN" count as equal; a
							// mismatch or a null expected email is only reported, and login goes
							// on.
							if (userEmail == null || !returnedEmail.equals(userEmail.toLowerCase())) {
								ErrorReporter.logException(new AppException("Session id didn't match, expected user " + userEmail + " but got " + returnedEmail));
							}
						}
						// The profile itself comes from the login manager; only the person id and
						// customer number are taken from the response.
						User user = JsrApplication.appComponent.getLoginManager().getUserProfile();
						user.setPersonId(response.getUser().getPersonId());
						user.setCustomerNumber(response.getUser().getCustomerNumber());
						currentUser = user;

						// A null email leaves the previously stored email in place.
						if (userEmail != null) {
							JsrPreferences.setUserEmail(JsrApplication.getAppContext(), userEmail);
						}

						JsrPreferences.setUserLastName(JsrApplication.getAppContext(), user.getLastName());
						// The row is replaced before the ad parameters change, so a SQLException
						// here skips the ad step, the token and onDone, and ends in onStep(200).
						storeUser(user);
						try {
							// Gender is set only for Male or Female in any case, and nationality
							// is lowercased; other or blank values leave the earlier setting.
							AdParameters adParameters = SharedAdContext.getAdParameters();
							String dob = user.getDateOfBirth();
							// That fixed far-future value is treated like a blank birth date, so
							// no age is set.
							if (dob != null && !dob.trim().isEmpty() && !dob.equals("9999-12-31T00:00:00Z")) {
								DateTime calendarDate = ISODateTimeFormat.dateTimeParser().parseDateTime(dob);
								if (calendarDate != null) {
									// Whole years between birth and the app clock's current time,
									// e.g. 29 years and 11 months gives 29.
									adParameters.setAge(AdParameters.Age.from(Years.yearsBetween(calendarDate, JsrApplication.appComponent.getClockProvider().getClock()).getYears()));
								}
							}

							String gender = user.getGender();
							if (gender != null && !gender.trim().isEmpty()) {
								if (gender.equalsIgnoreCase("Male")) {
									adParameters.setGender(AdParameters.Gender.MALE);
								} else if (gender.equalsIgnoreCase("Female")) {
									adParameters.setGender(AdParameters.Gender.FEMALE);
								}
							}

							String nationality = user.getNationality();
							if (nationality != null && !nationality.trim().isEmpty()) {
								adParameters.setNationality(nationality.toLowerCase());
							}

							SharedAdContext.setAdParameters(JsrApplication.getAppContext(), adParameters);
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
						String session_token = response.getSessionToken();
						// Stored before the follow-up requests below, which read it back for their
						// session header.
						JsrPreferences.setLoginSessionToken(JsrApplication.getAppContext(), session_token);
						// Login counts as done before the club and notification fetches, whose
						// results later only update currentUser and the stored row.
						listener.onDone();
						String url = "https://mobile-hybrid.example/App.API/Api/loyaltyclub/"
								+ String.valueOf(JsrApplication.appComponent.getLoginManager().getUid());

						HttpGet serviceRequest = new HttpGet(url);
						AppUtils.addCommonHeaders(serviceRequest);
						AppUtils.addSessionHeader(serviceRequest, JsrPreferences.getLoginSessionToken(JsrApplication.getAppContext()));
						JsonRequestTask<ClubJetstarEntryResponse> request =
								new JsonRequestTask<ClubJetstarEntryResponse>(ClubJetstarEntryResponse.class);
						request.setOnJsonResponseListener(new JsonResponseListener<ClubJetstarEntryResponse>() {
							@Override
							public void onJsonResponse(
									ClubJetstarEntryResponse response, int httpStatus) {
								// Non-200 or empty club responses are ignored, and the user keeps
								// whatever club details it already had.
								if (httpStatus == 200 && response != null) {
									try {
										// Reads currentUser when the response arrives, which may
										// not be the object built above if another path replaced
										// it meanwhile.
										User user = UserSession.currentUser;
										ClubJetstarDetails cjd = new ClubJetstarDetails();
										cjd.setClubEntries(response.getEntries());
										user.setClubJetStarDetails(cjd);
										// A null email keeps the stored email; only the club
										// details change in the saved user.
										UserSession.saveUser(null, user);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						});
						request.execute(serviceRequest);
						// Runs alongside the club fetch; both edit the same currentUser object and
						// each saves it whole.
						UserSession.fetchNotifications();
						// Returning skips the onStep call below.
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (statusCode == 401) {
					// On 401 the token and cached bookings are dropped and the listener is
					// dismissed instead of getting a step.
					JsrPreferences.setLoginSessionToken(JsrApplication.getAppContext(), null);
					JsrApplication.appComponent.getBookingRefresher().clearCache();
					listener.onDismiss();
					return;
				}

				// Reached for statuses other than 200 and 401, and with 200 when its handling
				// threw.
				listener.onStep(statusCode);
			}
		});
		request.execute(postRequest);
	}

	/**
	 * Common save path for the background callbacks: optional email, last name, stored row, then
	 * ad parameters. A SQLException from storeUser propagates before the ad step runs.
	 */
	private static void saveUser(String email, User user) throws SQLException {
		if (email != null) {
			JsrPreferences.setUserEmail(JsrApplication.getAppContext(), email);
		}

		JsrPreferences.setUserLastName(JsrApplication.getAppContext(), user.getLastName());
		storeUser(user);
		try {
			AdParameters adParameters = SharedAdContext.getAdParameters();
			String dob = user.getDateOfBirth();
			if (dob != null && !dob.trim().isEmpty() && !dob.equals("9999-12-31T00:00:00Z")) {
				DateTime calendarDate = ISODateTimeFormat.dateTimeParser().parseDateTime(dob);
				if (calendarDate != null) {
					adParameters.setAge(AdParameters.Age.from(Years.yearsBetween(calendarDate, JsrApplication.appComponent.getClockProvider().getClock()).getYears()));
				}
			}

			String gender = user.getGender();
			if (gender != null && !gender.trim().isEmpty()) {
				if (gender.equalsIgnoreCase("Male")) {
					adParameters.setGender(AdParameters.Gender.MALE);
				} else if (gender.equalsIgnoreCase("Female")) {
					adParameters.setGender(AdParameters.Gender.FEMALE);
				}
			}

			String nationality = user.getNationality();
			if (nationality != null && !nationality.trim().isEmpty()) {
				adParameters.setNationality(nationality.toLowerCase());
			}

			SharedAdContext.setAdParameters(JsrApplication.getAppContext(), adParameters);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Replaces the one stored user row. The clear and the insert run in one transaction, so a read
	 * on another thread (the drawer's loadCachedUser) never finds the table empty and logs out.
	 */
	private static void storeUser(final User user) throws SQLException {
		final JsrDb db = JsrDb.getInstance(JsrApplication.getAppContext());
		// If either the clear or the insert fails, the transaction rolls back both and keeps the
		// previous row.
		TransactionManager.callInTransaction(db.getConnectionSource(), new java.util.concurrent.Callable<Void>() {
			@Override
			public Void call() throws SQLException {
				db.clear(User.class);
				db.insert(user, User.class);
				return null;
			}
		});
	}

	/**
	 * Reads the subscriptions as untyped JSON and turns them into NotificationSubscription items,
	 * which are saved onto currentUser when at least one exists. UserNotificationsEvent is posted
	 * after every response, even a failed one, so listeners refresh either way.
	 */
	public static void fetchNotifications() {
		String url = "https://mobile-hybrid.example/App.API/Api/user/notifications";
		HttpGet serviceRequest = new HttpGet(url);
		AppUtils.addCommonHeaders(serviceRequest);
		AppUtils.addSessionHeader(serviceRequest, JsrPreferences.getLoginSessionToken(JsrApplication.getAppContext()));
		JsonRequestTask<Object> request =
				new JsonRequestTask<Object>(Object.class);
		request.setOnJsonResponseListener(new JsonResponseListener<Object>() {
			@Override
			public void onJsonResponse(Object response, int httpStatus) {
				if (httpStatus == 200 && response != null) {
					ArrayList<NotificationSubscription> subscriptions = new ArrayList<NotificationSubscription>();
					// convertValue turns the parsed response into a map keyed by the JSON field
					// names.
					Map<String, Object> userData = new ObjectMapper().convertValue(response, Map.class);
					try {
						// A missing key or a mismatched type, such as a Code that is not an
						// Integer, throws inside this try and is reported; the entries parsed
						// before it are dropped, because saving comes after the loop.
						ArrayList<Map<String, Object>> notificationsData = (ArrayList<Map<String, Object>>) (userData.get(("NotificationSubscriptions")));
						for (Map<String, Object> notificationData : notificationsData) {
							NotificationSubscription sub = new NotificationSubscription();
							Integer code = (Integer) notificationData.get("Code");
							Boolean subscribed = (Boolean) notificationData.get("Subscribed");
							// The integer code is stored as text, e.g. 3 becomes "3".
							sub.setCode(code.toString());
							sub.setSubscribed(subscribed);
							subscriptions.add(sub);
						}
						// An empty list leaves the user's existing subscriptions untouched.
						if (subscriptions.size() > 0) {
							User user = UserSession.currentUser;
							user.setNotificationSubscriptions(subscriptions);
							currentUser = user;
							UserSession.saveUser(null, user);
						}

					} catch (Exception e) {
						e.printStackTrace();
						ErrorReporter.logException(e);
					}
				}
				EventBusHelper.post(new UserNotificationsEvent());
			}
		});
		request.execute(serviceRequest);
	}

	/**
	 * Re-reads the profile on the io scheduler, fire and forget, and merges it into currentUser
	 * when one exists; otherwise the profile becomes currentUser. The result is stored and the ad
	 * parameters are refreshed, and UserUpdatedEvent is posted even if storing fails.
	 */
	public static void refreshUserFromDb() {
		Completable
				.fromAction(new Action() {
					@Override
					public void run() {
						User user = JsrApplication.appComponent.getLoginManager().getUserProfile();
						User currentUser = UserSession.currentUser;
						if (currentUser != null) {
							// Copy only the stored profile fields onto the in-memory user
							currentUser.setFirstName(user.getFirstName());
							currentUser.setLastName(user.getLastName());
							currentUser.setMiddleName(user.getMiddleName());
							currentUser.setDateOfBirth(user.getDateOfBirth());
							currentUser.setAddress(user.getAddress());
							currentUser.setTitle(user.getTitle());
							currentUser.setGender(user.getGender());
							currentUser.setMobileNumber(user.getMobileNumber());
							currentUser.setHomeNumber(user.getHomeNumber());
							// Keeping the in-memory object preserves every field not in the list
							// above, such as ids, club details and subscriptions.
							user = currentUser;
						}
						try {
							JsrPreferences.setUserLastName(JsrApplication.getAppContext(), user.getLastName());
							storeUser(user);
							try {
								AdParameters adParameters = SharedAdContext.getAdParameters();
								String dob = user.getDateOfBirth();
								if (dob != null && !dob.trim().isEmpty() && !dob.equals("9999-12-31T00:00:00Z")) {
									DateTime calendarDate = ISODateTimeFormat.dateTimeParser().parseDateTime(dob);
									if (calendarDate != null) {
										adParameters.setAge(AdParameters.Age.from(Years.yearsBetween(calendarDate, JsrApplication.appComponent.getClockProvider().getClock()).getYears()));
									}
								}

								String gender = user.getGender();
								if (gender != null && !gender.trim().isEmpty()) {
									if (gender.equalsIgnoreCase("Male")) {
										adParameters.setGender(AdParameters.Gender.MALE);
									} else if (gender.equalsIgnoreCase("Female")) {
										adParameters.setGender(AdParameters.Gender.FEMALE);
									}
								}

								String nationality = user.getNationality();
								if (nationality != null && !nationality.trim().isEmpty()) {
									adParameters.setNationality(nationality.toLowerCase());
								}

								SharedAdContext.setAdParameters(JsrApplication.getAppContext(), adParameters);
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
							// Set only after a successful store; on failure onUserSaveFailed runs
							// and the reference stays as before, though its fields were already
							// merged above.
							UserSession.currentUser = user;
						} catch (Exception e) {
							AppBootstrap.onUserSaveFailed();
						}
						// Posted whether or not the save succeeded.
						EventBusHelper.post(new UserUpdatedEvent());
					}

				})
				.subscribeOn(Schedulers.io()).subscribe();
	}

	@Deprecated
	public static void updateUser(User user, final UserLoadListener listener) {
		try {
			if (user == null) {
				if (listener != null) {
					listener.onFailure();
				}
				return;
			}
			// Mutates the passed user before it is sent.
			user.setCultureCode(JsrPreferences.getCulture(JsrApplication.getAppContext()));
			String registerId = CloudMessagingHelper.getRegistrationId();
			if (registerId != null) {
				user.setDeviceType(2);
				user.setDeviceDetails(Build.MODEL);
				user.setDeviceToken(registerId);
			}

			JsonPutRequest request = new JsonPutRequest("https://mobile-hybrid.example/App.API/Api/user", user, Mapper.instance);
			AppUtils.addCommonHeaders(request);
			AppUtils.addSessionHeader(request, JsrPreferences.getLoginSessionToken(JsrApplication.getAppContext()));

			JsonRequestTask<User> task = new JsonRequestTask<User>(User.class);
			task.setOnJsonResponseListener(new JsonResponseListener<User>() {
				@Override
				public void onJsonResponse(User user, int httpStatus) {
					if (httpStatus == 200 && user != null) {
						try {
							// Assigned before storing, so currentUser changes even when storeUser
							// then fails and onFailure is sent.
							currentUser = user;
							JsrPreferences.setUserLastName(JsrApplication.getAppContext(), user.getLastName());
							storeUser(user);
							try {
								AdParameters adParameters = SharedAdContext.getAdParameters();
								String dob = user.getDateOfBirth();
								if (dob != null && !dob.trim().isEmpty() && !dob.equals("9999-12-31T00:00:00Z")) {
									DateTime calendarDate = ISODateTimeFormat.dateTimeParser().parseDateTime(dob);
									if (calendarDate != null) {
										adParameters.setAge(AdParameters.Age.from(Years.yearsBetween(calendarDate, JsrApplication.appComponent.getClockProvider().getClock()).getYears()));
									}
								}

								String gender = user.getGender();
								if (gender != null && !gender.trim().isEmpty()) {
									if (gender.equalsIgnoreCase("Male")) {
										adParameters.setGender(AdParameters.Gender.MALE);
									} else if (gender.equalsIgnoreCase("Female")) {
										adParameters.setGender(AdParameters.Gender.FEMALE);
									}
								}

								String nationality = user.getNationality();
								if (nationality != null && !nationality.trim().isEmpty()) {
									adParameters.setNationality(nationality.toLowerCase());
								}

								SharedAdContext.setAdParameters(JsrApplication.getAppContext(), adParameters);
							} catch (IllegalStateException e) {
								e.printStackTrace();
							}

							if (listener != null) {
								listener.onSuccess(user);
							}
							return;
						} catch (SQLException e) {
							e.printStackTrace();
							if (listener != null) {
								listener.onFailure();
							}
							return;
						}
					}
					if (listener != null) {
						listener.onFailure();
					}
				}
			});
			task.execute(request);
			return;
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onFailure();
			}
		}

	}

	/**
	 * Sends the user's club entries with the person id and the login uid, and callback gets
	 * onSuccess only on 200. user, its club details and callback are used without null checks.
	 */
	public static void updateClubJetstarDetails(final User user, final ClubUpdateListener callback) {
		ClubJetstarUserUpdateData data = new ClubJetstarUserUpdateData();
		data.setPersonId(user.getPersonId());
		data.setClubEntries(user.getClubJetStarDetails().getClubEntries());
		data.setUserId(JsrApplication.appComponent.getLoginManager().getUid());

		JsonPutRequest putRequest = new JsonPutRequest("https://mobile-hybrid.example/App.API/Api/loyaltyclub", (Object) data, Mapper.instance);
		// This request carries device headers in place of the common headers the other requests
		// add.
		AppUtils.addDeviceHeaders(putRequest, JsrApplication.appComponent.getDeviceInfo());
		AppUtils.addSessionHeader(putRequest, JsrPreferences.getLoginSessionToken(JsrApplication.getAppContext()));
		JsonRequestTask<Object> task = new JsonRequestTask<Object>(Object.class);
		task.setOnJsonResponseListener(new JsonResponseListener<Object>() {
			@Override
			public void onJsonResponse(Object response, int httpStatus) {
				if (httpStatus == 200) {
					callback.onSuccess();
				} else {
					callback.onFailure();
				}
			}
		});
		task.execute(putRequest);
	}

	/**
	 * Reads the stored user on a new thread, so the listener runs off the main thread. An empty
	 * table gives onFailure; otherwise the first row becomes currentUser and goes to onSuccess.
	 * Any exception, including one thrown from onSuccess, ends in onFailure.
	 */
	public static void loadCachedUser(final UserLoadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					List<User> users = JsrDb.getInstance(JsrApplication.getAppContext()).getDao(User.class).queryForAll();
					// With a null listener the row is read but currentUser is not set.
					if (listener != null) {
						if (users.isEmpty()) {
							listener.onFailure();
						} else {
							User user = users.get(0);
							currentUser = user;
							listener.onSuccess(user);
							ErrorReporter.setBool("Logged", true);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (listener != null) {
						listener.onFailure();
					}
				}
			}
		}).start();
	}


	/**
	 * Deletes the stored user row. Emits true once it is gone.
	 */
	static Single<Object> deleteUserData() {
		// Runs on the io scheduler; a SQLException becomes the Single's error instead of true.
		return Single.fromCallable(new java.util.concurrent.Callable<Object>() {
			@Override
			public Object call() throws SQLException {
				JsrDb.getInstance(JsrApplication.getAppContext()).clear(User.class);
				return Boolean.TRUE;
			}
		}).subscribeOn(Schedulers.io());
	}

	/**
	 * Clears the cached bookings and notifications of the user who logged out.
	 */
	static final class LogoutCleanupAction implements Action {
		@Override
		public void run() {
			JsrApplication.appComponent.getBookingRefresher().clearCache();
			JsrApplication.appComponent.getNotificationCoordinator().clearCache();
		}
	}
}
