/*
 * Immutable value of a price span and its currency, compared and hashed on all three fields.
 */
package unnamed;

/**
 * Lowest and highest offer price (whole units) in one currency; the price filter slides between
 * them.
 */
public final class PriceRange {
    public final int minPrice;
    public final int maxPrice;
    public final String currency;

    public PriceRange(int minPrice, int maxPrice, String currency) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.currency = currency;
    }

    /**
     * Width of the span, e.g. 120 to 450 gives 330; negative if max is below min.
     */
    public int getRange() {
        return maxPrice - minPrice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PriceRange)) {
            return false;
        }
        PriceRange other = (PriceRange) o;
        // Two null currencies count as equal; a null and a non-null one do not.
        return minPrice == other.minPrice && maxPrice == other.maxPrice
                && (currency == null ? other.currency == null : currency.equals(other.currency));
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields equals compares, so equal ranges hash alike.
        return 31 * (31 * minPrice + maxPrice) + (currency == null ? 0 : currency.hashCode());
    }
}
