package com.prinenor.jetstar.mobile.app.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.PushNotificationOptScreenFragment;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeActivityTest extends AppTest {

    private static Fragment content(HomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void firstStartAsksForPushOptInThenShowsHome() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> content(activity) instanceof PushNotificationOptScreenFragment);

        activity.findViewById(R.id.push_notification_opt_positive_button).performClick();
        await(() -> content(activity) instanceof HomepageFragment);
        assertTrue(JsrPreferences.getPushNotificationOptShown(activity));
    }
}
