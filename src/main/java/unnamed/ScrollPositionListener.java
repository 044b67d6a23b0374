package unnamed;

/**
 * A list view that wants to know its first visible row while it scrolls.
 */
public interface ScrollPositionListener {
    void onScrollPositionChanged(int firstVisiblePosition);
}
