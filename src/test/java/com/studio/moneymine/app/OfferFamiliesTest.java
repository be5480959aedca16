/*
 * Opens each offer family's list screen from its dashboard tile and runs its tasks against the
 * test backend: the mini-game, the banner countdown, the rewarded video and the interstitial. The
 * tests check when a credit is sent and how the family's static task list is refreshed. Base saves
 * the live catalogue before each test, restores it afterwards and resets MainActivity.flag, and it
 * supplies the open, win and credit-message helpers. Family declares the shared tests, and each
 * concrete subclass at the end supplies one family's tile, screens, offer type and static list.
 * Rules shows single rules and error paths on one family each. Ad no-fill switches are static and
 * are always reset in finally blocks.
 */
package com.studio.moneymine.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.google.gson.JsonObject;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.studio.moneymine.app.Activity.AwesomeActivity;
import com.studio.moneymine.app.Activity.AwesomeBannerActivity;
import com.studio.moneymine.app.Activity.AwesomeNewTaskOfferActivity;
import com.studio.moneymine.app.Activity.BlazingBannerActivity;
import com.studio.moneymine.app.Activity.BlazingNewTaskOfferActivity;
import com.studio.moneymine.app.Activity.BlazingOfferActivity;
import com.studio.moneymine.app.Activity.FlashBannerActivity;
import com.studio.moneymine.app.Activity.FlashNewTaskOfferActivity;
import com.studio.moneymine.app.Activity.FlashOfferActivity;
import com.studio.moneymine.app.Activity.GiftBannerActivity;
import com.studio.moneymine.app.Activity.GiftNewTaskOfferActivity;
import com.studio.moneymine.app.Activity.GiftOfferActivity;
import com.studio.moneymine.app.Activity.HighNewTaskOfferActivity;
import com.studio.moneymine.app.Activity.HighPaidBannerActivity;
import com.studio.moneymine.app.Activity.HighPaidOfferActivity;
import com.studio.moneymine.app.Activity.HotBannerActivity;
import com.studio.moneymine.app.Activity.HotNewTaskOfferActivity;
import com.studio.moneymine.app.Activity.HotOfferActivity;
import com.studio.moneymine.app.Activity.NewBannerActivity;
import com.studio.moneymine.app.Activity.NewNewTaskOfferActivity;
import com.studio.moneymine.app.Activity.NewOfferActivity;
import com.studio.moneymine.app.Activity.TopBannerActivity;
import com.studio.moneymine.app.Activity.TopNewTaskOfferActivity;
import com.studio.moneymine.app.Activity.TopOfferActivity;
import com.studio.moneymine.app.Model.TopOfferModelItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The eight offer families, each opened from its dashboard tile by a user just signed
 * up: one test a job in Family, run for every family by the subclasses below (a table rather
 * than ParameterizedRobolectricTestRunner, whose suite would run ServerTestBase's @BeforeClass a
 * second time outside the sandbox, on the same port); the rules they rest on in Rules.
 */
@RunWith(Enclosed.class)
public class OfferFamiliesTest {

    /**
     * Whole dialog messages the screens show, matched exactly by dialogWith, so a wording change
     * in the app must be copied here.
     */
    static final String WIN = "Congratulation You Win!!!";
    static final String AT_LIMIT = "Congratulation, you have already complete this task.Please wait the day until changed!!!";
    static final String OOPS = "Oops!";
    /** The progress every credit request puts up first. */
    static final String WAIT = "Please Wait";
    static final String DONE = "You have complete this offer successfully, please go back and get rewards.";

    /** Keeps the live catalogue and the reward gate as each test found them. */
    public abstract static class Base extends ServerTestBase {
        /**
         * A deep copy, so the tests' edits to the live catalogue do not reach the snapshot.
         */
        JsonObject saved;
        MainActivity main;

        @Before
        public void keep() {
            saved = server.catalogue().deepCopy();
            // Reset before each test so that a value left by an earlier test cannot reach the
            // banner test's final check.
            MainActivity.flag = 0;
        }

        @After
        public void restore() {
            // Puts back each top-level key from the snapshot. A top-level key that a test added,
            // and that was absent before, would stay.
            for (String key : saved.keySet()) {
                server.catalogue().add(key, saved.get(key));
            }
        }

        /** Signs a user up, taps the family's tile and waits for its tasks; closes an entry ad. */
        Activity openList(int tile, Class<? extends Activity> list, String type) {
            main = signUp("Asha").get();
            main.findViewById(tile).performClick();
            Activity screen = open(list);
            TextView first = screen.findViewById(R.id.txt_firsttop);
            // The list counts as loaded once its first slot shows the name of catalogue item 0 for
            // this offer type.
            String name = item(type, 0).get("Name").getAsString();
            waitFor(() -> name.contentEquals(first.getText()));
            // The list may show an ad on entry, which must be closed before its slots are tapped.
            if (adShown()) {
                tap("Close");
            }
            return screen;
        }

        /**
         * Returns the live object, so addProperty on it changes what the server serves next.
         */
        static JsonObject item(String type, int slot) {
            return server.catalogue().getAsJsonObject("offers").getAsJsonArray(type).get(slot).getAsJsonObject();
        }

        /**
         * Built from the slot's points, so for 50 points the expected message is "Congratulations!
         * You earned 50 credits.".
         */
        static String credited(String type, int slot) {
            return "Congratulations! You earned " + item(type, slot).get("points").getAsInt() + " credits.";
        }

        /** Lets the ad stand-ins load and show; true if a placeholder ad is then on screen. */
        static boolean adShown() {
            // Runs the ad load and show callbacks posted to the main looper before looking for the
            // ad dialog with a Close button.
            shadowOf(Looper.getMainLooper()).idle();
            return dialogWith("Close") != null;
        }

        static <T extends Activity> T open(Class<T> cls) {
            // Builds the activity from the intent the app started for that class and runs it
            // through setup, so it receives the same extras the app sent.
            return Robolectric.buildActivity(cls, started(cls)).setup().get();
        }

        /** Plays a mini-game to its goal and takes the win dialog's Ok. */
        static void win(Activity game) {
            TextView goal = game.findViewById(R.id.txt_goal);
            TextView count = game.findViewById(R.id.txt_increase);
            // The goal is read from the screen and must lie between 10 and 20. For a goal of 12,
            // eleven taps show 11 with no win dialog, and the twelfth tap shows it.
            int target = Integer.parseInt(goal.getText().toString());
            assertTrue(target >= 10 && target <= 20);
            for (int i = 1; i < target; i++) {
                game.findViewById(R.id.btn_play).performClick();
            }
            assertEquals(String.valueOf(target - 1), count.getText().toString());
            assertNull(dialogWith(WIN));
            game.findViewById(R.id.btn_play).performClick();
            assertNotNull(dialogWith(WIN));
            tap("Ok");
        }
    }

    /** The jobs of one family: its tile, screens, OfferType and static task list. */
    @RunWith(RobolectricTestRunner.class)
    public abstract static class Family extends Base {
        final int tile;
        final Class<? extends Activity> list, game, banner;
        final String type;
        /**
         * Read through a supplier at call time, so count sees the static list as it stands after
         * the screen has refreshed it.
         */
        final Supplier<List<TopOfferModelItem>> items;

        Family(int tile, Class<? extends Activity> list, Class<? extends Activity> game,
               Class<? extends Activity> banner, String type, Supplier<List<TopOfferModelItem>> items) {
            this.tile = tile;
            this.list = list;
            this.game = game;
            this.banner = banner;
            this.type = type;
            this.items = items;
        }

        Activity openList() {
            return openList(tile, list, type);
        }

        /**
         * A credit is expected to raise this from 0 to 1 once the list has reloaded.
         */
        int count(int slot) {
            return items.get().get(slot).getCount();
        }

        @Test
        public void listShowsTheVisibleTasksOfItsOfferType_alertsAtTheLimit_andOfflineShowsThePanel() {
            // Visible 0 hides slot 2, and Limit 0 puts slot 0 at its limit before the list loads.
            item(type, 2).addProperty("Visible", 0);
            item(type, 0).addProperty("Limit", 0);
            Activity screen = openList();
            int[] slots = {R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four};
            int[] names = {R.id.txt_firsttop, R.id.txt_secondtop, R.id.txt_thirdtop, R.id.txt_fourthtop};
            for (int i = 0; i < 4; i++) {
                assertEquals(i == 2 ? View.GONE : View.VISIBLE, screen.findViewById(slots[i]).getVisibility());
                if (i != 2) {
                    assertEquals(item(type, i).get("Name").getAsString(),
                            ((TextView) screen.findViewById(names[i])).getText().toString());
                }
            }

            // A slot at its limit shows the limit alert and starts no task screen.
            screen.findViewById(R.id.ll_one).performClick();
            assertNotNull(dialogWith(AT_LIMIT));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // Offline, a reopened list shows only its no-internet panel, hiding the scroll view
            // and the icon.
            setOnline(false);
            main.findViewById(tile).performClick();
            Activity offline = open(list);
            assertEquals(View.VISIBLE, offline.findViewById(R.id.ll_main).getVisibility());
            assertEquals(View.GONE, offline.findViewById(R.id.scrollView).getVisibility());
            assertEquals(View.GONE, offline.findViewById(R.id.img_icon).getVisibility());
        }

        @Test
        public void miniGameWonToItsGoalShowsTheAdAndClosingItCreditsAndRefreshesTheList() {
            Activity screen = openList();
            screen.findViewById(R.id.ll_one).performClick();
            Activity play = open(game);

            // The win alone credits nothing; the ad has to be closed first, and then the credit
            // dialog shows slot 0's points.
            win(play);
            assertTrue(adShown());
            tap("Close");
            waitFor(() -> dialogWith(credited(type, 0)) != null);
            assertEquals(1, count(0));
            tap("OK");
            // OK on the credit dialog finishes the game screen.
            assertTrue(play.isFinishing());
        }

        @Test
        public void bannerWatchedToTheEndOfItsCountdownIsCreditedOnReturn_leftEarlyNothing() {
            Activity screen = openList();
            screen.findViewById(R.id.ll_two).performClick();
            // The request intent is kept so that the result can be handed back to the list screen
            // by hand.
            Intent request = started(banner);
            Activity watch = Robolectric.buildActivity(banner, request).setup().get();
            View back = watch.findViewById(R.id.img_back);
            // After 4 of the countdown's seconds the back control is still disabled; 2 more
            // seconds bring the done message.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertFalse(back.isEnabled());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(DONE, ((TextView) watch.findViewById(R.id.tv_please)).getText().toString());
            back.performClick();
            assertTrue(watch.isFinishing());
            // The result code is RESULT_CANCELED, yet the list still credits, because the
            // completed countdown and not the result code decides.
            shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null);
            waitFor(() -> dialogWith(credited(type, 1)) != null);
            assertEquals(1, count(1));
            tap("OK");

            screen.findViewById(R.id.ll_two).performClick();
            request = started(banner);
            ActivityController<? extends Activity> left = Robolectric.buildActivity(banner, request).setup();
            // Leaving after 2 seconds sends no request: there is no WAIT dialog, the OOPS alert
            // shows and the count stays 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            left.get().onBackPressed();
            assertTrue(left.get().isFinishing());
            shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null);
            assertNull(dialogWith(WAIT));
            assertNotNull(dialogWith(OOPS));
            assertEquals(1, count(1));
            left.pause().stop().destroy();
            // Destroying the left screen and running out the rest of the countdown leaves
            // MainActivity.flag at 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(0, MainActivity.flag);
        }

        @Test
        public void rewardedVideoWatchedToTheEndIsCredited_closedEarlyNothing() throws Exception {
            Activity screen = openList();
            screen.findViewById(R.id.ll_three).performClick();
            assertTrue(adShown());
            // An early close runs only the close callback and sends no request.
            closeVideoEarly(screen);
            assertNull(dialogWith(WAIT));

            screen.findViewById(R.id.ll_three).performClick();
            assertTrue(adShown());
            // Closing the ad through its Close button counts as a full view and credits slot 2.
            tap("Close");
            waitFor(() -> dialogWith(credited(type, 2)) != null);
            assertEquals(1, count(2));
        }

        /**
         * The user leaves the video before it ends: the placeholder goes without its Close, and
         * only the close callback runs (Appnext's; StartApp's rewarded ad has no display listener).
         */
        static void closeVideoEarly(Activity screen) throws Exception {
            dialogWith("Close").dismiss();
            // Finds each RewardedVideo field on the screen by reflection and calls its stored
            // onAdClosed listener directly, as the SDK would when the user leaves early.
            for (Field field : screen.getClass().getDeclaredFields()) {
                if (field.getType() == RewardedVideo.class) {
                    field.setAccessible(true);
                    Field closed = RewardedVideo.class.getDeclaredField("onAdClosed");
                    closed.setAccessible(true);
                    ((OnAdClosed) closed.get(field.get(screen))).onAdClosed();
                }
            }
        }

        @Test
        public void interstitialTappedThenClosedIsCredited_closedWithoutATapNothing() {
            Activity screen = openList();
            screen.findViewById(R.id.ll_four).performClick();
            assertTrue(adShown());
            // Closing without a tap on the ad sends nothing and shows OOPS.
            tap("Close");
            assertNull(dialogWith(WAIT));
            assertNotNull(dialogWith(OOPS));
            tap("OK");

            screen.findViewById(R.id.ll_four).performClick();
            assertTrue(adShown());
            // A tap on the ad before Close is what makes the close credit slot 3.
            tap("Ad");
            tap("Close");
            waitFor(() -> dialogWith(credited(type, 3)) != null);
            assertEquals(1, count(3));
        }

        @Test
        public void slotsTappedWhileNoListHasLoadedDoNothing() {
            // With its offer type removed, the server answers with the no-offers message for that
            // type.
            server.catalogue().getAsJsonObject("offers").remove(type);
            // Cleared because the static list would otherwise keep tasks from an earlier test's
            // load.
            items.get().clear(); // as on a first launch
            main = signUp("Asha").get();
            main.findViewById(tile).performClick();
            Activity screen = open(list);
            waitFor(() -> dialogWith("No offers of type " + type) != null);
            // With no list loaded, none of the four slots starts a screen or sends a credit
            // request.
            for (int slot : new int[]{R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four}) {
                screen.findViewById(slot).performClick();
            }
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertNull(dialogWith(WAIT));
        }

        @Test
        public void rewardedVideoThatFailsToLoadTakesItsWaitAway() {
            Activity screen = openList();
            // Static and shared by every test, so it is reset in finally.
            RewardedVideo.noFill = true;
            try {
                screen.findViewById(R.id.ll_three).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertNull(dialogWith(WAIT));
            } finally {
                RewardedVideo.noFill = false;
            }
        }

        @Test
        public void listClosedBeforeItsReplyTakesItsWaitAlong() {
            main = signUp("Asha").get();
            main.findViewById(tile).performClick();
            Intent intent = started(list);
            ActivityController<? extends Activity> screen;
            synchronized (server) {
                screen = Robolectric.buildActivity(list, intent).setup();
                // Inside the block, the WAIT dialog is still showing; destroying the screen takes
                // it away.
                assertNotNull(dialogWith(WAIT));
                screen.pause().stop().destroy();
                assertNull(dialogWith(WAIT));
            }
            TextView first = screen.get().findViewById(R.id.txt_firsttop);
            String name = item(type, 0).get("Name").getAsString();
            // The reply that arrives after the block still fills the destroyed screen's first
            // slot.
            waitFor(() -> name.contentEquals(first.getText()));
        }
    }

    /** The rules and error paths the family jobs rest on, each shown on one family. */
    @RunWith(RobolectricTestRunner.class)
    public static class Rules extends Base {

        static JsonObject settings() {
            return server.catalogue().getAsJsonObject("settings");
        }

        @Test
        public void listRefusedByTheServerShowsItsMessage() {
            // Type "2" is the Top family's type, so opening that list gets the server's refusal,
            // and no WAIT dialog is left behind.
            server.catalogue().getAsJsonObject("offers").remove("2");
            main = signUp("Asha").get();
            main.findViewById(R.id.rl_top).performClick();
            open(TopOfferActivity.class);
            waitFor(() -> dialogWith("No offers of type 2") != null);
            assertNull(dialogWith(WAIT));
        }

        @Test
        public void serverRefusesACreditPastTheLimitThatAStaleListAllows() {
            // Limit 1 lets exactly one credit through. Two game screens are opened from the same
            // list before either credits, so the list seen by the second is out of date.
            item("2", 0).addProperty("Limit", 1);
            Activity screen = openList(R.id.rl_top, TopOfferActivity.class, "2");
            screen.findViewById(R.id.ll_one).performClick();
            Intent first = started(TopNewTaskOfferActivity.class);
            screen.findViewById(R.id.ll_one).performClick();
            Activity second = open(TopNewTaskOfferActivity.class);
            // The first intent is built only after the second screen exists, so both games run
            // from the list as it stood before any credit.
            Activity game = Robolectric.buildActivity(TopNewTaskOfferActivity.class, first).setup().get();
            win(game);
            assertTrue(adShown());
            tap("Close");
            waitFor(() -> dialogWith(credited("2", 0)) != null);
            tap("OK");

            win(second);
            assertTrue(adShown());
            tap("Close");
            // The server refuses the second credit; the count stays 1 and OK finishes that game.
            waitFor(() -> dialogWith("You have already completed this task today. Please come back tomorrow.") != null);
            assertEquals(1, TopOfferActivity.modelItemArrayList.get(0).getCount().intValue());
            tap("OK");
            assertTrue(second.isFinishing());
        }

        @Test
        public void miniGameCreditsWithoutAnAdWhenFullScreenAdsAreOff() {
            // With full-screen ads switched off, the win credits at once and no ad is shown.
            settings().addProperty("Fon_off1", false);
            Activity screen = openList(R.id.rl_top, TopOfferActivity.class, "2");
            screen.findViewById(R.id.ll_one).performClick();
            win(open(TopNewTaskOfferActivity.class));
            assertFalse(adShown());
            waitFor(() -> dialogWith(credited("2", 0)) != null);
            assertEquals(1, TopOfferActivity.modelItemArrayList.get(0).getCount().intValue());
        }

        @Test
        public void miniGameOnTheStartAppNetworkCreditsWhenItsAdIsHidden() {
            // With adsRandom at 1, the game shows a different network's ad; closing it still
            // credits slot 0.
            settings().addProperty("adsRandom", 1);
            Activity screen = openList(R.id.rl_newoffer, NewOfferActivity.class, "7");
            screen.findViewById(R.id.ll_one).performClick();
            win(open(NewNewTaskOfferActivity.class));
            assertTrue(adShown());
            tap("Close");
            waitFor(() -> dialogWith(credited("7", 0)) != null);
            assertEquals(1, NewOfferActivity.modelItemArrayList.get(0).getCount().intValue());
        }

        @Test
        public void creditThatCannotReachTheServerAsksToTryAgain() {
            Activity screen = openList(R.id.rl_newoffer, NewOfferActivity.class, "7");
            screen.findViewById(R.id.ll_four).performClick();
            assertTrue(adShown());
            // The server is stopped after the ad tap and before Close, so the credit request
            // fails, ends in the retry toast and leaves no WAIT dialog.
            tap("Ad");
            server.stop();
            try {
                tap("Close");
                waitFor(() -> "Please Try Again!!!".equals(ShadowToast.getTextOfLatestToast()));
                assertNull(dialogWith(WAIT));
            } finally {
                // Restarted on the port from the server.port system property, or 8765 when it is
                // unset.
                server = BackendServer.start(Integer.getInteger("server.port", 8765));
            }
        }

        @Test
        public void miniGameCreditsWhenTheStartAppAdCannotBeShown() {
            settings().addProperty("adsRandom", 1);
            Activity screen = openList(R.id.rl_flash, FlashOfferActivity.class, "4");
            screen.findViewById(R.id.ll_one).performClick();
            Activity game = open(FlashNewTaskOfferActivity.class);
            // With that network's ad unable to show, the win credits without any ad.
            StartAppAd.noFill = true;
            try {
                win(game);
                assertFalse(adShown());
                waitFor(() -> dialogWith(credited("4", 0)) != null);
                assertEquals(1, FlashOfferActivity.modelItemArrayList.get(0).getCount().intValue());
            } finally {
                StartAppAd.noFill = false;
            }
        }

        @Test
        public void miniGameCreditsWhenTheAppnextAdCannotBeLoaded() {
            Activity screen = openList(R.id.rl_giftoffer, GiftOfferActivity.class, "9");
            screen.findViewById(R.id.ll_one).performClick();
            Activity game = open(GiftNewTaskOfferActivity.class);
            // An ad that cannot load still lets the win credit slot 0 directly.
            Interstitial.noFill = true;
            try {
                win(game);
                assertFalse(adShown());
                waitFor(() -> dialogWith(credited("9", 0)) != null);
                assertEquals(1, GiftOfferActivity.modelItemArrayList.get(0).getCount().intValue());
            } finally {
                Interstitial.noFill = false;
            }
        }
    }

    /**
     * Each subclass binds one family's dashboard tile, list, game and banner screens, offer type
     * and static task list. Enclosed runs Family's tests once for each of them.
     */
    public static class Top extends Family {
        public Top() {
            super(R.id.rl_top, TopOfferActivity.class, TopNewTaskOfferActivity.class, TopBannerActivity.class,
                    "2", () -> TopOfferActivity.modelItemArrayList);
        }
    }

    public static class HighPaid extends Family {
        public HighPaid() {
            super(R.id.rl_highpid, HighPaidOfferActivity.class, HighNewTaskOfferActivity.class,
                    HighPaidBannerActivity.class, "3", () -> HighPaidOfferActivity.modelItemArrayList);
        }
    }

    public static class Flash extends Family {
        public Flash() {
            super(R.id.rl_flash, FlashOfferActivity.class, FlashNewTaskOfferActivity.class, FlashBannerActivity.class,
                    "4", () -> FlashOfferActivity.modelItemArrayList);
        }
    }

    public static class Blazing extends Family {
        public Blazing() {
            super(R.id.rl_blazing, BlazingOfferActivity.class, BlazingNewTaskOfferActivity.class,
                    BlazingBannerActivity.class, "5", () -> BlazingOfferActivity.modelItemArrayList);
        }
    }

    public static class Awesome extends Family {
        public Awesome() {
            super(R.id.rl_awesome, AwesomeActivity.class, AwesomeNewTaskOfferActivity.class,
                    AwesomeBannerActivity.class, "6", () -> AwesomeActivity.modelItemArrayList);
        }
    }

    public static class New extends Family {
        public New() {
            super(R.id.rl_newoffer, NewOfferActivity.class, NewNewTaskOfferActivity.class, NewBannerActivity.class,
                    "7", () -> NewOfferActivity.modelItemArrayList);
        }
    }

    public static class Hot extends Family {
        public Hot() {
            super(R.id.rl_hotoffer, HotOfferActivity.class, HotNewTaskOfferActivity.class, HotBannerActivity.class,
                    "8", () -> HotOfferActivity.modelItemArrayList);
        }
    }

    /**
     * The Gift family uses offer type "9" and reads GiftOfferActivity's static list.
     */
    public static class Gift extends Family {
        public Gift() {
            super(R.id.rl_giftoffer, GiftOfferActivity.class, GiftNewTaskOfferActivity.class, GiftBannerActivity.class,
                    "9", () -> GiftOfferActivity.modelItemArrayList);
        }
    }
}
