/*
 * Drives the app's background entry points under Robolectric against the test server: push
 * messages handed to the messaging service, the repeating alarm set when the main screen is torn
 * down, ad clicks on the notifications screen, and intents run through the Appnext
 * OperationService. Each test builds the component itself, then reads what the shadows recorded:
 * posted notifications, scheduled alarms, started activities and local broadcasts. Tests that
 * change the server catalogue, or values behind i.cF(), put the default back in a finally block so
 * the other tests still see it.
 */
package com.studio.moneymine.app;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.base.b.i;
import com.appnext.base.services.OperationService;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.studio.moneymine.app.Activity.SplashActivity;
import com.studio.moneymine.app.Fragment.NotificationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, the daily alarm, ad-click reporting and the Appnext operation service. */
@RunWith(RobolectricTestRunner.class)
public class AndroidStartedJobsTest extends ServerTestBase {

    /**
     * Extra that marks an intent as an activity-detection delivery; the tests put it with itself
     * as the value.
     */
    static final String DETECTED = "com.appnext.sdk.DETECTED_ACTIVITIES";

    Application app;
    /**
     * Read through its shadow to see which notifications a test posted, keyed by id.
     */
    NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts with READ_PHONE_STATE granted and the device online, so a test sees a
        // denied or offline branch only if it sets one.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        setOnline(true);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushMessagesPostNotificationsWhoseTapsKeepTheirOwnTag() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The first two are data-only messages built by push(); the third has a null data map and
        // carries its title and body as the message's own fields.
        service.onMessageReceived(push("Invite friends", "Earn for every friend who joins", "1"));
        service.onMessageReceived(push("Gift card sent", "Your card is on its way", "2"));
        service.onMessageReceived(new RemoteMessage("server", null, "Daily bonus", "Check in today"));
        // Three distinct notifications, so no message replaced another; the test expects ids 1, 2
        // and 3 in arrival order.
        assertEquals(3, shadowOf(notifications).size());

        Notification older = shadowOf(notifications).getNotification(1);
        assertEquals("Invite friends", shadowOf(older).getContentTitle());
        assertEquals("Earn for every friend who joins", shadowOf(older).getContentText());
        // Auto-cancel means a tap also removes the notification.
        assertTrue((older.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Notification newer = shadowOf(notifications).getNotification(2);
        assertEquals("Your card is on its way", shadowOf(newer).getContentText());
        Notification plain = shadowOf(notifications).getNotification(3);
        assertEquals("Daily bonus", shadowOf(plain).getContentTitle());
        assertEquals("Check in today", shadowOf(plain).getContentText());

        // The older tap is sent first to show that posting the second message left its extras
        // alone: it must still open MainActivity with Tag "1", not "2".
        older.contentIntent.send();
        assertEquals("1", started(MainActivity.class).getStringExtra("Tag"));
        newer.contentIntent.send();
        assertEquals("2", started(MainActivity.class).getStringExtra("Tag"));
    }

    @Test
    public void leavingTheMainScreenSetsTheDailyReminderThatOpensIt() throws Exception {
        // Two separate leaves of the main screen, first after sign-up and then after a plain
        // start, yet only one alarm may be left scheduled.
        signUp("Ada").pause().stop().destroy();
        startMain(new Intent(app, MainActivity.class)).pause().stop().destroy();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals("one alarm, replaced on each leave", 1, shadowOf(alarms).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The pending intent's saved intent is what the alarm would broadcast when it fires.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // The receiver is called by hand with the saved intent, since the shadow alarm manager
        // only records the alarm and never fires it.
        new AlarmReceiver().onReceive(app, fired);
        // The reminder is posted with id 0, apart from the push ids that start at 1.
        Notification reminder = shadowOf(notifications).getNotification(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(reminder).getContentTitle());
        assertEquals("Your daily rewards are waiting. Check in and earn credits today!",
                shadowOf(reminder).getContentText());
        reminder.contentIntent.send();
        started(MainActivity.class);
    }

    @Test
    public void adClickIsReportedAndTheReplyPicksTheNextAdNetwork() {
        MainActivity main = signUp("Bo").get();
        // AdsRandom starts at the catalogue default of 2; with 2 the notifications screen fills
        // adView and hides the banner.
        assertEquals(2, SplashActivity.AdsRandom);
        JsonObject settings = server.catalogue().getAsJsonObject("settings");
        try {
            NotificationFragment appnext = openNotifications(main);
            assertEquals(View.GONE, appnext.findViewById(R.id.startAppBanner).getVisibility());
            // The setting is changed before the click so the reply to the click report carries 1,
            // which the app stores in AdsRandom.
            settings.addProperty("adsRandom", 1);
            ((ViewGroup) appnext.findViewById(R.id.adView)).getChildAt(0).performClick();
            // The report travels over the network, so the test polls instead of asserting at once.
            waitFor(() -> SplashActivity.AdsRandom == 1);

            NotificationFragment startApp = openNotifications(main);
            // Reopened with AdsRandom 1, the screen leaves adView empty and uses the banner, whose
            // click reports back and restores 2.
            assertEquals(0, ((ViewGroup) startApp.findViewById(R.id.adView)).getChildCount());
            settings.addProperty("adsRandom", 2);
            startApp.findViewById(R.id.startAppBanner).performClick();
            waitFor(() -> SplashActivity.AdsRandom == 2);
        } finally {
            settings.addProperty("adsRandom", 2);
        }
    }

    @Test
    public void detectedActivitiesAreBroadcastWithinTheApp() {
        // The receiver is registered before the service runs, or the broadcast would be sent with
        // no listener.
        List<Intent> received = activityBroadcasts();
        // Two activities, walking at 80 and still at 20, with a time of 1000 and an elapsed time
        // of 500.
        ActivityRecognitionResult result = new ActivityRecognitionResult(Arrays.asList(
                new DetectedActivity(DetectedActivity.WALKING, 80), new DetectedActivity(DetectedActivity.STILL, 20)),
                1000L, 500L);
        // Play services delivers the result serialized into the intent, as here
        Intent detection = new Intent(app, OperationService.class).putExtra(DETECTED, DETECTED);
        SafeParcelableSerializer.serializeToIntentExtra(result, detection,
                "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT");
        runOperationService(detection);

        // Exactly one broadcast per detection, carrying the whole list in the order given, so the
        // first entry is walking at 80.
        assertEquals(1, received.size());
        ArrayList<DetectedActivity> activities =
                received.get(0).getParcelableArrayListExtra("com.appnext.sdk.ACTIVITIES_EXTRA");
        assertEquals(2, activities.size());
        assertEquals(DetectedActivity.WALKING, activities.get(0).getType());
        assertEquals(80, activities.get(0).getConfidence());
    }

    @Test
    public void configuredOperationRunsUnlessItsIntervalHasNotPassed() {
        // The object from i.cF() must be given the app before the test reads or writes its values.
        i store = i.cF();
        store.init(app);
        runOperationService(config("{\"key\":\"watch\",\"type\":\"monitoring\",\"mode\":\"interval\"}"));
        // A key with no earlier timestamp runs at once and records when it ran.
        assertTrue(store.getLong("watch_lastupdate", 0) > 0);

        long recent = System.currentTimeMillis() - 1000;
        store.putLong("poll_lastupdate", recent);
        runOperationService(config("{\"key\":\"poll\",\"type\":\"collect\",\"mode\":\"interval\"}"));
        // Last run one second ago: the run is skipped and the stamp stays exactly as written.
        assertEquals(recent, store.getLong("poll_lastupdate", 0));

        // Now the stamp is five seconds old (recent minus 4000 ms), so the run goes ahead and
        // writes a newer one; together these expect this config's interval to be more than one
        // second and at most five.
        store.putLong("poll_lastupdate", recent - 4000);
        runOperationService(config("{\"key\":\"poll\",\"type\":\"collect\",\"mode\":\"interval\"}"));
        assertTrue(store.getLong("poll_lastupdate", 0) > recent);
    }

    @Test
    public void optedOutDeviceRunsNoOperationAndRecordsIt() {
        i store = i.cF();
        store.init(app);
        // Set before the service runs and cleared in finally, so no other test starts opted out.
        store.putBoolean("opt_out", true);
        try {
            runOperationService(config("{\"key\":\"optout\",\"type\":\"monitoring\"}"));
            // The operation did not run, so no timestamp exists under its key.
            assertEquals(0, store.getLong("optout_lastupdate", 0));
            assertTrue(store.getBoolean("lat", false));
        } finally {
            store.putBoolean("opt_out", false);
        }
    }

    /** Broken inputs end quietly: a detection without a result sends nothing; a bad config is logged. */
    @Test
    public void operationServiceIgnoresBrokenIntents() {
        List<Intent> received = activityBroadcasts();
        // A detection marker with no serialized result, then a config whose JSON lacks its closing
        // brace; neither may throw out of the service.
        runOperationService(new Intent(app, OperationService.class).putExtra(DETECTED, DETECTED));
        runOperationService(config("{\"type\":\"monitoring\""));
        assertTrue(received.isEmpty());
    }

    static NotificationFragment openNotifications(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_noti);
        // The menu click only starts NotificationFragment; it is then built as an activity from
        // that started intent and set up through resume.
        return Robolectric.buildActivity(NotificationFragment.class, started(NotificationFragment.class)).setup().get();
    }

    /** The in-app broadcasts of detected activities, as they arrive. */
    List<Intent> activityBroadcasts() {
        // The receiver appends on the main thread as broadcasts are delivered; the caller keeps
        // the same list and reads it after the looper has idled.
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.appnext.sdk.ACTIVITIES_BROADCAST_ACTION"));
        return received;
    }

    Intent config(String json) {
        // The service reads its operation config as a JSON string from this extra.
        return new Intent(app, OperationService.class).putExtra("config_data_obj", json);
    }

    static void runOperationService(Intent intent) {
        // handleIntent runs the intent service's work on the test thread, so the work is done
        // before destroy and before the next line.
        Robolectric.buildIntentService(OperationService.class, intent).create().handleIntent().destroy();
        // Local broadcasts are posted to the main looper, so idling it is what delivers them to
        // activityBroadcasts().
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RemoteMessage push(String title, String body, String tag) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("body", body);
        data.put("ScreenTag", tag);
        // The message's own title and body are null, so the service has to take them, and the
        // ScreenTag, from the data map.
        return new RemoteMessage("server", data, null, null);
    }
}
