/*
 * Result of a random promotion pick. onSuccess can receive null when no promotion qualifies.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.Promotion;

public interface RandomPromotionCallback {
  void onFailure();

  void onSuccess(Promotion promotion);
}
