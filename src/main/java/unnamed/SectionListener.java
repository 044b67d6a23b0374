package unnamed;

/**
 * Type of the listener slot of SectionedListAdapter; no section event is sent through it yet.
 */
public interface SectionListener {
}
