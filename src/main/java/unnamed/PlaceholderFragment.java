/*
 * Empty BaseFragment subclass that adds no members of its own.
 */
package unnamed;

public class PlaceholderFragment extends BaseFragment {}
