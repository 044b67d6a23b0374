/*
 * Receives a click on the legals link.
 */
package unnamed;

public interface LegalsLinkListener {
    void onLegalsLinkClick();
}
