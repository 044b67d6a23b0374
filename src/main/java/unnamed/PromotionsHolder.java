/*
 * Wraps a promotions array, keeping the reference as passed in a private field.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.Promotion;

public final class PromotionsHolder {
    
    private Promotion[] promotions;

    public PromotionsHolder(final Promotion[] promotions) {
        this.promotions = promotions;
    }
}
