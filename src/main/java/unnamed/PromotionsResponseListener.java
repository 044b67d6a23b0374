/*
 * Handles the promotions response. On status 200 it deletes each stored promotion whose key is
 * absent from the response, batch-inserts the response, posts it as an event and calls onClose.
 * For example, stored keys A and B with a response of B and C deletes A, then inserts B and C. A
 * non-200 status, or an SQL error, calls onOpen.
 */
package unnamed;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.Promotion;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpStatus;

final class PromotionsResponseListener implements JsonResponseListener<Promotion[]> {
  final Lifecycle listener;

  PromotionsResponseListener(Lifecycle listener) {
    this.listener = listener;
  }

  @Override
  public void onJsonResponse(Promotion[] response, int statusCode) {
    if (statusCode == HttpStatus.SC_OK) {
      try {
        Context context = JsrApplication.getAppContext();
        JsrDb db = JsrDb.getInstance(context);
        Dao<Promotion, Long> dao = db.getDao(Promotion.class);

        List<Promotion> replacementPromotions = Arrays.asList(response);

        // delete stored promotions that are no longer offered
        for (Promotion old : dao.queryForAll()) {
          boolean found = false;

          for (Promotion matchingNew : replacementPromotions) {
            if (matchingNew.getPromotionKey().equals(old.getPromotionKey())) {
              found = true;
              break;
            }
          }

          if (!found) {
            JsrDb.deleteEntity(old, Promotion.class);
          }
        }

        // adding to database
        JsrDb.insertEntitiesInBatch(response, Promotion.class);

        // notify listeners
        EventBusHelper.post(new PromotionsHolder(response));

        // Returning here keeps onOpen from also running after success.
        listener.onClose();
        return;
      } catch (SQLException se) {
        se.printStackTrace();
      }
    }

    // Reached on any non-200 status and after a caught SQL error.
    listener.onOpen();
  }
}
