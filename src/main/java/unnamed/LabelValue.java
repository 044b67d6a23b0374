/*
 * Immutable label and value pair whose selected flag is always false.
 */
package unnamed;

public final class LabelValue {
	public LabelValue(String labelparam, String valueparam) {
		label = labelparam;
		value = valueparam;
		selected = false;
	}
	
	public final String label;
	public final String value;
	public final boolean selected;
}
