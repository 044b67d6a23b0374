/*
 * Loads translations for the current culture on a worker thread. It first checks the bundled
 * culture list and resets to the default culture unless the current one is marked shown. When
 * preferences say the culture is not loaded yet, it fills the Language table from the KVPs and
 * onboarding assets. It then rebuilds cultureStrings from the table, calls onValue(null) and posts
 * the culture as a sticky event. Any exception, including a failed KVP load, calls onDone instead.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsonStreamHandler;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.Country;
import com.prinenor.jetstar.mobile.app.data.model.Language;
import com.j256.ormlite.dao.Dao;

import java.util.HashMap;
import java.util.List;

final class CultureSetupTask implements Runnable {
  final Callback callback;

  CultureSetupTask(Callback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      Context context = JsrApplication.getAppContext();

      AssetManager assetManager = JsrApplication.getAppContext().getAssets();
      JsonStreamHandler<Country[]> countryHandler = new JsonStreamHandler<>(Country[].class);
      Country[] countries = countryHandler.fromJson(assetManager, "culture/culturelist.json");

      boolean showCulture = false;
      // A culture missing from the list counts as hidden and is replaced by the default.
      for (Country culture : countries) {
        if ((culture.getLocaleLanguage() + "_" + culture.getLocaleCountry()).equalsIgnoreCase(CultureManager.currentCulture)) {
          showCulture = culture.isShow();
          break;
        }
      }

      if (!showCulture) {
        CultureManager.currentCulture = CultureManager.defaultCulture;
        // This also rewrites the stored culture key for the default culture.
        CultureManager.saveCulture(context);
      }

      boolean cultureInDb = JsrPreferences.getCultureStatus(context, CultureManager.currentCulture);

      // Only the KVP load decides success. An onboarding load that returns false still lets the
      // culture be marked as loaded, so it is not retried.
      if (!cultureInDb) {
        // load KVP data
        if (!CultureManager.loadCultureData(context, "KVPs", CultureManager.currentCulture)) {
          // Throwing skips the status write, so the next run tries the load again.
          throw new IllegalStateException("KVP database set up failed");
        }

        // load onboarding data
        CultureManager.loadCultureData(context, "onboarding", CultureManager.currentCulture);

        // success
        JsrPreferences.setCultureStatus(context, CultureManager.currentCulture, true);
      }

      JsrDb db = JsrDb.getInstance(context);
      Dao<Language, Long> dao = db.getDao(Language.class);
      List<Language> results = dao.queryBuilder().where()
          .eq("language", CultureManager.currentCulture).query();
      // An empty result does not stop the run. cultureStrings becomes an empty map and lookups
      // return their keys.
      if (results.size() == 0) {
        new StringBuilder("error getting culture list-culture:").append(CultureManager.currentCulture);
        AppBootstrap.initStepSix();
      }
      HashMap<String, String> cultureList = new HashMap<>();
      for (int i = 0; i < results.size(); i++) {
        Language s = results.get(i);
        cultureList.put(s.getKey(), s.getValue());
      }
      // Swapped in before the callback, so the callback already sees the new strings.
      CultureManager.cultureStrings = cultureList;
      if (callback != null) {
        callback.onValue(null);
      }

      // Notify that the culture has changed
      EventBusHelper.postSticky(new StringHolder(CultureManager.currentCulture));
    } catch (Exception e) {
      e.printStackTrace();

      if (callback != null) {
        callback.onDone();
      }
    }
  }
}
