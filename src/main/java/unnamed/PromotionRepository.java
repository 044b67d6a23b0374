package unnamed;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.Promotion;
import com.prinenor.jetstar.mobile.app.data.request.CultureQuery;
import com.prinenor.jetstar.mobile.app.data.request.MobilePromotionContentRequest;
import com.prinenor.jetstar.mobile.app.network.JsonRequestTask;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HTTP;

/**
 * Fetches promotions for the saved jetstar culture, and picks a random current one from the
 * database.
 */
public final class PromotionRepository {

  /**
   * Fetch mobile promotions.
   *
   * @param callback told whether the promotions were fetched and stored.
   */
  public static void fetchPromotions(Lifecycle callback) {
    // check network is available
    if (!AppUtils.isNetworkConnected()) {
      // onOpen means the fetch failed and onClose means it succeeded, matching
      // PromotionsResponseListener.
      callback.onOpen();
      return;
    }

    try {
      // construct the request url
      HttpPost req = new HttpPost("https://mobile-hybrid.example/App.API/Api/content");
      AppUtils.addSessionHeader(req);

      // query culture
      Context context = JsrApplication.getAppContext();
      CultureQuery culture = new CultureQuery();
      culture.setCulture(JsrPreferences.getJetstarCulture(context));

      // set query parameter
      MobilePromotionContentRequest payload = new MobilePromotionContentRequest();
      payload.setMobilePromotionContent(culture);

      // data mapper
      ObjectMapper mapper = new ObjectMapper();
      // Serialised here and sent as a UTF-8 JSON string entity.
      String json = mapper.writeValueAsString(payload);

      // post the request
      JsonStringEntity entity = new JsonStringEntity(json, HTTP.UTF_8);
      req.setEntity(entity);

      JsonRequestTask<Promotion[]> task = new JsonRequestTask<>(Promotion[].class);
      task.setOnJsonResponseListener(new PromotionsResponseListener(callback));
      task.execute(req);
    } catch (Exception e) {
      e.printStackTrace();
      // Failures building the request are reported through onOpen, the same as being offline.
      callback.onOpen();
    }
  }

  /**
   * Pick a random promo from the database.
   *
   * @param callback Pass null (with success) if we cannot pick a promo, otherwise pass the randomly
   *                 picked promo.
   */
  public static void pickRandomPromotion(RandomPromotionCallback callback) {
    // The callback is invoked on the new thread.
    new Thread(new RandomPromotionTask(callback)).start();
  }
}
