/*
 * Click handler for the disruption recovery portal: it fills the translated portal URL template
 * with the booking PNR and the user email from JsrPreferences, then hands the URL to
 * AppUtils.openUrlChooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.custom.NotificationInfo;

final class ReviewOptionsClickListener implements View.OnClickListener
    {
        final NotificationInfo notificationInfo;
        final Activity activity;

        ReviewOptionsClickListener(NotificationInfo info, Activity activity)
        {
            this.notificationInfo = info;
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            // The email is encoded because it lands inside a URL, where characters such as @ and +
            // have meaning.
            String url = CultureManager.formatTranslation(
                    "App-DisruptPortalURL",
                    notificationInfo.getPnr(),
                    UrlEncoder.encode(JsrPreferences.getUserEmail(this.activity)));
            AppUtils.openUrlChooser(url, (Context) this.activity);
        }
    }
