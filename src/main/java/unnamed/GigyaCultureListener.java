/*
 * Turns a successful JSON object of culture entries into one record per entry and batch-inserts
 * them. Each key is lowercased and its hyphen becomes an underscore, so en-AU becomes en_au and
 * matches currentCulture. The nested map fills the rest of the record. Any other status, or a null
 * body, does nothing.
 */
package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.GigyaCulture;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpStatus;

final class GigyaCultureListener implements JsonResponseListener<Object> {
  @Override
  public void onJsonResponse(Object response, int statusCode) {
    if (statusCode == HttpStatus.SC_OK && response != null) {
      ObjectMapper mapper = new ObjectMapper();
      Map<String, Map<String, String>> map = mapper.convertValue(response, Map.class);

      ArrayList<GigyaCulture> objs = new ArrayList<>();
      for (Map.Entry<String, Map<String, String>> entry : map.entrySet()) {
        GigyaCulture culture = new GigyaCulture();
        culture.setCultureCode(entry.getKey().replace('-', '_').toLowerCase());
        culture.populate(entry.getValue());
        objs.add(culture);
      }

      JsrDb.insertEntitiesInBatch(objs.toArray(new GigyaCulture[objs.size()]), true, GigyaCulture.class);
    }
  }
}
