/*
 * Static accessors over a single SharedPreferences file, which every method reaches through
 * getPreferences. The keys hold culture settings, session and user details, sign-up data, airport
 * choices, timestamps and flags. Most setters use commit, which blocks until the write reaches
 * disk, while a few use apply, which updates memory at once and writes in the background. The
 * culture helpers read the stored app culture to pick Japanese or English duration text and name
 * order. The Jetstar culture is stored under its own key and split into language and country when
 * read.
 */
package com.prinenor.jetstar.mobile.app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class JsrPreferences
{
	/**
	 * Name-part indices, used as both keys and values in the maps from
	 * getCultureSpecificNamePartOrdering.
	 */
	public static final int FIRST_NAME = 0;
	public static final int MIDDLE_NAME = 1;
	public static final int LAST_NAME = 2;

	/**
	 * The lower-case form that isCultureAustralia compares against after it lower-cases the stored
	 * culture.
	 */
	public static final String CULTURE_ENGLISH_AUSTRALIA = "en_au";

	private static final String USER_EMAIL = "email";

	private static final String USER_LAST_NAME = "user_last_name";

	private static final String AIRPORTS_LOADED = "airports_loaded";

	private static final String PHONE_NUMBERS_LOADED = "phone_numbers_loaded";

	private static final String PUSH_NOTIFICATION_OPT_SHOWN = "push_notification_opt_shown";

	private static final String LOGIN_SESSION_TOKEN = "login_session_token";

	private static final String JS_CULTURE = "js_culture"; //jetstar culture (two parts, separated by _)
	private static final String APP_CULTURE = "app_culture"; //app culture (lowercase two part, separated by _)
	private static final String LAST_LOADED_VERSION = "last_loade_version";

	//registration sign-up data
	private static final String SIGN_UP_USER_EMAIL = "sign_up_email";
	private static final String SIGN_UP_FIRST_NAME = "sign_up_first_name";
	private static final String SIGN_UP_LAST_NAME = "sign_up_last_name";

	private static final String SELECTED_FROM_AIRPORT = "selected_from_airport";
	private static final String SELECTED_TO_AIRPORT = "selected_to_airport";
	private static final String NEAREST_AIRPORT = "nearest_airport";

	private static final String LAST_APP_START_TIME = "last_app_start_time";
	private static final String LAST_SPECIAL_OFFERS_REFRESH_TIME = "last_special_offers_refresh_time";
	private static final String MY_TRIPS_WIDGET_EXPANDED = "my_trips_widget_expanded";
	private static final String LAST_SELECTED_CONTACT_US_COUNTRY = "last_selected_contact_us_country";

	/**
	 * This key holds a boolean flag, not an address string.
	 */
	private static final String US_IP_ADDRESS = "us_ip";

	private static final String IS_FIRST_LOAD = "is_first_load";

	private static final String LAST_SPLASH_VERSION = "last_splash_version";

	private static final String IS_USER_LOGGED_IN_BEFORE = "is_user_logged_in_before";

	/**
	 * Returns null until setCulture has stored a value. getCultureWithUpperCaseCountry needs a
	 * non-null result.
	 */
	public static String getCulture(Context context)
	{
		return getPreferences(context).getString(APP_CULTURE, null);
	}

	public static void setCulture(Context context, String culture)
	{
		// commit blocks until the value is written and returns success, unlike the setters below
		// that use apply.
		getPreferences(context).edit().putString(APP_CULTURE, culture).commit();
	}

	/**
	 * The comparison ignores case, so "EN_AU" and "en_AU" both match "en_au". When no culture is
	 * stored the result is false.
	 */
	public static boolean isCultureAustralia(Context context)
	{
		String culture = getCulture(context);
		if (culture != null)
		{
			culture = culture.toLowerCase();
		}
		return CULTURE_ENGLISH_AUSTRALIA.equals(culture);
	}

	/**
	 * Writes each entry as a boolean under "app_culture.<key>" through one editor, so all statuses
	 * land in a single commit. An empty map changes nothing.
	 */
	public static void initCultureStatus(Context context, Map<String, Boolean> cultureStatusMap)
	{
		SharedPreferences.Editor editor = getPreferences(context).edit();
		for (Map.Entry<String, Boolean> entry : cultureStatusMap.entrySet())
		{
			editor.putBoolean(APP_CULTURE + "." + entry.getKey(), entry.getValue());
		}

		editor.commit();
	}

	/**
	 * Uses the same "app_culture.<culture>" key form as initCultureStatus, so the two can
	 * overwrite each other's values.
	 */
	public static void setCultureStatus(Context context, String culture, boolean status)
	{
		getPreferences(context).edit().putBoolean(APP_CULTURE + "." + culture, status).commit();
	}

	/**
	 * A culture that has never been stored reads as false.
	 */
	public static boolean getCultureStatus(Context context, String culture)
	{
		return getPreferences(context).getBoolean(APP_CULTURE + "." + culture, false);
	}

	/**
	 * Picks one of six formats by whether minutes and hours are positive and whether Japanese text
	 * applies. For example, h=2, m=5 gives "2 hr 5 min" and h=0, m=40 gives "40 min"; m=0 gives
	 * hours only, so h=0, m=0 gives "0 hr". Japanese text is used only when the stored culture
	 * contains "jp" and code equals "GK". Because isJapan is checked first and short-circuits,
	 * code is dereferenced only in the Japanese case.
	 */
	public static String getCultureSpecificDurationStringForCarrierCode(int h, int m, Context context, String code)
	{
		String globalCulture = getCulture(context);

		String str;
		if (m > 0)
		{
			if (h > 0)
			{
				if (JsrPreferences.isJapan(globalCulture) && code.equals("GK"))
				{
					str = String.format("%d時間%d分", h, m);
				}
				else
				{
					str = String.format("%d hr %d min", h, m);
				}
			}
			else
			{
				if (JsrPreferences.isJapan(globalCulture) && code.equals("GK"))
				{
					str = String.format("%d分", m);
				}
				else
				{
					str = String.format("%d min", m);
				}
			}
		}
		else
		{
			if (JsrPreferences.isJapan(globalCulture) && code.equals("GK"))
			{
				str = String.format("%d時間", h);
			}
			else
			{
				str = String.format("%d hr", h);
			}
		}
		return str;
	}

	/**
	 * Returns an immutable map over the name-part indices. For a Japanese culture, FIRST_NAME and
	 * LAST_NAME map to each other (0 to 2 and 2 to 0); otherwise each index maps to itself. With
	 * verify true the map also has a MIDDLE_NAME-to-itself entry; without it the map has just two
	 * entries. ImmutableMap keeps insertion order, so for a Japanese culture iteration starts at
	 * LAST_NAME.
	 */
	public static Map<Integer, Integer> getCultureSpecificNamePartOrdering(Context context, boolean verify)
	{
		String culture = JsrPreferences.getCulture(context);
		if (verify)
		{
			if (JsrPreferences.isJapan(culture))
			{
				//last, middle, first
				return new ImmutableMap.Builder<Integer, Integer>()
						.put(JsrPreferences.LAST_NAME, JsrPreferences.FIRST_NAME)
						.put(JsrPreferences.MIDDLE_NAME, JsrPreferences.MIDDLE_NAME)
						.put(JsrPreferences.FIRST_NAME, JsrPreferences.LAST_NAME)
						.build();
			}
			else
			{
				//first, middle, last
		return new ImmutableMap.Builder<Integer, Integer>()
				.put(JsrPreferences.FIRST_NAME, JsrPreferences.FIRST_NAME)
				.put(JsrPreferences.MIDDLE_NAME, JsrPreferences.MIDDLE_NAME)
				.put(JsrPreferences.LAST_NAME, JsrPreferences.LAST_NAME)
				.build();
			}
		}
		else
		{
			if (JsrPreferences.isJapan(culture))
			{
				//last, first
				return new ImmutableMap.Builder<Integer, Integer>()
						.put(JsrPreferences.LAST_NAME, JsrPreferences.FIRST_NAME)
						.put(JsrPreferences.FIRST_NAME, JsrPreferences.LAST_NAME)
						.build();
			}
			else
			{
				//first, last
		return new ImmutableMap.Builder<Integer, Integer>()
				.put(JsrPreferences.FIRST_NAME, JsrPreferences.FIRST_NAME)
				.put(JsrPreferences.LAST_NAME, JsrPreferences.LAST_NAME)
				.build();
			}
		}
	}

	/**
	 * Stored with commit, so the value is on disk before getJetstarLanguage or getJetstarCountry
	 * next reads it.
	 */
	public static void setJetstarCulture(Context context, String culture)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putString(JS_CULTURE, culture);
		preferences.commit();
	}

	/**
	 * Defaults to "en_AU" when nothing is stored, so the language and country getters always have
	 * a string to split.
	 */
	public static String getJetstarCulture(Context context)
	{
		return getPreferences(context).getString(JS_CULTURE, "en_AU");
	}

	public static String getJetstarLanguage(Context context)
	{
		// Lower-cases the culture and takes the text before the first underscore: "en_AU" gives
		// "en". A value with no underscore returns the whole lower-cased string.
		return getJetstarCulture(context).toLowerCase().split("_")[0];
	}

	public static String getJetstarCountry(Context context)
	{
		// "en_AU" gives "au". A value with no underscore gives an empty string instead of
		// throwing.
		String[] vals = getJetstarCulture(context).toLowerCase().split("_");
		return vals.length > 1 ? vals[1] : "";
	}

	public static void setLoginSessionToken(Context context, String loginSessionToken)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putString(LOGIN_SESSION_TOKEN, loginSessionToken);
		preferences.commit();
	}

	public static String getLoginSessionToken(Context context)
	{
		// Returns null when no token has been stored.
		return getPreferences(context).getString(LOGIN_SESSION_TOKEN, null);
	}

	public static void setUserEmail(Context context, String email)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putString(USER_EMAIL, email);
		preferences.commit();
	}

	public static String getUserEmail(Context context)
	{
		return getPreferences(context).getString(USER_EMAIL, null);
	}

	/**
	 * Removes two fixed keys in one editor and writes with apply, so the call returns before the
	 * disk write. Keys that are absent are ignored.
	 */
	public static void removePasswordIfStoredFromOldVersions(Context context)
	{
		SharedPreferences.Editor edit = getPreferences(context).edit();
		edit.remove("password");
		edit.remove("Obscurity is key");
		edit.apply();
	}

	public static void setUserLastName(Context context, String lastName)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putString(USER_LAST_NAME, lastName);
		preferences.commit();
	}

	public static String getUserLastName(Context context)
	{
		return getPreferences(context).getString(USER_LAST_NAME, null);
	}

	public static void setAirportFilesLoaded(Context context, boolean loaded)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putBoolean(AIRPORTS_LOADED, loaded);
		preferences.commit();
	}

	public static boolean isAirportFilesLoaded(Context context)
	{
		return getPreferences(context).getBoolean(AIRPORTS_LOADED, false);
	}

	public static void setPhoneNumbersLoaded(Context context, boolean loaded)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putBoolean(PHONE_NUMBERS_LOADED, loaded);
		preferences.commit();
	}

	public static boolean isPhoneNumbersLoaded(Context context)
	{
		return getPreferences(context).getBoolean(PHONE_NUMBERS_LOADED, false);
	}

	/**
	 * Every accessor shares this one file, named by the app package; mode 0 is
	 * Context.MODE_PRIVATE.
	 */
	private static SharedPreferences getPreferences(Context context)
	{
		return context.getSharedPreferences(context.getPackageName(), 0);
	}

	public static String getSignUpUserEmail(Context context)
	{
		return getPreferences(context).getString(SIGN_UP_USER_EMAIL, null);
	}

	public static void setSignUpUserEmail(Context context, String value)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putString(SIGN_UP_USER_EMAIL, value);
		preferences.commit();
	}

	public static String getSignUpFirstName(Context context)
	{
		return getPreferences(context).getString(SIGN_UP_FIRST_NAME, null);
	}

	public static void setSignUpFirstName(Context context, String value)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putString(SIGN_UP_FIRST_NAME, value);
		preferences.commit();
	}

	public static String getSignUpLastName(Context context)
	{
		return getPreferences(context).getString(SIGN_UP_LAST_NAME, null);
	}

	public static void setSignUpLastName(Context context, String value)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putString(SIGN_UP_LAST_NAME, value);
		preferences.commit();
	}

	public static String getSelectedFromAirport(Context context)
	{
		return getPreferences(context).getString(SELECTED_FROM_AIRPORT, null);
	}
	
	public static void setSelectedFromAirport(Context context, String value)
	{
		// Uses apply, so readers in this process see the value at once while the disk write
		// happens in the background.
		getPreferences(context).edit().putString(SELECTED_FROM_AIRPORT, value).apply();
	}
	
	public static String getSelectedToAirport(Context context)
	{
		return getPreferences(context).getString(SELECTED_TO_AIRPORT, null);
	}
	
	public static void setSelectedToAirport(Context context, String value)
	{
		getPreferences(context).edit().putString(SELECTED_TO_AIRPORT, value).apply();
	}
	
	public static String getNearestAirport(Context context)
	{
		return getPreferences(context).getString(NEAREST_AIRPORT, null);
	}
	
	public static void setNearestAirport(Context context, String value)
	{
		getPreferences(context).edit().putString(NEAREST_AIRPORT, value).apply();
	}

	public static long getLastAppStartTime(Context context)
	{
		// Returns 0 when no start time has ever been stored.
		return getPreferences(context).getLong(LAST_APP_START_TIME, 0L);
	}

	public static void setLastAppStartTime(Context context, long lastAppStartTime)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putLong(LAST_APP_START_TIME, lastAppStartTime);
		preferences.commit();
	}

	public static long getLastSpecialOffersRefreshTime(Context context)
	{
		// Returns 0 when no refresh has been recorded, so any elapsed-time check against it treats
		// the refresh as long past.
		return getPreferences(context).getLong(LAST_SPECIAL_OFFERS_REFRESH_TIME, 0L);
	}

	public static void setLastSpecialOffersRefreshTime(Context context, long lastSpecialOffersRefreshTime)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putLong(LAST_SPECIAL_OFFERS_REFRESH_TIME, lastSpecialOffersRefreshTime);
		preferences.commit();
	}

	public static boolean getMyTripsWidgetExpanded(Context context)
	{
		return getPreferences(context).getBoolean(MY_TRIPS_WIDGET_EXPANDED, false);
	}

	public static void setMyTripsWidgetExpanded(Context context, boolean value)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putBoolean(MY_TRIPS_WIDGET_EXPANDED, value);
		preferences.commit();
	}

	public static String getLastSelectedContactUsCountry(Context context)
	{
		return getPreferences(context).getString(LAST_SELECTED_CONTACT_US_COUNTRY, null);
	}

	public static void setLastSelectedContactUsCountry(Context context, String value)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putString(LAST_SELECTED_CONTACT_US_COUNTRY, value);
		preferences.commit();
	}

	/**
	 * Defaults to false until setUsIpAddress stores a value.
	 */
	public static boolean isUsIpAddress(Context context)
	{
		return getPreferences(context).getBoolean(US_IP_ADDRESS, false);
	}

	public static void setUsIpAddress(Context context, boolean value)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putBoolean(US_IP_ADDRESS, value);
		preferences.commit();
	}

	public static boolean isFirstLoad(Context context)
	{
		// Defaults to true, so a fresh install reports a first load until false is stored.
		return getPreferences(context).getBoolean(IS_FIRST_LOAD, true);
	}

	public static void setIsFirstLoad(Context context, boolean value)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putBoolean(IS_FIRST_LOAD, value);
		preferences.commit();
	}

	public static int getLastLoadedVersion(Context context)
	{
		// Returns 0 when nothing has been stored.
		return getPreferences(context).getInt(LAST_SPLASH_VERSION, 0);
	}

	public static void setLastLoadedVersion(Context context, int value)
	{
		SharedPreferences.Editor preferences = getPreferences(context).edit();
		preferences.putInt(LAST_SPLASH_VERSION, value);
		preferences.commit();
	}

	public static boolean getPushNotificationOptShown(Context context)
	{
		return getPreferences(context).getBoolean(PUSH_NOTIFICATION_OPT_SHOWN, false);
	}

	public static void setPushNotificationOptShown(Context context, boolean value)
	{
		// Written with apply, so the flag is in memory immediately and on disk later.
		getPreferences(context).edit().putBoolean(PUSH_NOTIFICATION_OPT_SHOWN, value).apply();
	}
	
	/**
	 * Needs a stored culture that contains an underscore; "en_au" becomes "en_AU". A null culture,
	 * or one with no "_", throws.
	 */
	public static String getCultureWithUpperCaseCountry(Context context)
	{
		String culture = getCulture(context);
		String[] vals = culture.split("_");
		return vals[0] + "_" + vals[1].toUpperCase();
	}

	public static void cleanUpTemporaryData(Context context) {
		//cleaning up persisted temporary data like the registration email
		setSignUpUserEmail(context, null);
		setSignUpFirstName(context, null);
		setSignUpLastName(context, null);
		setLastSelectedContactUsCountry(context, null);
		setMyTripsWidgetExpanded(context, false);
	}

	public static boolean isJapan(Context context)
	{
		// Reads the stored app culture, not the Jetstar culture.
		return isJapan(getCulture(context));
	}

	public static boolean isJapan(String culture)
	{
		// Substring test that ignores case, so any culture containing "jp", such as "ja_JP",
		// counts. A null culture gives false.
		return culture != null && culture.toLowerCase().contains("jp");
	}

	public static boolean isUserLoggedInBefore(Context context)
	{
		// Defaults to false until setUserLoggedInBefore stores true.
		return getPreferences(context).getBoolean(IS_USER_LOGGED_IN_BEFORE, false);
	}

	public static void setUserLoggedInBefore(Context context, boolean value)
	{
		getPreferences(context).edit().putBoolean(IS_USER_LOGGED_IN_BEFORE, value).apply();
	}

}
