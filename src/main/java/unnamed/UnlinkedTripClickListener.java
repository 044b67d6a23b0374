package unnamed;

/** Told when an unlinked trip cell is tapped. */
public interface UnlinkedTripClickListener<T> {
    void onUnlinkedTripClick(T trip);
}
