/*
 * An RxJava Action that loads every stored User row from the local database and deletes them,
 * printing any SQLException instead of rethrowing it.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.user.User;

import java.sql.SQLException;

import io.reactivex.functions.Action;

public final class ClearCachedUsersAction implements Action {

	@Override
	public void run() {
		try {
			JsrDb.deleteEntities(
					JsrDb.getInstance(JsrApplication.getAppContext())
							.getDao(User.class)
							.queryForAll());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
