package unnamed;

/** Told when a trip cell is tapped. */
public interface OnTripClickListener<T> {
    void onTripClick(T trip);
}
