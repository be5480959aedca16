/*
 * Runs the main activity under Robolectric against the test backend and checks what it does at
 * start-up and afterwards: routing by the "Tag" extra, the maintenance panel and its share icons,
 * the offer and update dialogs, the notification bell, the phone-state permission, offline retry,
 * drawer navigation, back handling and a refused or failed user load. Tests that edit the server's
 * live settings or notifications put the old values back in finally blocks, because every test
 * shares the same catalogue. The static helpers at the end read the fragment in main_container,
 * the activity's own no-internet panel, a settings value and the showing alert dialog with a given
 * message. The tests use these helpers to inspect state after each step.
 */
package com.studio.moneymine.app;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.studio.moneymine.app.Activity.OtherOfferActivity;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Common.UserInfoSessionManager;
import com.studio.moneymine.app.Fragment.About_Fragment;
import com.studio.moneymine.app.Fragment.Dashboard_Fragment;
import com.studio.moneymine.app.Fragment.HowItWork_Fragment;
import com.studio.moneymine.app.Fragment.MyNetwork_Fragment;
import com.studio.moneymine.app.Fragment.NotificationFragment;
import com.studio.moneymine.app.Fragment.Refern_Earn_Fragment;
import com.studio.moneymine.app.Fragment.Wallet_fragment;
import com.studio.moneymine.app.Fragment.WritetoUs_Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, as Welcome or a notification starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest extends ServerTestBase {

    /**
     * Set again before each test and used for shadow permission grants, the queue of started
     * activities, the package manager and the session stores.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front because without it the activity asks for the permission instead of
        // loading, as the permission test below shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        setOnline(true);
    }

    @Test
    public void startUpFillsTheHeaderStoresTheAdSwitchesAndOpensTheScreenOfTheTag() {
        // A new user starts with 0 credits, and the ad switches, ad unit ids and notification
        // count from the server's reply are written to the user-info store.
        MainActivity main = signUp("Mira").get();
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_credit1)).getText().toString());
        Map<String, String> info = new UserInfoSessionManager(app).getUserinfoDetails();
        assertEquals("true", info.get(UserInfoSessionManager.FS_Status));
        assertEquals("true", info.get(UserInfoSessionManager.B_Status));
        assertEquals("fullscreen-unit-0001", info.get(UserInfoSessionManager.FS_one));
        assertEquals("banner-unit-0001", info.get(UserInfoSessionManager.B_one));
        assertEquals("2", info.get(UserInfoSessionManager.noti_count));
        assertTrue(screen(main) instanceof Dashboard_Fragment);

        // Each row holds the Tag extra, the fragment expected in main_container, and the next
        // started activity: null for none, a class name, or ACTION_VIEW for a link whose data must
        // equal the youtubelink setting. For example, tag "7" keeps the dashboard and also starts
        // OtherOfferActivity.
        Object[][] tags = {{"1", Refern_Earn_Fragment.class, null}, {"2", Wallet_fragment.class, null},
                {"6", Wallet_fragment.class, null}, {"3", HowItWork_Fragment.class, null},
                {"4", Dashboard_Fragment.class, NotificationFragment.class.getName()},
                {"7", Dashboard_Fragment.class, OtherOfferActivity.class.getName()},
                {"5", Dashboard_Fragment.class, Intent.ACTION_VIEW}, {"9", Dashboard_Fragment.class, null}};
        for (Object[] tag : tags) {
            // Empties the started-activity queue so that getNextStartedActivity reports only what
            // this start launched, and a null from it really means nothing was started.
            shadowOf(app).clearNextStartedActivities();
            MainActivity tagged = startMain(new Intent(app, MainActivity.class).putExtra("Tag", (String) tag[0])).get();
            // The fragment can appear after startMain returns, so the check polls until
            // main_container holds one.
            waitFor(() -> screen(tagged) != null);
            assertEquals("Tag " + tag[0], tag[1], screen(tagged).getClass());
            Intent next = shadowOf(app).getNextStartedActivity();
            if (tag[2] == null) {
                assertNull("Tag " + tag[0], next);
            } else if (tag[2].equals(Intent.ACTION_VIEW)) {
                assertEquals(setting("youtubelink"), next.getDataString());
            } else {
                assertEquals(tag[2], next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void maintenanceShowsItsPanelLocksTheDrawerAndItsIconsShareTheInvitation() {
        signUp("Noor");
        String code = MainActivity.userInfoModel.getUserInvitationCode();
        JsonObject settings = server.catalogue().getAsJsonObject("settings");
        // Edits the live catalogue, so the finally block must switch maintenance off again even if
        // the wait times out, or every later test would see the maintenance panel.
        settings.addProperty("maintenance", true);
        MainActivity main;
        try {
            main = startMain(new Intent(app, MainActivity.class)).get();
            View panel = main.findViewById(R.id.ll_maintenance);
            waitFor(() -> panel.getVisibility() == View.VISIBLE);
        } finally {
            settings.addProperty("maintenance", false);
        }
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Maintenance locks the start drawer closed and leaves main_container with no fragment.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals("helpdesk@rewards.example", ((TextView) main.findViewById(R.id.txt_main)).getText().toString());
        assertNull(screen(main));

        // Installing this package makes its icon address the app directly. The other two icons
        // wrap their ACTION_SEND in a chooser, so the loop unwraps EXTRA_INTENT before the shared
        // checks.
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.twitter.android"));
        shadowOf(app).clearNextStartedActivities();
        for (int id : new int[]{R.id.img_fb, R.id.img_insta, R.id.img_twitter}) {
            main.findViewById(id).performClick();
            Intent share = shadowOf(app).getNextStartedActivity();
            if (id == R.id.img_twitter) {
                assertEquals("com.twitter.android", share.getPackage());
            } else {
                assertEquals(Intent.ACTION_CHOOSER, share.getAction());
                share = share.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, share.getAction());
            String text = share.getStringExtra(Intent.EXTRA_TEXT);
            // Every share text carries the user's invitation code after the referral label and
            // ends with the AppUpdateUrl setting.
            assertTrue(text, text.contains("REFERRAL CODE: \n" + code + "\n"));
            assertTrue(text, text.endsWith(setting("AppUpdateUrl")));
        }
    }

    @Test
    public void serverSettingsRaiseTheAnnouncementAndTheUpdateDialogs() {
        signUp("Ines");
        JsonObject settings = server.catalogue().getAsJsonObject("settings");
        // A non-empty OfferID and OfferMessage raise the offer dialog, and an appVersion above the
        // installed version raises the update dialog. All three settings are reset in finally.
        settings.addProperty("OfferID", "7");
        settings.addProperty("OfferMessage", "Double credits today");
        settings.addProperty("appVersion", "1.5");
        try {
            startMain(new Intent(app, MainActivity.class));
            // Only the update dialog is awaited; the offer dialog is expected to be showing by
            // then as well.
            waitFor(() -> dialogSaying("New Version Available!") != null);
        } finally {
            settings.addProperty("OfferID", "");
            settings.addProperty("OfferMessage", "");
            settings.addProperty("appVersion", "1.0");
        }
        AlertDialog offer = dialogSaying("Double credits today");
        // Both dialogs are non-cancelable, so the offer must be closed with its button before the
        // update dialog's button is tapped.
        assertFalse(shadowOf(offer).isCancelable());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !offer.isShowing());

        AlertDialog update = dialogSaying("New Version Available!");
        assertFalse(shadowOf(update).isCancelable());
        shadowOf(app).clearNextStartedActivities();
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so that the store intent is in the
        // queue.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.studio.moneymine.app",
                shadowOf(app).getNextStartedActivity().getDataString());

        // versions compare number by number: the installed 1.9.1 is older than 1.10
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9.1";
        // Under a plain string comparison "1.9.1" would sort after "1.10", so this case only
        // raises the dialog when each dot-separated part is compared as a number: 9 is less than
        // 10.
        settings.addProperty("appVersion", "1.10");
        try {
            startMain(new Intent(app, MainActivity.class));
            waitFor(() -> dialogSaying("New Version Available!") != null);
        } finally {
            settings.addProperty("appVersion", "1.0");
        }
    }

    @Test
    public void bellShowsTheBadgeAboveTheLastSeenCountAndEitherIconOpensTheList() {
        signUp("Omar");
        // nothing stored at the first start: the count is no number, so the plain icon
        assertTrue(MainActivity.menuItem1.isVisible());
        // menuItem1 is the plain bell and menuItem2 the one with a badge; they are static, so they
        // follow the activity started last.
        assertFalse(MainActivity.menuItem2.isVisible());
        JsonArray notes = server.catalogue().getAsJsonArray("notifications");
        JsonObject note = new JsonObject();
        note.addProperty("Notetxt", "A new offer is up");
        // An extra notification makes the server's count higher than the count the app last
        // stored, which switches to the badge icon. The finally block removes it again.
        notes.add(note);
        try {
            MainActivity main = startMain(new Intent(app, MainActivity.class)).get();
            waitFor(() -> MainActivity.menuItem2.isVisible());
            assertFalse(MainActivity.menuItem1.isVisible());
            // The badge's own image and the bell menu item must each lead to the notification
            // screen.
            MenuItemCompat.getActionView(MainActivity.menuItem2).findViewById(R.id.img_noti).performClick();
            started(NotificationFragment.class);
            shadowOf(main).clickMenuItem(R.id.action_noti);
            started(NotificationFragment.class);

            // once seen, the same count gives the plain icon again
            TextView again = startMain(new Intent(app, MainActivity.class)).get().findViewById(R.id.tv_name1);
            // Waiting for the name shows the load has finished, so the icons checked next reflect
            // this start and not the previous one.
            waitFor(() -> "Omar".contentEquals(again.getText()));
            assertTrue(MainActivity.menuItem1.isVisible());
            assertFalse(MainActivity.menuItem2.isVisible());
        } finally {
            notes.remove(notes.size() - 1);
        }
    }

    @Test
    public void withoutThePhoneStatePermissionItAsksForItAndLoadsOnceGranted() {
        signUp("Ravi");
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> controller = startMain(new Intent(app, MainActivity.class));
        // With the permission denied, the latest dialog is not showing, and the activity's last
        // permission request is for READ_PHONE_STATE.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        synchronized (server) {
            // Delivers the grant by hand with request code 1, as the platform would after the user
            // accepts. The shadow grant above makes any later permission check agree with it.
            controller.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The load starts only after the grant, so the user's name appears in the header.
        waitFor(() -> "Ravi".contentEquals(((TextView) controller.get().findViewById(R.id.tv_name1)).getText()));
    }

    @Test
    public void offlineShowsTheRetryPanelSendsNothingAndRetryLoadsOnceOnline() {
        signUp("Lena");
        setOnline(false);
        // Kept so the check below can show that starting offline opened no new dialog, meaning no
        // request went out.
        Dialog before = ShadowDialog.getLatestDialog();
        ActivityController<MainActivity> controller = startMain(new Intent(app, MainActivity.class));
        MainActivity offline = controller.get();
        assertEquals(View.VISIBLE, panel(offline).getVisibility());
        assertSame("no \"Please Wait\": nothing sent", before, ShadowDialog.getLatestDialog());
        // With no load, the header name stays empty.
        assertEquals("", ((TextView) offline.findViewById(R.id.tv_name1)).getText().toString());

        setOnline(true);
        synchronized (server) {
            // Retry with the network back runs the whole load: the name appears, the panel hides
            // and the dashboard fragment is attached.
            offline.findViewById(R.id.img_retry).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        MainActivity main = controller.get();
        TextView name = main.findViewById(R.id.tv_name1);
        waitFor(() -> "Lena".contentEquals(name.getText()));
        assertEquals(View.GONE, panel(main).getVisibility());
        assertTrue(screen(main) instanceof Dashboard_Fragment);

        // offline again: the bell and the drawer show the panel instead of their screens
        setOnline(false);
        // Going offline again: the bell starts nothing and shows the panel, and a drawer item
        // keeps the dashboard while the drawer stays open.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(main).clickMenuItem(R.id.action_noti);
        assertEquals(View.VISIBLE, panel(main).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_mypayout, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(main) instanceof Dashboard_Fragment);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerItemsOpenTheirScreensWithTheirTitles() {
        MainActivity main = signUp("Kai").get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView nav = main.findViewById(R.id.nav_view);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Each row holds a drawer item id, the toolbar title it sets and the fragment it attaches.
        // The last row returns to the dashboard, so the loop ends where it began.
        Object[][] items = {{R.id.nav_refern, "Refer & Earn", Refern_Earn_Fragment.class},
                {R.id.nav_mypayout, "Wallet", Wallet_fragment.class},
                {R.id.nav_mynetwork, "My Networks", MyNetwork_Fragment.class},
                {R.id.nav_support, "Supports", WritetoUs_Fragment.class},
                {R.id.nav_howitwork, "How It Work", HowItWork_Fragment.class},
                {R.id.nav_aboutus, "About Us", About_Fragment.class},
                {R.id.nav_dashboard, "Dashboard", Dashboard_Fragment.class}};
        for (Object[] item : items) {
            // Opened without animation so the item action runs on an open drawer at once.
            drawer.openDrawer(GravityCompat.START, false);
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            waitFor(() -> ((Class<?>) item[2]).isInstance(screen(main)));
            assertEquals(item[1], toolbar.getTitle().toString());
            // The drawer closes with an animation, so the slide has to be finished before
            // isDrawerOpen reports false.
            slide(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backClosesAnOpenDrawerElseAsksBeforeGoingHome() {
        MainActivity main = signUp("Zed").get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it and raises no exit dialog.
        main.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(dialogSaying("Are You Sure Exit the App?"));

        shadowOf(app).clearNextStartedActivities();
        main.onBackPressed();
        AlertDialog exit = dialogSaying("Are You Sure Exit the App?");
        assertFalse(shadowOf(exit).isCancelable());
        // The negative button only dismisses the dialog, and no activity is started.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !exit.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        main.onBackPressed();
        // The positive button starts the home screen through ACTION_MAIN with CATEGORY_HOME and
        // leaves this activity running rather than finishing it.
        dialogSaying("Are You Sure Exit the App?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    /** The user load: a refused user and an unreachable server each end in their message, with no screen. */
    @Test
    public void refusedOrFailedUserLoadShowsOnlyItsMessage() {
        // A login session for a user the server does not know; the reply is the non-cancelable
        // not-found dialog, with no fragment and no count stored.
        new SessionManager(app).createLoginSession("404", "Ghost", "ghost@example.org", null, null, "NONE");
        MainActivity refused = startMain(new Intent(app, MainActivity.class)).get();
        waitFor(() -> dialogSaying("user not found with this device") != null);
        AlertDialog unknown = dialogSaying("user not found with this device");
        assertFalse(shadowOf(unknown).isCancelable());
        assertNull(screen(refused));
        assertNull(new UserInfoSessionManager(app).getUserinfoDetails().get("count"));
        unknown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's button finishes the activity.
        assertTrue(refused.isFinishing());

        // With the server stopped, the load fails, ends in the retry toast and attaches no
        // fragment. The finally block restarts the server for later tests.
        stopServer();
        try {
            MainActivity failed = startMain(new Intent(app, MainActivity.class)).get();
            waitFor(() -> "Please Try Again!!!".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(screen(failed));
        } finally {
            startServer();
        }
    }

    /**
     * The least a PackageInfo needs for the shadow package manager to treat the app as installed:
     * the package name on both it and its applicationInfo.
     */
    private static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    /** Ends the drawer's slide: the clock moves on and a frame's scroll step runs, as on a device. */
    static void slide(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll applies the scroller's position for the elapsed second. The idle that
        // follows runs whatever the drawer posts once the slide ends.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen's own no-internet panel (the screens in its container have their own). */
    static View panel(MainActivity main) {
        ViewGroup frame = (ViewGroup) main.findViewById(R.id.main_container).getParent();
        // The panel is the second child of main_container's parent. The id check fails the test if
        // the layout changes that order.
        View panel = frame.getChildAt(1);
        assertEquals(R.id.ll_main, panel.getId());
        return panel;
    }

    static Fragment screen(MainActivity main) {
        // Null when main_container holds no fragment, as during maintenance or after a refused
        // load.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    static String setting(String name) {
        // Reads the live catalogue, so expectations follow whatever the server is serving at that
        // moment.
        return server.catalogue().getAsJsonObject("settings").get(name).getAsString();
    }

    /** The showing alert dialog whose message is the given text, or null. */
    static AlertDialog dialogSaying(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only showing dialogs are examined, so a dismissed dialog with the same text is
            // skipped. The first match in shown order is returned.
            TextView message = d.isShowing() ? (TextView) d.findViewById(android.R.id.message) : null;
            if (d instanceof AlertDialog && message != null && text.contentEquals(message.getText())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }
}
