/*
 * Holds the app's static culture state and the translations loaded for it. initialize takes the
 * culture from preferences, or else matches the device locale against the bundled KVPs asset files
 * and saves the result. It then applies the locale, records false for each bundled culture when
 * the Language table is empty, and starts a request for per-culture records. initializeAsync runs
 * CultureSetupTask, which fills cultureStrings, and lookupTranslation and the label helpers read
 * that map. changeCulture stores a new culture, reruns that setup and then fetches remote content.
 * cultureStrings stays null until initialize reaches its reset, and a failure before that point
 * leaves it null.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsonStreamHandler;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.Mapper;
import com.prinenor.jetstar.mobile.app.data.model.GigyaCulture;
import com.prinenor.jetstar.mobile.app.data.model.Language;
import com.prinenor.jetstar.mobile.app.data.request.CultureQuery;
import com.prinenor.jetstar.mobile.app.data.request.KvpCultureRequest;
import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;
import com.j256.ormlite.dao.Dao;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.http.client.methods.HttpGet;

public final class CultureManager {
  /**
   * Fallback culture in lang_country form, used when no bundled file matches or the current
   * culture is not shown.
   */
  static String defaultCulture = "en_au";
  /**
   * Key-to-text map for currentCulture. The setup task and the content listener each replace it
   * with a new map rather than editing it in place.
   */
  static HashMap<String, String> cultureStrings;
  /**
   * A lang_country code. applyCultureLocale and saveCulture split it on the underscore and read
   * two parts, so a value without an underscore throws there.
   */
  static String currentCulture;
  /**
   * Rebuilt on each initialize, and filled only when the Language table has no rows.
   */
  private static Map<String, Boolean> cultureStatusMap;

  public static void initialize() {
    Context context = JsrApplication.getAppContext();
    try {
      // A saved culture skips locale detection and the preference write below.
      currentCulture = JsrPreferences.getCulture(context);
      if (currentCulture == null) {
        Locale currentLocale = Locale.getDefault();
        String lang = currentLocale.getLanguage();

        // the locale reports the old Indonesian code (in) instead of the ISO 639-1 code (id)
        if (lang.equals("in")) {
          lang = "id";
        }

        // format local (lang_country) to match language data model
        String culture = lang + "_" + Locale.getDefault().getCountry();

        // The default stays unless a bundled file matches. For example, a device set to id/ID
        // gives id_ID, which matches a file starting with id_id in any case and is stored as
        // id_id.
        currentCulture = defaultCulture;

        // we have static files for supported cultures
        String[] files = context.getAssets().list("KVPs");
        // Stops at the first match, so file order decides the result if two names share a prefix.
        for (String file : files) {
          // take the lang_country part of file (each is like en_au.json)
          String fileCulture = file.substring(0, 5);
          if (culture.equalsIgnoreCase(fileCulture)) {
            currentCulture = fileCulture.toLowerCase(Locale.getDefault());
            break;
          }
        }

        // Saved only when the culture was detected, so later launches take the saved-culture path.
        saveCulture(context);
      }

      // Runs on both paths, so the app locale follows currentCulture on each start.
      applyCultureLocale();

      // Empty until a setup task or a content response replaces it, so until then lookups return
      // their keys.
      cultureStrings = new HashMap<>();
      cultureStatusMap = new HashMap<>();
      populateCultureStatus(context);

      // The listener stores one record per culture code, and the key lookup at the end of this
      // class queries those records.
      HttpGet req = new HttpGet("https://mobile-hybrid.example/App.API/Api/cultures");
      JsonRequestTask<Object> task = new JsonRequestTask<>(Object.class);
      task.setOnJsonResponseListener(new GigyaCultureListener());
      task.execute(req);
    } catch (Exception e) {
      // A failure here leaves every later step undone.
      e.printStackTrace();
    }
  }

  /**
   * For example, en_au becomes Locale("en", "au"), which Locale prints as en_AU, and that string
   * is reported under the Culture tag.
   */
  private static void applyCultureLocale() {
    String[] language = currentCulture.split("_");
    Locale appLocale = new Locale(language[0], language[1]);
    JsrApplication.setLocale(appLocale);
    ErrorReporter.report("Culture", appLocale.toString());
  }

  /**
   * Pre-fills statuses only on an empty Language table, so the setup task loads assets for
   * whichever culture it needs. When rows exist, stored statuses are left as they are.
   */
  private static void populateCultureStatus(Context context) throws IOException, SQLException {
    JsrDb db = JsrDb.getInstance(context);
    Dao<Language, Long> dao = db.getDao(Language.class);
    List<Language> results = dao.queryBuilder().query();
    if (results.size() == 0) {
      // DB isn't initialised yet, so add a map item for each culture and set all to False
      String[] files = context.getAssets().list("KVPs");
      for (int i = 0; i < files.length; i++) {
        String key = files[i].substring(0, 5);
        cultureStatusMap.put(key, false);
      }
      JsrPreferences.initCultureStatus(context, cultureStatusMap);
    }
  }

  /**
   * Runs the setup on a new plain thread, so the callback fires off the calling thread.
   */
  public static void initializeAsync(Callback<Void> callback) {
    new Thread(new CultureSetupTask(callback)).start();
  }

  /**
   * Inserts the rows of one asset file into the Language table, with fallbacks. For example, a
   * requested ja_jp with no rows tries en_jp, then defaultCulture. After that last fallback,
   * saveCulture rewrites preferences for currentCulture, which this method does not change.
   * Returns false when no attempt yields rows or when the insert throws.
   */
  static boolean loadCultureData(Context context, String folder, String culture) {
    AssetManager assetManager = context.getAssets();
    String requested = culture;

    JsonStreamHandler<Language[]> languageHandler = new JsonStreamHandler<>(Language[].class);

    // assets are laid out like
    // KVPs/en_au.json
    Language[] data = languageHandler.fromJson(assetManager, folder + "/" + culture + ".json");
    if (data == null || data.length == 0) {
      // fall back to English for the same country
      if (culture.length() == 5) {
        // Replaces the first two letters with en and keeps the _country part, so ja_jp becomes
        // en_jp.
        culture = "en".concat(culture.substring(2, culture.length()));
        data = languageHandler.fromJson(assetManager, folder + "/" + culture + ".json");
      } else {
        "culture length invalid: ".concat(culture);
        // A code that is not five characters long skips the English try and goes straight to the
        // default fallback below.
        AppBootstrap.initStepSix();
      }

      if (data == null || data.length == 0) {
        culture = defaultCulture;
        // bootstrap with default culture
        data = languageHandler.fromJson(assetManager, folder + "/" + culture + ".json");
        saveCulture(context);
      }
    }

    if (data != null && data.length != 0) {
      int len = data.length;
      for (int i = 0; i < len; i++) {
        // Rows are tagged so queries on ("language", culture) find them. After a fallback, the tag
        // is still the culture that was asked for.
        data[i].setLanguage(requested);
      }

      try {
        // An insert failure is swallowed and shows only as the false result.
        JsrDb.getInstance(context).insert(data, Language.class);
      } catch (Exception e) {
        return false;
      }
    } else {
      new StringBuilder("data is null or no value. folder ").append(folder).append(" culture ").append(culture);
      AppBootstrap.initStepFour();
      return false;
    }

    return true;
  }

  /**
   * Persists currentCulture, pushes it to the feature toggle service, and stores the key that
   * AppUtils.getCultureKey builds from its two parts.
   */
  static void saveCulture(Context context) {
    JsrPreferences.setCulture(context, currentCulture);
    applyCultureToServices(currentCulture);

    String[] language = currentCulture.split("_");
    String jetstarCulture = AppUtils.getCultureKey(language[0], language[1]);
    JsrPreferences.setJetstarCulture(context, jetstarCulture);
  }

  private static void applyCultureToServices(String culture) {
    JsrApplication.appComponent.getFeatureToggleService().setCulture(culture);
  }

  /**
   * Posts a content query for the stored culture key with the session header.
   * LanguageResponseListener then tags the returned rows with currentCulture and rebuilds
   * cultureStrings. An error while building the request is only printed.
   */
  public static void fetchCultureContent() {
    try {
      Context applicationContext = JsrApplication.getAppContext();
      CultureQuery query = new CultureQuery();
      query.setCulture(JsrPreferences.getJetstarCulture(applicationContext));

      KvpCultureRequest request = new KvpCultureRequest();
      request.setMobileSiteContent(query);

      JsonPostRequest req = new JsonPostRequest(
          "https://mobile-hybrid.example/App.API/Api/content", request, Mapper.vanillaInstance);
      AppUtils.addSessionHeader(req);

      JsonRequestTask<Language[]> task = new JsonRequestTask<>(Language[].class);
      task.setOnJsonResponseListener(new LanguageResponseListener());
      task.execute(req);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Expects cultureStrings to be set. Unlike lookupTranslation, it has no null check.
   */
  public static boolean hasTranslation(String key) {
    return cultureStrings.containsKey(key);
  }

  /**
   * Lookup translation if one exists. If not, return the key.
   *
   * @param key translation key
   * @return translation or key value.
   */
  public static String lookupTranslation(String key) {
    // A stored empty string counts as missing, so the key comes back.
    String findKey = key;

    if (cultureStrings != null) {
      String translatedString = cultureStrings.get(key);
      if (translatedString != null && !translatedString.isEmpty()) {
        findKey = translatedString;
      }
    }

    return findKey;
  }

  /**
   * Replaces {0}, {1} and so on in the stored text with the translation of each variable, in
   * order. For example, the text Hello {0} with a variable K translated as Ann gives Hello Ann,
   * and an untranslated variable is inserted as itself. With no stored text, the key is returned
   * and the variables are ignored.
   */
  public static String formatTranslation(String key, String... keyVariables) {
    String formatedString = key;
    String stringEntry = cultureStrings.get(key);
    if (stringEntry != null && !stringEntry.isEmpty()) {
      formatedString = stringEntry;
      if (keyVariables != null) {
        int len = keyVariables.length;
        for (int i = 0; i < len; i++) {
          String value = lookupTranslation(keyVariables[i]);
          if (value != null) {
            // Quoting keeps any $ or backslash in the value literal, and every occurrence of the
            // placeholder is replaced.
            formatedString =
                formatedString.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(value));
          } else {
            // Reached only for a null variable, since the lookup otherwise returns at least the
            // key.
            formatedString = formatedString.replaceAll("\\{" + i + "\\}", "");
          }
        }
      }
    }
    return formatedString;
  }

  /**
   * Writes both culture keys and the locale first, so the setup task and the later content fetch
   * read the new values. The wrapped callback fetches remote content once setup ends, whether it
   * succeeds or fails.
   */
  public static void changeCulture(String newCulture, String jetstarCulture, Callback callback) {
    JsrPreferences.setJetstarCulture(JsrApplication.getAppContext(), jetstarCulture);
    JsrPreferences.setCulture(JsrApplication.getAppContext(), newCulture);
    applyCultureToServices(newCulture);

    currentCulture = newCulture;
    applyCultureLocale();

    UserSession.updateUser(UserSession.currentUser, null);

    callback = new CultureChangeCallback(callback);
    CultureManager.initializeAsync(callback);
  }

  /**
   * Reads a translation for the current culture straight from the database.
   *
   * @param key String key value
   * @return localized String, or the key if none is stored
   */
  public static String getLocalizedString(String key) {
    Context applicationContext = JsrApplication.getAppContext();
    try {
      Dao<Language, Long> langDb =
          JsrDb.getInstance(applicationContext).getDao(Language.class);
      // Takes the first row tagged with currentCulture. Rows loaded through a fallback carry the
      // requested tag, so they match too.
      Language lang = langDb.queryBuilder().where()
          .eq("language", currentCulture)
          .and().eq("key", key).queryForFirst();
      if (lang != null) {
        return lang.getValue();
      }
    } catch (java.sql.SQLException e) {
      e.printStackTrace();
    }
    // Both a missing row and an SQL error return the key itself.
    return key;
  }

  public static String getCarrierLabel(String key) {
    String prefix = "GL-Carrier-";
    return lookupWithFallback(prefix, key);
  }

  public static String getBfairLabel(String key) {
    String prefix = "BFAIR-";
    return lookupWithFallback(prefix, key);
  }

  public static String getBfctText(String key) {
    return lookupTranslation("BFCT-" + key);
  }

  public static String getBfairText(String key) {
    return lookupTranslation("BFAIR-" + key);
  }

  /**
   * Returns the bare key, not the prefixed one, when nothing is translated. For example, prefix
   * BFAIR- with key X and no entry gives X.
   */
  private static String lookupWithFallback(String prefix, String key) {
    String prefixKey = prefix + key;
    String translated = lookupTranslation(prefixKey);
    return translated != null && !translated.equals(prefixKey) ? translated : key;
  }

  /**
   * Display name of a region given as a country code (e.g. "AU"), in the app language. Unknown
   * codes are returned as they are.
   */
  public static String getRegionName(String region) {
    if (region == null || region.isEmpty()) {
      return "";
    }
    String name = new Locale("", region).getDisplayCountry(Locale.getDefault());
    return name == null || name.isEmpty() ? region : name;
  }

  public static String getPriceMarker(Context context) {
    String priceMarker = "^";
    // Matches any stored culture containing jp, such as ja_jp or en_jp. A culture must already be
    // saved, since the value is dereferenced.
    if (JsrPreferences.getCulture(context).toLowerCase().contains("jp")) {
      priceMarker = "*";
    }
    return priceMarker;
  }

  /**
   * Falls back to en when the record is missing, its key is empty, or the query throws.
   */
  public static String getGigyaKey() {
    String language = "en";
    Context context = JsrApplication.getAppContext();
    try {
      Dao<GigyaCulture, Long> gigyaDb = JsrDb.getInstance(context).getDao(GigyaCulture.class);
      GigyaCulture gigyaCulture = gigyaDb.queryBuilder().where()
          .eq("cultureCode", currentCulture).queryForFirst();
      if (gigyaCulture != null && gigyaCulture.getGigyaKey() != null
          && !gigyaCulture.getGigyaKey().isEmpty()) {
        language = gigyaCulture.getGigyaKey();
      }
    } catch (Exception s) {
      s.printStackTrace();
    }
    return language;
  }
}
