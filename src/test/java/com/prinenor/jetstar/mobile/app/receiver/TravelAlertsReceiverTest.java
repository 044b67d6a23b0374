/*
 * Starts the app to home with the opt-in marked shown and runs the start-up LoadingService work by
 * hand, which schedules the travel alerts job and sets a repeating alarm. The first job run hits
 * the content endpoint and stores nothing. After the backend gets an alert, the alarm is fired,
 * the job runs again, and the stored alert appears as the second row of the notifications list.
 * runJob and runWork do the job scheduler's part.
 */
package com.prinenor.jetstar.mobile.app.receiver;

import static org.junit.Assert.assertEquals;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.TravelAlert;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;
import com.prinenor.jetstar.mobile.app.service.LoadingService;
import com.prinenor.jetstar.mobile.app.service.TravelAlertsFetchService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/** The travel alerts alarm that the start-up work sets. */
public class TravelAlertsReceiverTest extends AppTest {

    /** Plays the job scheduler's part, which Robolectric leaves out: runs the work of a pending job. */
    private static void runJob(int id, Class<?> service) throws InterruptedException {
        // The scheduler is read again on each call; Robolectric's shadow only records pending
        // jobs.
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        await(() -> Shadows.shadowOf(scheduler).getPendingJob(id) != null);
        JobInfo job = Shadows.shadowOf(scheduler).getPendingJob(id);
        assertEquals(service.getName(), job.getService().getClassName());
        // Cancelling removes the pending job, so a later runJob for the same id waits for a newly
        // scheduled job rather than finding this one.
        scheduler.cancel(id);
        runWork(service);
    }

    private static void runWork(Class<?> service) {
        // The service is built and created through Robolectric, then onHandleWork is called by
        // reflection with an empty Intent.
        Object instance = Robolectric.buildService(service.asSubclass(android.app.Service.class)).create().get();
        ReflectionHelpers.callInstanceMethod(instance, "onHandleWork", ClassParameter.from(Intent.class, new Intent()));
    }

    private static List<TravelAlert> storedAlerts() throws Exception {
        // Every TravelAlert row in the app database.
        return JsrDb.getInstance(RuntimeEnvironment.getApplication()).getDao(TravelAlert.class).queryForAll();
    }

    @Test
    public void theAlarmFetchesNewTravelAlerts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsrPreferences.setPushNotificationOptShown(app, true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomepageFragment);
        // the start-up work (enqueued by the splash unless it is gone first) sets the alarm and
        // fetches the alerts once
        runWork(LoadingService.class);

        runJob(2, TravelAlertsFetchService.class);
        // The first fetch has hit a path ending in /content, and with nothing there no alert is
        // stored.
        await(() -> backend.requests.stream().anyMatch(r -> r.endsWith("/content")));
        assertEquals(0, storedAlerts().size());

        // The key is built from the culture the app has stored, so it matches the path the fetch
        // asks for.
        backend.put("content/travelAlertContent/" + JsrPreferences.getJetstarCulture(app),
                new ObjectMapper().readTree("[{\"AlertKey\":\"ash-1\",\"Alert\":\"Volcanic ash over Bali\","
                        + "\"Content\":\"<p>Flights may be delayed.</p>\",\"dateUtc\":\"2026-01-02T03:00:00Z\"}]"));
        // a new alert on the server comes with the alarm's next run
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm repeats every 30 minutes: 30 * 60 * 1000 = 1,800,000 ms.
        assertEquals(30 * 60 * 1000, alarm.getIntervalMs());
        // Firing the alarm schedules job 2 again, which the next runJob waits for.
        alarms.fireAlarm(alarm);
        runJob(2, TravelAlertsFetchService.class);
        await(() -> {
            try {
                return storedAlerts().size() == 1;
            } catch (Exception e) {
                // queryForAll throws a checked exception, wrapped here so the lambda fits await.
                throw new AssertionError(e);
            }
        });

        activity.findViewById(R.id.notifications_menu_item).performClick();
        await(() -> {
            ListView list = activity.findViewById(R.id.message_list);
            // The list fills in after the notifications screen opens, so the view, its adapter and
            // a count of 2 are all awaited.
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2;
        });
        ListView list = activity.findViewById(R.id.message_list);
        // Row 1 is built from the adapter directly, so the check does not depend on the ListView
        // having laid it out.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Volcanic ash over Bali", ((TextView) row.findViewById(R.id.notification_custom)).getText().toString());
    }
}
