/*
 * Creates the local and remote message stores. A remote fetch starts only when the network is up,
 * the user is logged in and the message center toggle is on. MessageCenterCallback writes the
 * result into localSource.
 */
package unnamed;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.responsys.local.MessageCenterLocalSource;
import com.prinenor.jetstar.mobile.app.data.responsys.remote.MessageCenterRemoteSource;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

public final class MessageCenterManager {
  public MessageCenterLocalSource localSource;
  /**
   * Static, so each new instance replaces the toggle service seen by every instance.
   */
  public static FeatureToggleService featureToggles;
  private MessageCenterRemoteSource remoteSource;

  public MessageCenterManager(Context context, FeatureToggleService featureToggleService) {
    localSource = new MessageCenterLocalSource(context);
    remoteSource = new MessageCenterRemoteSource(context);
    featureToggles = featureToggleService;
  }

  public void syncMessageCenter() {
    if (!AppUtils.isNetworkConnected() || !JsrApplication.appComponent.getLoginManager().isLoggedIn()
        || !featureToggles.isMessageCenterEnabled()) {
      return;
    }

    remoteSource.fetchAllMCNotificationMessage(null, new MessageCenterCallback(this));
  }
}
