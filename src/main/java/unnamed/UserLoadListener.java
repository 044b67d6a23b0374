/*
 * Callback for a user load or update: the User, or failure.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.user.User;

public interface UserLoadListener {
	public void onSuccess(User user);
	public void onFailure();
}
