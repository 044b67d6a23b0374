package unnamed;

/**
 * Marks a screen whose content can be refreshed.
 */
public interface RefreshListener {
}
