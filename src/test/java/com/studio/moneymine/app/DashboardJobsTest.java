/*
 * Exercises MainActivity's dashboard after sign-up against the local test server: tiles shown or
 * hidden by server switches, the referral popup, daily check-in, video and share rewards, the rate
 * dialog, the lucky wheel, the slot machine and the other-apps list, plus offline and error paths.
 * Most tests reach the dashboard through dashboard(), click a view, then read the dialog, toast,
 * started intent or credit text that follows. Requests go through the app's OkHttp client: sent()
 * counts the ones an action starts, and settle() lets them finish and delivers their replies
 * before the next step. Tests that edit the shared catalogue restore it in finally.
 */
package com.studio.moneymine.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.studio.moneymine.app.Activity.AwesomeActivity;
import com.studio.moneymine.app.Activity.BlazingOfferActivity;
import com.studio.moneymine.app.Activity.FlashOfferActivity;
import com.studio.moneymine.app.Activity.GiftOfferActivity;
import com.studio.moneymine.app.Activity.HighPaidOfferActivity;
import com.studio.moneymine.app.Activity.HotOfferActivity;
import com.studio.moneymine.app.Activity.NewOfferActivity;
import com.studio.moneymine.app.Activity.OtherOfferActivity;
import com.studio.moneymine.app.Activity.SpinningWheelActivity;
import com.studio.moneymine.app.Activity.TopOfferActivity;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Retrofit.RestClass;
import com.studio.moneymine.app.SlotMachine.SlotMachineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's tiles and the jobs they start, from a signed-up user on. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest extends ServerTestBase {

    /**
     * Server settings that each hide one dashboard view when 0; the view for each setting sits at
     * the same index in SWITCHED.
     */
    static final String[] SWITCHES = {"TopOffersVisible", "HighPaidOffersVisible", "FlashOffersVisible",
            "BlazingOffersVisible", "FBOfferVisible", "TwtOfferVisible", "MailOfferVisible", "AwesomeOffersVisible",
            "YoutubeVisible", "HotOffersVisible", "NewOffersVisible", "GiftOffersVisible", "SpinnigWheelVisible",
            "AppCreditVisible"};
    /**
     * Views expected gone when every switch is 0 and visible when every switch is 1.
     */
    static final int[] SWITCHED = {R.id.rl_top, R.id.rl_highpid, R.id.rl_flash, R.id.rl_blazing, R.id.ll_fb,
            R.id.ll_twitter, R.id.ll_email, R.id.rl_awesome, R.id.rl_youtube, R.id.rl_hotoffer, R.id.rl_newoffer,
            R.id.rl_giftoffer, R.id.rl_spine, R.id.rl_otherapp};

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tilesFollowTheServerSwitchesAndEachOpensItsScreen() {
        JsonObject settings = server.catalogue().getAsJsonObject("settings");
        ActivityController<MainActivity> main;
        try {
            for (String name : SWITCHES) {
                // All switches go to 0 before the dashboard loads, so its first settings reply
                // hides every switched tile.
                settings.addProperty(name, 0);
            }
            main = dashboard("Tara");
        } finally {
            for (String name : SWITCHES) {
                // Restored right after the dashboard is built, which it has already been by now,
                // so the later restart reads 1 for every switch.
                settings.addProperty(name, 1);
            }
        }
        for (int id : SWITCHED) {
            assertEquals(View.GONE, main.get().findViewById(id).getVisibility());
        }
        // Tiles with no switch in the list stay visible whatever the settings say.
        for (int id : new int[]{R.id.rl_daily, R.id.rl_slotmachine, R.id.rl_rateus, R.id.ll_whatsapp}) {
            assertEquals(View.VISIBLE, main.get().findViewById(id).getVisibility());
        }

        MainActivity again = restart().get();
        for (int id : SWITCHED) {
            assertEquals(View.VISIBLE, again.findViewById(id).getVisibility());
        }
        Object[][] tiles = {{R.id.rl_spine, SpinningWheelActivity.class}, {R.id.rl_otherapp, OtherOfferActivity.class},
                {R.id.rl_top, TopOfferActivity.class}, {R.id.rl_highpid, HighPaidOfferActivity.class},
                {R.id.rl_flash, FlashOfferActivity.class}, {R.id.rl_blazing, BlazingOfferActivity.class},
                {R.id.rl_slotmachine, SlotMachineActivity.class}, {R.id.rl_awesome, AwesomeActivity.class},
                {R.id.rl_newoffer, NewOfferActivity.class}, {R.id.rl_giftoffer, GiftOfferActivity.class},
                {R.id.rl_hotoffer, HotOfferActivity.class}};
        for (Object[] tile : tiles) {
            again.findViewById((Integer) tile[0]).performClick();
            // Each click must start its own screen; started() takes the next started intent for
            // that class.
            started((Class<? extends Activity>) tile[1]);
        }
    }

    @Test
    public void referralPopupRefusesAnEmptyCodeAndJoinsAnotherUsersTeam() {
        // The referrer registers straight over HTTP as a second device, so the app under test
        // never holds that account.
        JsonObject referrer = post("register.php", "{\"androidKey\":\"device-kofi\",\"UserName\":\"Kofi\","
                + "\"UserEmail\":\"kofi@example.org\"}");
        signUp("Lena");
        Dialog popup = ShadowDialog.getLatestDialog();
        // An empty code is refused on the device: a toast appears and the popup stays open.
        popup.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Referral Code!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        ((EditText) popup.findViewById(R.id.ed_code)).setText(referrer.get("UserInvitationCode").getAsString());
        popup.findViewById(R.id.btn_submit).performClick();
        assertFalse(popup.isShowing());
        // The success toast comes only after the server's reply, so the test polls for it.
        waitFor(() -> "Referral code applied: you joined Kofi's team".equals(ShadowToast.getTextOfLatestToast()));

        // The referrer's team, read from the server, now holds exactly the new user.
        JsonArray team = post("my_team.php", "{\"userId\":\"" + referrer.get("userId").getAsString() + "\"}")
                .getAsJsonArray("data");
        assertEquals(1, team.size());
        assertEquals("Lena", team.get(0).getAsJsonObject().get("Name").getAsString());
    }

    @Test
    public void skippedReferralPopupDoesNotReturn() {
        signUp("Omar");
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btn_skip).performClick();
        assertFalse(popup.isShowing());

        restart();
        // The restart opens no new popup, so the latest dialog is still the skipped one, already
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dailyCheckInCreditsTheBalanceOnceADay() {
        ActivityController<MainActivity> main = dashboard("Ines");
        TextView credit = main.get().findViewById(R.id.tv_credit1);
        main.get().findViewById(R.id.rl_daily).performClick();
        // The first check-in of the day adds 10 credits, shown in the reward dialog and in the
        // dashboard balance.
        assertEquals("Congratulations! You earned 10 credits.", text(R.id.txt_point).getText().toString());
        assertEquals("10", credit.getText().toString());

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        main.get().findViewById(R.id.rl_daily).performClick();
        // A second tap the same day gets the refusal, and the balance stays at 10.
        assertEquals("You have already completed this task today. Please come back tomorrow.",
                text(R.id.txt_oops).getText().toString());
        assertEquals("10", credit.getText().toString());
    }

    @Test
    public void checkInClosedBeforeItsReplyIsStillCredited() {
        ActivityController<MainActivity> main = dashboard("Ida");
        // Exactly one request is in flight when the screen is destroyed before its reply.
        assertEquals(1, sent(() -> {
            main.get().findViewById(R.id.rl_daily).performClick();
            main.pause().stop().destroy();
        }));
        // After the reply arrives, a fresh start reads 10 from the server, so the credit did not
        // depend on the destroyed screen.
        settle();
        assertEquals("10", ((TextView) restart().get().findViewById(R.id.tv_credit1)).getText().toString());
    }

    @Test
    public void youtubeRewardIsAskedForOnceOnReturn() {
        ActivityController<MainActivity> main = dashboard("Yuki");
        TextView credit = main.get().findViewById(R.id.tv_credit1);
        // The video tile opens the server's link in another app with ACTION_VIEW.
        main.get().findViewById(R.id.rl_youtube).performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(server.catalogue().getAsJsonObject("settings").get("youtubelink").getAsString(),
                video.getDataString());

        // Coming back from the video sends one reward request; 25 credits are shown and added.
        assertEquals(1, sent(() -> main.pause().resume()));
        assertEquals("Congratulations! You earned 25 credits.", text(R.id.txt_point).getText().toString());
        assertEquals("25", credit.getText().toString());
        Dialog reward = ShadowDialog.getLatestDialog();
        reward.findViewById(R.id.btn_ok).performClick();

        // A second return sends nothing and opens no new dialog, so the reward is asked for only
        // once per tap.
        assertEquals(0, sent(() -> main.pause().resume()));
        assertSame(reward, ShadowDialog.getLatestDialog());

        // the next start reads YoutubeDone from the server, and a new return asks for nothing
        ActivityController<MainActivity> again = restart();
        again.get().findViewById(R.id.rl_youtube).performClick();
        assertEquals(0, sent(() -> again.pause().resume()));
    }

    @Test
    public void sharesAreRecordedOnReturnWhenTheTargetAppIsInstalled() {
        ActivityController<MainActivity> main = dashboard("Sami");
        main.get().findViewById(R.id.ll_twitter).performClick();
        // With the target app missing, the share still opens a chooser, but returning records
        // nothing.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(0, sent(() -> main.pause().resume()));

        install("com.twitter.android");
        install("com.whatsapp");
        install("com.facebook.katana");
        String code = new SessionManager(app).getUserDetails().get(SessionManager.User_Referal_Code);
        Object[][] shares = {{R.id.ll_twitter, "com.twitter.android"}, {R.id.ll_whatsapp, "com.whatsapp"},
                {R.id.ll_fb, "com.facebook.katana"}, {R.id.ll_email, null}};
        // Each share intent is unwrapped from its chooser when wrapped, and names the target
        // package (null for email) and holds the user's referral code.
        for (Object[] share : shares) {
            main.get().findViewById((Integer) share[0]).performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(share[1], intent.getPackage());
            assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains(code));
            // Each return records exactly one share; settle() lets it finish so the next sent()
            // counts only the next share.
            assertEquals(1, sent(() -> main.pause().resume()));
            settle();
        }
        MainActivity again = restart().get();
        // The four recorded shares total 80 credits on the reloaded balance.
        assertEquals("80", ((TextView) again.findViewById(R.id.tv_credit1)).getText().toString());
    }

    @Test
    public void rateNowOpensTheStorePage() {
        ActivityController<MainActivity> main = dashboard("Rosa");
        main.get().findViewById(R.id.rl_rateus).performClick();
        android.support.v7.app.AlertDialog rate = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        View rateNow = rate.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Rate Now", ((TextView) rateNow).getText().toString());
        rateNow.performClick();
        // The button's handler may post work to the main looper, so it is idled before reading the
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(server.catalogue().getAsJsonObject("settings").get("AppUpdateUrl").getAsString(),
                store.getDataString());
    }

    @Test
    public void luckyWheelCreditsTheDrawnPrizeUntilItsLimit() {
        // Offer type 10 is the wheel's task; its limit drops to 1 so the second spin hits the
        // limit, and finally puts back 5.
        JsonObject task = server.catalogue().getAsJsonObject("offers").getAsJsonArray("10").get(0).getAsJsonObject();
        task.addProperty("Limit", 1);
        try {
            ActivityController<MainActivity> main = dashboard("Wen");
            main.get().findViewById(R.id.rl_spine).performClick();
            SpinningWheelActivity wheel = Robolectric.buildActivity(SpinningWheelActivity.class,
                    started(SpinningWheelActivity.class)).setup().get();
            // A placeholder ad covers the wheel first and has to be closed before the spin button
            // is reached.
            closeAd();
            wheel.findViewById(R.id.btnwatch).performClick();
            // 5.1 seconds of main-looper time let the spin finish and its reward reply be handled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
            // The drawn prize is one of the wheel's six values, 1, 3, 10, 5, 2 or 7.
            assertTrue(text(R.id.txt_point).getText().toString()
                    .matches("Congratulations! You earned (1|3|10|5|2|7) credits\\."));

            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            closeAd();
            wheel.findViewById(R.id.btnwatch).performClick();
            assertLimitAlert(wheel);
        } finally {
            task.addProperty("Limit", 5);
        }
    }

    @Test
    public void otherAppsListOffersTheStorePageOrOpensTheInstalledApp() {
        ActivityController<MainActivity> main = dashboard("Noor");
        main.get().findViewById(R.id.rl_otherapp).performClick();
        OtherOfferActivity other = Robolectric.buildActivity(OtherOfferActivity.class,
                started(OtherOfferActivity.class)).setup().get();
        RecyclerView list = other.findViewById(R.id.rv_other);
        // The catalogue lists two apps, so the list waits for both rows to be bound.
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("Word Puzzle", ((TextView) row.findViewById(R.id.txt_app_name)).getText().toString());
        assertEquals("50", ((TextView) row.findViewById(R.id.txt_coin)).getText().toString());

        row.findViewById(R.id.rl_app).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Install the app and open it once to earn 50 credits.",
                shadowOf(offer).getMessage().toString());
        // Not installed yet, so the offer dialog's action is Install and leads to the store page
        // for the package.
        assertEquals("Install", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wordpuzzle",
                shadowOf(app).getNextStartedActivity().getDataString());

        install("com.example.wordpuzzle");
        ComponentName launcher = new ComponentName("com.example.wordpuzzle", "com.example.wordpuzzle.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // An installed package alone is not enough: a MAIN/LAUNCHER activity is registered so the
        // app can resolve a launch intent for it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        row.findViewById(R.id.rl_app).performClick();
        offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Open", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(launcher, open.getComponent());
        // The launched app receives the server base URL, the user id, tag 301 and the app id 1
        // from the catalogue.
        assertEquals(Welcome.str_main, open.getStringExtra("Url"));
        assertEquals(new SessionManager(app).getUserDetails().get(SessionManager.User_ID), open.getStringExtra("UserID"));
        assertEquals("301", open.getStringExtra("TagID"));
        assertEquals("1", open.getStringExtra("AppID"));
    }

    @Test
    public void otherAppsRowsShowTheirOwnStateWhenScrolled() {
        JsonArray apps = server.catalogue().getAsJsonArray("apps");
        JsonArray many = new JsonArray();
        // Twenty apps, every even one installed, so a row's expected state follows from the parity
        // of its adapter position.
        for (int i = 0; i < 20; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("AppId", String.valueOf(i));
            item.addProperty("AppTitle", "App " + i);
            item.addProperty("PackageName", "com.example.app" + i);
            item.addProperty("Coin", 10);
            item.addProperty("Description", "Install it");
            many.add(item);
            if (i % 2 == 0) {
                install("com.example.app" + i);
            }
        }
        server.catalogue().add("apps", many);
        try {
            dashboard("Vera").get().findViewById(R.id.rl_otherapp).performClick();
            OtherOfferActivity other = Robolectric.buildActivity(OtherOfferActivity.class,
                    started(OtherOfferActivity.class)).setup().get();
            RecyclerView list = other.findViewById(R.id.rv_other);
            waitFor(() -> list.getChildCount() > 0);
            // Rows scrolled out are bound again to other apps: installed ones show the install
            // label, the others their reward, never both.
            while (list.canScrollVertically(1)) {
                list.scrollBy(0, 150);
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    boolean installed = list.getChildAdapterPosition(row) % 2 == 0;
                    assertEquals(installed, row.findViewById(R.id.txt_install).getVisibility() == View.VISIBLE);
                    assertEquals(!installed, row.findViewById(R.id.ll_coin).getVisibility() == View.VISIBLE);
                }
            }
        } finally {
            server.catalogue().add("apps", apps);
        }
    }

    @Test
    public void slotMachineCreditsAWinUntilItsLimit() {
        // Offer type 11 is the slot machine's task; its limit drops to 1 for the same reason as
        // the wheel's.
        JsonObject task = server.catalogue().getAsJsonObject("offers").getAsJsonArray("11").get(0).getAsJsonObject();
        task.addProperty("Limit", 1);
        try {
            ActivityController<MainActivity> main = dashboard("Ivo");
            main.get().findViewById(R.id.rl_slotmachine).performClick();
            SlotMachineActivity slot = Robolectric.buildActivity(SlotMachineActivity.class,
                    started(SlotMachineActivity.class)).setup().get();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The first spin must wait until the loading dialog has gone.
            waitFor(() -> !loading.isShowing());
            TextView result = slot.findViewById(R.id.tv_result);
            // spins == 0 forces the first spin, then it spins again while the result reads "No
            // win"; more than 100 spins fails the test.
            for (int spins = 0; spins == 0 || "No win, try again!".contentEquals(result.getText()); spins++) {
                assertTrue(spins < 100);
                slot.findViewById(R.id.btn_spin).performClick();
                // Each spin needs 1.1 seconds of main-looper time to settle its reels.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            }
            int[] reel = new int[3];
            for (int i = 0; i < 3; i++) {
                reel[i] = Integer.parseInt(((TextView) slot.findViewById(
                        new int[]{R.id.tv_reel1, R.id.tv_reel2, R.id.tv_reel3}[i])).getText().toString());
            }
            // Three equal reels pay three times their value; otherwise the pair pays double its
            // value, e.g. reels 4, 4, 7 give 2 × 4 = 8, and reels 7, 4, 4 fall to the reel1
            // branch, also 8.
            int prize = reel[0] == reel[1] && reel[1] == reel[2] ? 3 * reel[0]
                    : 2 * (reel[0] == reel[1] || reel[0] == reel[2] ? reel[0] : reel[1]);
            assertEquals("Congratulations! You earned " + prize + " credits.", text(R.id.txt_point).getText().toString());

            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            slot.findViewById(R.id.btn_spin).performClick();
            assertLimitAlert(slot);
        } finally {
            task.addProperty("Limit", 5);
        }
    }

    // rules and error paths

    @Test
    public void offlineCheckInShowsTheNoInternetPanelAndSendsNothing() {
        ActivityController<MainActivity> main = dashboard("Otto");
        setOnline(false);
        // Offline, the check-in sends no request; ll_main shows and ll_second hides instead.
        assertEquals(0, sent(() -> main.get().findViewById(R.id.rl_daily).performClick()));
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.ll_main).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.ll_second).getVisibility());
    }

    @Test
    public void unknownReferralCodeGetsTheServersRefusal() {
        signUp("Pia");
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.ed_code)).setText("NOSUCH");
        popup.findViewById(R.id.btn_submit).performClick();
        // The server's refusal text is shown in the error dialog unchanged.
        assertEquals("Invalid referral code", text(R.id.txt_oops).getText().toString());
    }

    @Test
    public void emptyPartnerListShowsTheServersMessage() {
        JsonArray apps = server.catalogue().getAsJsonArray("apps");
        server.catalogue().add("apps", new JsonArray());
        try {
            ActivityController<MainActivity> main = dashboard("Uma");
            main.get().findViewById(R.id.rl_otherapp).performClick();
            Robolectric.buildActivity(OtherOfferActivity.class, started(OtherOfferActivity.class)).setup();
            // With an empty app list, the screen toasts the server's message.
            waitFor(() -> "No apps to try right now".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.catalogue().add("apps", apps);
        }
    }

    @Test
    public void luckyWheelWithoutItsTaskIgnoresTheSpin() {
        // With offer type 10 removed, the wheel gets an error dialog naming that type; a spin then
        // does nothing and back still closes the screen.
        JsonElement task = server.catalogue().getAsJsonObject("offers").remove("10");
        try {
            ActivityController<MainActivity> main = dashboard("Eli");
            main.get().findViewById(R.id.rl_spine).performClick();
            SpinningWheelActivity wheel = Robolectric.buildActivity(SpinningWheelActivity.class,
                    started(SpinningWheelActivity.class)).setup().get();
            waitFor(() -> dialogWith("No offers of type 10") != null);
            wheel.findViewById(R.id.btnwatch).performClick();
            wheel.onBackPressed();
            assertTrue(wheel.isFinishing());
        } finally {
            server.catalogue().getAsJsonObject("offers").add("10", task);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void screensClosedBeforeTheirReplyTakeTheirWaitAlong() {
        ActivityController<MainActivity> main = dashboard("Lars");
        Object[][] screens = {{R.id.rl_otherapp, OtherOfferActivity.class}, {R.id.rl_spine, SpinningWheelActivity.class}};
        for (Object[] screen : screens) {
            Class<? extends Activity> cls = (Class<? extends Activity>) screen[1];
            main.get().findViewById((Integer) screen[0]).performClick();
            Intent intent = started(cls);
            // Holding the server keeps the reply from arriving, so the Please Wait dialog is still
            // up when the screen is torn down.
            synchronized (server) {
                ActivityController<? extends Activity> closed = Robolectric.buildActivity(cls, intent).setup();
                assertNotNull(dialogWith("Please Wait"));
                closed.pause().stop().destroy();
                // Destroying the screen must also dismiss its wait dialog.
                assertNull(dialogWith("Please Wait"));
            }
            // The held reply is let through before the next screen, so it cannot land on the next
            // one.
            settle();
        }
    }

    /** Signs a user up and skips the referral popup that the first dashboard shows. */
    ActivityController<MainActivity> dashboard(String name) {
        ActivityController<MainActivity> main = signUp(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_skip).performClick();
        return main;
    }

    /** Starts the main screen again, as a later launch does, once its dashboard is up. */
    ActivityController<MainActivity> restart() {
        ActivityController<MainActivity> main = startMain(new Intent(app, MainActivity.class));
        // The dashboard's views appear only after startup, so the caller gets the controller once
        // rl_daily exists.
        waitFor(() -> main.get().findViewById(R.id.rl_daily) != null);
        return main;
    }

    /** The requests that the action sends: the server is held, so none can finish meanwhile. */
    static int sent(Runnable action) {
        synchronized (server) {
            action.run();
            // With the server held, every request the action started is still running, so the
            // running count equals the number sent.
            return client().dispatcher().runningCallsCount();
        }
    }

    /** Waits until no request runs, then for their replies on the main looper. */
    static void settle() {
        waitFor(() -> client().dispatcher().runningCallsCount() == 0);
        // Replies are handed to the main looper, so it is idled once no call is running.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static OkHttpClient client() {
        // The call factory of RestClass's client is the OkHttpClient whose dispatcher sent() and
        // settle() read.
        return (OkHttpClient) RestClass.getClient().callFactory();
    }

    /** The text view of the given id in the latest dialog, once one that has it is showing. */
    static TextView text(int id) {
        // Both conditions are checked because an older dialog, such as a loading one, may still be
        // the latest when polling starts.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Closes the full-screen placeholder ad once it shows. */
    static void closeAd() {
        waitFor(() -> dialogWith("Close") != null);
        tap("Close");
    }

    /** The "already complete" alert of the wheel and the slot machine: its Ok closes the game. */
    static void assertLimitAlert(Activity game) {
        android.support.v7.app.AlertDialog alert = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Congratulation, you have already complete this task.Please wait the day until changed!!!",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The alert's Ok closes the game screen itself, seen once the main looper has run.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    void install(String packageName) {
        // A minimal package record with its application info is enough for the package manager to
        // report the package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Posts to the server replacement as another device would. */
    static JsonObject post(String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
                    + Integer.getInteger("server.port", 8765) + "/" + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // Every reply used by these tests is a JSON object.
                return new JsonParser().parse(in).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            // I/O failures are rethrown unchecked, so a failed post ends the test with its cause.
            throw new RuntimeException(e);
        }
    }
}
