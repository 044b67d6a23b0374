package unnamed;

/**
 * The event DataCallback receives; its callers read nothing from it.
 */
public final class UpsellEvent {
}
