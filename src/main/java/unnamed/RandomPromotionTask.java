/*
 * Runs on a worker thread and reads all stored promotions. It keeps those active now and passes
 * one, chosen uniformly at random, to onSuccess, or null when none is active. An SQL error calls
 * onFailure.
 */
package unnamed;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.Promotion;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class RandomPromotionTask implements Runnable {
  final RandomPromotionCallback callback;

  RandomPromotionTask(RandomPromotionCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      Context context = JsrApplication.getAppContext();
      JsrDb db = JsrDb.getInstance(context);
      Dao<Promotion, Long> dao = db.getDao(Promotion.class);
      List<Promotion> promos = dao.queryForAll();

      // keep the promotions whose start/end window contains the current time
      List<Promotion> validPromos = new ArrayList<>();
      long currentTime = System.currentTimeMillis();
      for (Promotion p : promos) {
        long offerStart = p.getPromotionStartDate();
        long offerEnd = p.getPromotionEndDate();
        // A start or end of zero or less sets no bound on that side. For example, a start of 0
        // with an end after now qualifies, but a start exactly equal to now does not.
        if ((offerStart <= 0L || offerStart < currentTime)
            && (offerEnd <= 0L || offerEnd > currentTime)) {
          validPromos.add(p);
        }
      }

      if (!validPromos.isEmpty()) {
        Random r = new Random();
        int max = validPromos.size();
        int min = 0;
        // min is zero, so this is nextInt(size), which gives an index from 0 to size minus 1.
        int rand = r.nextInt(max - min) + min;

        Promotion pick = validPromos.get(rand);
        // The callback runs on this worker thread, not on the caller's.
        callback.onSuccess(pick);
      } else {
        // No valid promos found
        callback.onSuccess(null);
      }
    } catch (SQLException e) {
      e.printStackTrace();
      callback.onFailure();
    }
  }
}
