/*
 * Handles the content response requested by CultureManager.fetchCultureContent. On status 200 it
 * tags each row with currentCulture, batch-inserts the rows and marks the culture as loaded. It
 * then rebuilds cultureStrings from every stored row for that culture and posts a sticky culture
 * event. Other statuses do nothing.
 */
package unnamed;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.Language;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpStatus;

final class LanguageResponseListener implements JsonResponseListener<Language[]> {

  @Override
  public void onJsonResponse(Language[] response, int statusCode) {
    if (statusCode == HttpStatus.SC_OK) {
      int len = response.length;
      for (int i = 0; i < len; i++) {
        // The tag is the culture current when the response arrives, which can differ from the one
        // requested if changeCulture ran in between.
        response[i].setLanguage(CultureManager.currentCulture);
      }
      JsrDb.insertEntitiesInBatch(response, Language.class);

      Context applicationContext = JsrApplication.getAppContext();
      JsrPreferences.setCultureStatus(applicationContext, CultureManager.currentCulture, true);

      try {
        JsrDb db = JsrDb.getInstance(applicationContext);
        Dao<Language, Long> dao =
            db.getDao(Language.class);
        // Reads every stored row for the culture, bundled and fetched alike. Where a key repeats,
        // the later row in query order wins the map entry.
        List<Language> results = dao.queryBuilder().where()
            .eq("language", CultureManager.currentCulture).query();
        if (results.size() == 0) {
          new StringBuilder("error getting culture list-culture:").append(CultureManager.currentCulture);
          AppBootstrap.initStepSix();
        }

        HashMap<String, String> cultureList = new HashMap<>();
        for (int i = 0; i < results.size(); i++) {
          Language s = results.get(i);
          cultureList.put(s.getKey(), s.getValue());
        }
        CultureManager.cultureStrings = cultureList;

        // Notify that the culture has changed
        EventBusHelper.postSticky(new StringHolder(CultureManager.currentCulture));
      } catch (SQLException e) {
        // keep the previously loaded strings
      }
    }
  }
}
