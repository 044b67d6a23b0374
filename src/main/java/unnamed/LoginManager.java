/*
 * Runs Gigya sign-in for the app: it shows login and signup screen sets in a web dialog, fetches
 * and caches the Gigya account, maps it to a User and tears the session down on logout.
 * accountInfo is the shared state: fetchAccountInfo fills it, getUserProfile, getUid and
 * hasSessionInResponse read it, and logout clears it. showLoginResult refetches the account and
 * passes the result to AccountFetchResultListener, which logs in to the backend and writes
 * loginState.
 */
package unnamed;

import com.gigya.socialize.GSArray;
import com.gigya.socialize.GSKeyNotFoundException;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.gigya.socialize.android.GSPluginFragment;
import com.gigya.socialize.android.event.GSDialogListener;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.user.Address;
import com.prinenor.jetstar.mobile.app.data.model.user.User;
import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

public final class LoginManager {

    /**
     * Holds the data from the last successful accounts.getAccountInfo call; it is null before the
     * first fetch and after logout.
     */
    public GSObject accountInfo;

    BookingRefresher2 bookingRefresher;
    NotificationCoordinator notificationCoordinator;
    /**
     * Starts as LoginState.IDLE; AccountFetchResultListener moves it to a failure state or back to
     * IDLE.
     */
    public int loginState;
    String cachedText;
    String cachedDetail;
    public AccountsListener accountsListener;
    public PluginEventListener pluginListener;
    /**
     * The Gigya account of the last login event; null after logout.
     */
    GSObject sessionData;
    /**
     * Email and new password captured from a password change form, for the re-login after it.
     */
    String capturedEmail = "";
    String capturedNewPassword = "";

    public LoginManager(BookingRefresher2 bookingRefresher2, NotificationCoordinator notificationCoordinator) {
        this.bookingRefresher = bookingRefresher2;
        this.notificationCoordinator = notificationCoordinator;
        this.loginState = LoginState.IDLE;

        // Both listeners receive this manager so their callbacks can reach its state;
        // pluginListener is attached to each fragment built by createProfileUpdateFragment.
        this.pluginListener = new PluginEventListener(this, (byte) 0);
        this.accountsListener = new AccountsListener(this, (byte) 0);
    }

    /**
     * Maps accountInfo to a User, using empty strings rather than nulls for names, address lines
     * and, when a profile exists, phone numbers. accountInfo must already be loaded, because it is
     * read without a null check.
     */
    public final User getUserProfile() {
        GSObject data;
        GSArray phones;

        User user = new User();
        Address address = new Address();
        // Address lines start empty and are replaced only when data.personalDetails.address
        // exists.
        address.setAddressLine1("");
        address.setAddressLine2("");
        address.setAddressLine3("");

        GSObject profile = this.accountInfo.getObject("profile", null);
        if (profile != null) {

            user.setFirstName(profile.getString("firstName", ""));
            user.setMiddleName(profile.getString("middleName", ""));
            user.setLastName(profile.getString("lastName", ""));

            String dayOfBirth = profile.getString("birthDay", "");
            String monthOfBirth = profile.getString("birthMonth", "");
            // "9999" doubles as the missing-year marker checked below.
            String yearOfBirth = profile.getString("birthYear", "9999");
            String city = profile.getString("city", "");
            String provinceState = profile.getString("state", "");
            String postalCode = profile.getString("zip", "");
            String countryCode = profile.getString("country", "");
            address.setCity(city);
            address.setProvinceState(provinceState);
            address.setPostalCode(postalCode);
            address.setCountryCode(countryCode);
            // Any missing date part gives the fixed 9999-12-31 value. Otherwise the parts are
            // joined as stored, without padding, so "1990", "7" and "4" give "1990-7-4".
            if (dayOfBirth.isEmpty() || monthOfBirth.isEmpty() || yearOfBirth.equals("9999")) {
                user.setDateOfBirth("9999-12-31T00:00:00Z");
            } else {
                user.setDateOfBirth(yearOfBirth + "-" + monthOfBirth + "-" + dayOfBirth);
            }

            String gender = profile.getString("gender", "");
            // Only "f" maps to Female; "m", empty and any other value all map to Male.
            if (gender.equals("m")) {
                gender = "Male";
            } else if (gender.equals("f")) {
                gender = "Female";
            } else {
                gender = "Male";
            }
            user.setGender(gender);

            String email = profile.getString("email", "");
            user.setEmail(email);

            // The phones array is there because fetchAccountInfo requests it as an extra profile
            // field. When a type repeats, the last entry wins; types other than M and H are
            // skipped.
            phones = profile.getArray("phones", null);
            if (phones != null) {
                for (int i = 0; i < phones.length(); i++) {
                    GSObject phoneObj = phones.getObject(i);
                    String phoneType = phoneObj.getString("type", "");
                    String phoneNumber = phoneObj.getString("number", "");

                    if (phoneType.equals("M")) {
                        user.setMobileNumber(phoneNumber);
                    } else if (phoneType.equals("H")) {
                        user.setHomeNumber(phoneNumber);
                    }
                }
            }

            // These null checks run only when a profile exists; without one, the phone fields keep
            // User's defaults.
            if (user.getMobileNumber() == null) {
                user.setMobileNumber("");
            }

            if (user.getHomeNumber() == null) {
                user.setHomeNumber("");
            }
        }

        data = this.accountInfo.getObject("data", null);
        if (data != null) {

            GSObject personalDetails = data.getObject("personalDetails", null);
            if (personalDetails != null) {
                String title = personalDetails.getString("title", "");
                user.setTitle(title);

                GSObject personalDetailsAddress = personalDetails.getObject("address", null);
                if (personalDetailsAddress != null) {
                    address.setAddressLine1(personalDetailsAddress.getString("addressLine1", ""));
                    address.setAddressLine2(personalDetailsAddress.getString("addressLine2", ""));
                    address.setAddressLine3(personalDetailsAddress.getString("addressLine3", ""));
                }

                GSObject ffNumbers = personalDetails.getObject("airlinePrograms", null);
                if (ffNumbers != null) {
                    user.setQffNumber(ffNumbers.getString("qffNumber", ""));
                    user.setEkmNumber(ffNumbers.getString("emiratesSkywardsMilesNumber", ""));
                    user.setJalNumber(ffNumbers.getString("jalNumber", ""));
                }
            }

            GSObject account = data.getObject("account", null);
            if (account != null) {
                user.setCustomerNumber(account.getString("nskCustomerNumber", ""));
                // A missing agent ID defaults to 0.
                user.setPersonId(account.getInt("nskAgentID", 0));
            }

            GSObject preferences = data.getObject("preferences", null);
            if (preferences != null) {
                String culture = preferences.getString("cultureCode", "");
                user.setCultureCode(culture);
            }

            // Membership is true whenever that data object is present, whatever it contains.
            boolean isClubJetstarMember = data.getObject("clubJetstar", null) != null;
            user.setClubJetstarMember(isClubJetstarMember);
        }

        user.setAddress(address);

        // Nationality and companions are not read from the account; they are always set to empty
        // values.
        user.setNationality("");
        user.setTravelCompanions(new ArrayList<>());

        return user;
    }

    /**
     * Mutates and returns the same object. It adds the Gigya language and a one-key JSON context
     * string, built by concatenation, with the stored app culture as its value.
     */
    public static GSObject addCultureParams(GSObject gsObject) {
        String gigyaCulture = CultureManager.getGigyaKey();
        String jetstarCulture = JsrPreferences.getJetstarCulture(JsrApplication.getAppContext());

        gsObject.put("lang", gigyaCulture);
        gsObject.put("context", "{\"jetstarCulture\" : \"" + jetstarCulture + "\"}");
        return gsObject;
    }

    /**
     * Builds the web URL from the entry, the screen set and the stored culture, then shows it in a
     * PluginWebDialog whose listener receives the dismissal.
     */
    private static void showPluginDialog(final HomeActivity activity, final SignupEntry entry, final ScreensetType screenSet, final GSDialogListener dialogListener) {
        String culture = JsrPreferences.getJetstarCulture(JsrApplication.getAppContext());
        String webUrl = buildPluginUrl(entry, screenSet, culture);

        PluginWebDialog newFragment = PluginWebDialog.newInstance(webUrl);
        newFragment.setDialogListener(dialogListener);
        newFragment.show(activity.getFragmentManager(), "CustomPluginView");
    }

    public final void showLoginScreen(final HomeActivity activity, final SignupEntry entry, final LoginCallback callback) {
        showScreenSet(activity, entry, ScreensetType.ScreensetVanilla, callback);
    }

    public final void showScreenSet(final HomeActivity activity, final SignupEntry entry, final ScreensetType screenSet, final LoginCallback callback) {
        int stringResId = R.string.login_screen_title;
        AdobeTracker.trackState(AppUtils.getScreenAnalyticsName(activity, stringResId), null);

        // Dismissal has three outcomes: canceled calls onCancel, no session calls onStart, and
        // otherwise a success screen is tracked and onLoginResult(true) is called.
        showPluginDialog(activity, entry, screenSet, new GSDialogListener() {
            @Override
            public final void onDismiss(boolean canceled, GSObject response) {

                if (canceled) {
                    callback.onCancel();
                } else if (!hasSessionInResponse(response)) {
                    callback.onStart();
                } else {
                    AdobeTracker.trackState(AppUtils.getScreenAnalyticsName(activity, R.string.login_success_screen_title), null);
                    callback.onLoginResult(true);
                }
            }
        });
    }


    public final void showSignupScreen(final HomeActivity activity, final SignupEntry entry, final LoginCallback callback) {
        int stringResId = R.string.signup_screen_title;
        AdobeTracker.trackState(AppUtils.getScreenAnalyticsName(activity, stringResId), null);

        // Same three-way dismissal handling as showScreenSet, except that the signup success
        // screen is tracked.
        showPluginDialog(activity, entry, ScreensetType.ScreensetSignup, new GSDialogListener() {
            @Override
            public final void onDismiss(boolean canceled, GSObject response) {
                if (canceled) {
                    callback.onCancel();
                } else if (!hasSessionInResponse(response)) {
                    callback.onStart();
                } else {
                    AdobeTracker.trackState(AppUtils.getScreenAnalyticsName(activity, R.string.signup_success_screen_title), null);
                    callback.onLoginResult(true);
                }
            }
        });
    }

    /**
     * True when the response carries a "user" entry or when accountInfo is already cached, so a
     * previously fetched account counts as a session whatever the response says. If the lookup
     * throws, the accountInfo check is never reached; the exception is reported and the result
     * stays false.
     */
    final boolean hasSessionInResponse(GSObject gsObject) {
        boolean validSession = false;

        try {
            validSession = (gsObject != null && gsObject.get("user") != null) || accountInfo != null;
        } catch (RuntimeException | GSKeyNotFoundException exception) {
            ErrorReporter.report(exception);
        }

        return validSession;
    }

    /**
     * Sends socialize.logout with forced provider logout for the current UID, which is empty when
     * no account is cached. All local cleanup runs in the response callback, whatever the
     * response, so it happens only after the request completes. Callers in these files pass null
     * for logoutListener.
     */
    public final void logout(final LogoutListener logoutListener) {
        GSObject params = new GSObject();
        params.put("forceProvidersLogout", true);
        params.put("UID", getUid());

        GSAPI.getInstance().sendRequest("socialize.logout", params, new GSResponseListener() {
            @Override
            public final void onGSResponse(String methodName, GSResponse response, Object context) {

                // accountInfo is cleared first, so getUid and hasSessionInResponse stop seeing the
                // account before the rest of the teardown.
                accountInfo = null;
                GSAPI.getInstance().logout();

                DebugLog.logInfo();
                JsonRequestTask.cancelAllRunningTasks();
                UserSession.currentUser = null;

                // Online, DeleteSessionRunnable runs on a new thread; offline, the stored login
                // session token is cleared directly.
                if (AppUtils.isNetworkConnected()) {
                    new Thread(new DeleteSessionRunnable()).start();
                } else {
                    JsrPreferences.setLoginSessionToken(JsrApplication.getAppContext(), null);
                }

                // This cleanup runs on the RxJava io scheduler with no result handling, while
                // deleteUserData reports success or error to logoutListener through the two
                // handlers.
                Completable.fromAction(new UserSession.LogoutCleanupAction()).subscribeOn(Schedulers.io()).subscribe();

                UserSession.deleteUserData().subscribe(
                        new LogoutResultHandler(logoutListener),
                        new LogoutResultHandler2(logoutListener));

                // Last, the logged-in flags are cleared and a LogoutEvent is posted.
                ErrorReporter.setCustomKey("Logged", false);
                JsrPreferences.setUserLoggedInBefore(JsrApplication.getAppContext(), false);
                EventBusHelper.post(new LogoutEvent());
            }
        }, null);
    }

    /**
     * Returns null when the start screen has no path. Otherwise it puts the activity into loading
     * state, which pluginListener clears when the screen set has loaded or failed.
     */
    public final GSPluginFragment createProfileUpdateFragment(final BaseFragment fragment, SettingsScreen startScreen) {
        GSObject params = new GSObject();
        params.put("screenSet", "Jetstar-ProfileUpdate");
        addCultureParams(params);
        String startScreenPath = SettingsScreen.getScreenPath(startScreen);
        // The path check comes before setLoading, so a null return leaves the activity's loading
        // state untouched.
        if (!startScreenPath.isEmpty()) {
            params.put("startScreen", startScreenPath);
        } else {
            return null;
        }

        BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
        if (baseActivity != null) {
            baseActivity.setLoading(true);
        }

        final GSPluginFragment settingsFragment = GSPluginFragment.newInstance("accounts.screenSet", params);
        settingsFragment.setPluginListener(pluginListener);

        return settingsFragment;
    }

    /**
     * Calls back with 0 at once when accountInfo is cached and forceUpdate is false. Otherwise it
     * requests accounts.getAccountInfo with phones included and calls back later with the Gigya
     * error code.
     */
    public final void fetchAccountInfo(final DialogResultListener listener, boolean forceUpdate) {
        DebugLog.logInfo();
        if (this.accountInfo != null && !forceUpdate) {
            listener.onResult(0);
            return;
        }

        GSObject getAccountInfoParams = new GSObject();
        getAccountInfoParams.put("extraProfileFields", "phones");
        GSAPI.getInstance().sendRequest("accounts.getAccountInfo", getAccountInfoParams, new GSResponseListener() {
            @Override
            public final void onGSResponse(String s, GSResponse gsResponse, Object o) {
                // accountInfo is replaced only on success, so a failed refetch keeps the previous
                // account; the listener is called in both cases.
                if (gsResponse.getErrorCode() == 0) {
                    accountInfo = gsResponse.getData();
                    UserSession.refreshUserFromDb();
                }

                listener.onResult(gsResponse.getErrorCode());
            }
        }, null);
    }

    /**
     * No Gigya session means logged out. A present session counts only while it is valid, and an
     * invalid one triggers logout, whose cleanup finishes later in that call's response callback.
     */
    public final boolean isLoggedIn() {
        GSAPI gsapi = GSAPI.getInstance();
        boolean loggedIn = gsapi.getSession() != null;

        if (gsapi.getSession() != null) {
            new StringBuilder("isLoggedIn: gigya session expired in:  ")
                    .append(new Date(gsapi.getSession().getExpirationTime())).append(", now is: ")
                    .append(new Date(System.currentTimeMillis()));
            DebugLog.logDebug();
            loggedIn = gsapi.getSession().isValid();

            if (!loggedIn) {
                DebugLog.logDebug();
                logout(null);
            }
        }

        "isLoggedIn: ".concat(String.valueOf(loggedIn));
        DebugLog.logDebug();
        return loggedIn;
    }

    /**
     * Continues a Gigya login: fetches the account info, then logs in to the app backend and
     * reports the outcome to the listener.
     */
    static void showLoginResult(LoginManager manager, LoginResultListener listener) {
        // forceUpdate is true, so a fresh account is always requested rather than the cached one.
        manager.fetchAccountInfo(new AccountFetchResultListener(manager, listener), true);
    }

    /**
     * Returns the empty string when no account is cached or when the UID key is absent.
     */
    public final String getUid() {
        if (accountInfo != null) {
            return accountInfo.getString("UID", "");
        }
        return "";
    }

    /**
     * queryParam is appended directly after the culture value with no separator, so it must carry
     * its own leading separator or be empty.
     */
    public static String buildPluginUrl(SignupEntry entry, ScreensetType screenSet, String culture) {
        String baseUrl = "https://mobile-hybrid.airline.example/" + screenSet.path + "?culture=" + culture;
        return baseUrl + entry.queryParam;
    }
}
