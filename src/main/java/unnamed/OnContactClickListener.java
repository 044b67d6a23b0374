/*
 * Callback through which ContactAdapter reports the tapped phone number entry.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.custom.PhoneNumber;

public interface OnContactClickListener {
	public void onContactClick(PhoneNumber contact);
}
