/*
 * Drives the main screen's drawer pages and the notifications activity for users signed up through
 * ServerTestBase.signUp, reading the replacement server's catalogue to know what each screen
 * should show. The helpers at the end pick a drawer item and run its transaction (drawer), advance
 * the main looper 100 ms (frame), find the fragment in main_container (screen) or a wallet page
 * among its child fragments (page), and read one text view from each laid-out row of a list
 * (column). The server and its catalogue are shared by every test in the class, so tests that
 * change the catalogue put the old value back in a finally block.
 */
package com.studio.moneymine.app;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Fragment.Earning_Fragment;
import com.studio.moneymine.app.Fragment.Gift_Card_Fragment;
import com.studio.moneymine.app.Fragment.NotificationFragment;
import com.studio.moneymine.app.Fragment.Redeem_Fragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet (tabs, earning history, gift cards, redeem history), refer & earn, my
 * network, write to us, about, how it works and the notifications list, each reached from the
 * drawer or the bell by a user signed up through Welcome.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletAccountJobsTest extends ServerTestBase {

    Application app;

    /**
     * JUnit runs the base class's startServer first, so server is already set here; the flag stays
     * off for every test in this class.
     */
    @BeforeClass
    public static void noFullScreenAds() {
        // The screens' full-screen ad placeholders would stand in front of their own dialogs.
        server.catalogue().getAsJsonObject("settings").addProperty("Fon_off1", false);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void walletTabsFollowSwipesAndTaps() {
        MainActivity main = signUp("Tara").get();
        drawer(main, R.id.nav_mypayout);
        ViewPager pager = main.findViewById(R.id.viewpager);
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Tab labels in page order: index 0 is Earning, 1 GiftCards, 2 Redeem.
        assertEquals(Arrays.asList("Earning", "GiftCards", "Redeem"), Arrays.asList(tabs.getTabAt(0).getText(),
                tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText()));
        assertEquals(0, pager.getCurrentItem());

        // Moving the pager moves the tab selection with it; frame lets the pager lay out the new
        // page before page looks for its view.
        pager.setCurrentItem(1);
        frame();
        assertEquals(1, tabs.getSelectedTabPosition());
        // page throws if the fragment has no view yet, which is why it is called only after frame.
        RecyclerView cards = page(main, Gift_Card_Fragment.class).findViewById(R.id.rv_gift);
        waitFor(() -> cards.getAdapter() != null);

        tabs.getTabAt(2).select();
        frame();
        assertEquals(2, pager.getCurrentItem());
        View none = page(main, Redeem_Fragment.class).findViewById(R.id.ll_noredeem);
        waitFor(() -> none.getVisibility() == View.VISIBLE);

        tabs.getTabAt(0).select();
        frame();
        assertEquals(0, pager.getCurrentItem());

        // Each visit sets the banner up again: the new one takes the old one's place.
        for (int tab : new int[]{1, 2, 1, 2}) {
            tabs.getTabAt(tab).select();
            frame();
        }
        // Gift cards was shown three times in all (once by the pager, twice in the loop) and
        // Redeem three times too, yet each banner container ends with exactly one child.
        assertEquals(1, ((ViewGroup) page(main, Gift_Card_Fragment.class).findViewById(R.id.adView)).getChildCount());
        assertEquals(1, ((ViewGroup) page(main, Redeem_Fragment.class).findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void earningHistoryListsTheCreditsNewestFirst() {
        ActivityController<MainActivity> controller = signUp("Omar");
        MainActivity main = controller.get();
        drawer(main, R.id.nav_mypayout);
        // Before any credit, the earning page shows the oops dialog with this message; waitFor
        // polls the latest dialog on each looper pass.
        waitFor(() -> "No credits yet".equals(oops()));

        drawer(main, R.id.nav_dashboard);
        TextView credit = main.findViewById(R.id.tv_credit1);
        // The check-in takes the header to 10; after the YouTube tile is tapped the test pauses
        // and resumes the activity, and the header then reaches 35, which is 10 + 25.
        main.findViewById(R.id.rl_daily).performClick();
        waitFor(() -> "10".contentEquals(credit.getText()));
        main.findViewById(R.id.rl_youtube).performClick();
        controller.pause().resume();
        waitFor(() -> "35".contentEquals(credit.getText()));

        drawer(main, R.id.nav_mypayout);
        RecyclerView list = page(main, Earning_Fragment.class).findViewById(R.id.rv_earning);
        waitFor(() -> list.getAdapter() != null);
        // Newest first: the video credit, earned second, is the top row.
        assertEquals(Arrays.asList("Watch the video", "Daily check-in"), column(list, R.id.tv_name));
        assertEquals(Arrays.asList("25 Credits", "10 Credits"), column(list, R.id.tv_credits));
        assertEquals(Arrays.asList("Credited", "Credited"), column(list, R.id.tv_status));
    }

    @Test
    public void giftCardsShowCoinsAndPrice_andTheirPopupChecksTheEntries() {
        MainActivity main = signUp("Lena").get();
        drawer(main, R.id.nav_mypayout);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        frame();
        RecyclerView cards = page(main, Gift_Card_Fragment.class).findViewById(R.id.rv_gift);
        waitFor(() -> cards.getAdapter() != null);
        // The adapter holds four cards while the column checks list three, because column reads
        // only the rows the RecyclerView has laid out.
        assertEquals(4, cards.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Mobile recharge 10", "Mobile data pack 50", "Gift card 5"),
                column(cards, R.id.tv_desc));
        assertEquals(Arrays.asList("50 Credits", "500 Credits", "1000 Credits"), column(cards, R.id.tv_credits));
        // The first two prices use the rupee sign (U+20B9), the third the dollar sign.
        assertEquals(Arrays.asList("\u20B910", "\u20B950", "$5"), column(cards, R.id.tv_rupee));

        // The third card, a gift card, asks for an email address with email input, while the first
        // card asks for a mobile number.
        cards.getChildAt(2).performClick();
        EditText email = ShadowDialog.getLatestDialog().findViewById(R.id.et_mobile);
        assertEquals("Enter Email Address", email.getHint());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, email.getInputType());
        ShadowDialog.getLatestDialog().dismiss();

        cards.getChildAt(0).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Enter Mobile Number", ((EditText) popup.findViewById(R.id.et_mobile)).getHint());
        // Empty entries and then mismatched entries are refused by toasts while the popup stays
        // open; matching entries close it, and the server then refuses the request because the new
        // user has 0 of the 50 credits this card costs.
        submit(popup, "", "");
        assertEquals("Please Enter Value!!!", ShadowToast.getTextOfLatestToast());
        submit(popup, "9876543210", "9876543211");
        assertEquals("Value Does not Match!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        submit(popup, "9876543210", "9876543210");
        assertFalse(popup.isShowing());
        waitFor(() -> "Not enough credits: this card needs 50, you have 0".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void redeemHistoryIsEmptyUntilACardIsRedeemed_thenShowsItOnEveryWayIn() {
        // The first card's cost drops to 10 so that one 10-credit check-in can pay for it; the
        // finally block restores 50, the cost giftCardsShowCoinsAndPrice expects.
        JsonObject card = server.catalogue().getAsJsonArray("giftCards").get(0).getAsJsonObject();
        card.addProperty("Coin", 10);
        try {
            MainActivity main = signUp("Noor").get();
            TextView credit = main.findViewById(R.id.tv_credit1);
            main.findViewById(R.id.rl_daily).performClick();
            waitFor(() -> "10".contentEquals(credit.getText()));

            drawer(main, R.id.nav_mypayout);
            ViewPager pager = main.findViewById(R.id.viewpager);
            // The Redeem page is reached here through Gift cards by the pager; the end of the test
            // reaches it again by tapping its tab from Earning.
            pager.setCurrentItem(1);
            frame();
            pager.setCurrentItem(2);
            frame();
            View redeem = page(main, Redeem_Fragment.class);
            RecyclerView list = redeem.findViewById(R.id.rv_redeem);
            View none = redeem.findViewById(R.id.ll_noredeem);
            waitFor(() -> none.getVisibility() == View.VISIBLE);
            assertEquals("No redeem requests yet", oops());
            assertEquals(View.GONE, list.getVisibility());

            pager.setCurrentItem(1);
            frame();
            RecyclerView cards = page(main, Gift_Card_Fragment.class).findViewById(R.id.rv_gift);
            waitFor(() -> cards.getChildCount() > 0);
            cards.getChildAt(0).performClick();
            submit(ShadowDialog.getLatestDialog(), "9876543210", "9876543210");
            // 10 credits held, minus the card's 10, leaves 0.
            waitFor(() -> "Request for Mobile recharge 10 received; 0 credits left"
                    .equals(ShadowToast.getTextOfLatestToast()));

            pager.setCurrentItem(2);
            frame();
            waitFor(() -> list.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, none.getVisibility());
            // The row shows the number typed into the popup, the card's cost and the Pending
            // status.
            assertEquals(Arrays.asList("9876543210"), column(list, R.id.tv_redeem_type));
            assertEquals(Arrays.asList("10"), column(list, R.id.tv_redeem_point));
            assertEquals(Arrays.asList("Pending"), column(list, R.id.tv_status));

            // The Redeem tab tapped straight from Earning: its visibility hint comes before it is
            // attached.
            drawer(main, R.id.nav_mypayout);
            ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
            frame();
            // Looked up afresh after the drawer reopened the wallet, rather than reusing list from
            // before.
            RecyclerView again = page(main, Redeem_Fragment.class).findViewById(R.id.rv_redeem);
            waitFor(() -> again.getAdapter() != null);
            assertEquals(Arrays.asList("9876543210"), column(again, R.id.tv_redeem_type));
        } finally {
            card.addProperty("Coin", 50);
        }
    }

    @Test
    public void referralCodeIsCopiedSharedAndEnteredByAFriend_whoThenShowsInMyNetwork() {
        // device clears the stored preferences and sets a new ANDROID_ID, so Mira and Ravi sign up
        // from different ids with no session carried over.
        device("device-a");
        MainActivity mira = signUp("Mira").get();
        String code = new SessionManager(app).getUserDetails().get(SessionManager.User_Referal_Code);
        drawer(mira, R.id.nav_mynetwork);
        View network = screen(mira);
        // With no team yet, My network shows ll_layout; the last check expects it gone once Ravi
        // has joined.
        waitFor(() -> network.findViewById(R.id.ll_layout).getVisibility() == View.VISIBLE);

        drawer(mira, R.id.nav_refern);
        View refer = screen(mira);
        JsonObject settings = server.catalogue().getAsJsonObject("settings");
        String invite = settings.get("invitestring").getAsString();
        assertEquals(invite, ((TextView) refer.findViewById(R.id.tv_invite)).getText().toString());
        EditText own = refer.findViewById(R.id.edt_referal);
        assertEquals(code, own.getText().toString());
        // Tapping her own code copies it to the clipboard and toasts.
        own.performClick();
        assertEquals("Copy to clipboard", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        refer.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser; the actual share intent is its EXTRA_INTENT, whose
        // text joins the invite string, the code, the update URL and the YouTube link.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(invite + "\n Referral code : " + code
                        + "\nDownload : " + settings.get("AppUpdateUrl").getAsString()
                        + "\nWatch On Youtube : " + settings.get("youtubelink").getAsString(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        device("device-b");
        MainActivity ravi = signUp("Ravi").get();
        drawer(ravi, R.id.nav_refern);
        View form = screen(ravi);
        EditText parent = form.findViewById(R.id.et_referal);
        parent.setText(code);
        form.findViewById(R.id.btn_referal).performClick();
        waitFor(() -> "Referral code applied: you joined Mira's team".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is applied, both the field and its button are disabled.
        assertFalse(parent.isEnabled());
        assertFalse(form.findViewById(R.id.btn_referal).isEnabled());

        device("device-a");
        // Signing up as Mira again on device-a's id; the test expects the server to return her
        // account, whose network now lists Ravi.
        mira = signUp("Mira").get();
        drawer(mira, R.id.nav_mynetwork);
        RecyclerView team = screen(mira).findViewById(R.id.rv_network);
        waitFor(() -> team.getAdapter() != null);
        assertEquals(Arrays.asList("Ravi"), column(team, R.id.tv_name));
        assertEquals(Arrays.asList("ravi@example.org"), column(team, R.id.tv_number));
        // The empty-team panel gives way to the list.
        assertEquals(View.GONE, screen(mira).findViewById(R.id.ll_layout).getVisibility());
    }

    @Test
    public void writeToUsChecksEachFieldStoresAFullFormAndOpensTheContactLinks() {
        MainActivity main = signUp("Yusuf").get();
        drawer(main, R.id.nav_support);
        View form = screen(main);
        EditText name = form.findViewById(R.id.ed_name);
        EditText email = form.findViewById(R.id.ed_email);
        EditText message = form.findViewById(R.id.ed_message);
        View send = form.findViewById(R.id.btn_submit);
        // Each click checks the fields in order name, email, message and toasts about the first
        // empty one.
        send.performClick();
        assertEquals("Please Enter Name!!!", ShadowToast.getTextOfLatestToast());
        name.setText("Yusuf");
        send.performClick();
        assertEquals("Please Enter Email!!!", ShadowToast.getTextOfLatestToast());
        email.setText("yusuf@example.org");
        send.performClick();
        assertEquals("Please Enter Message!!!", ShadowToast.getTextOfLatestToast());
        message.setText("My check-in was not credited.");
        send.performClick();
        // The message number comes from the server, so only the pattern is matched; String.valueOf
        // turns a null latest toast into "null", which fails the match and keeps waitFor polling.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("Thank you, message \\d+ received"));
        // The three texts joined are empty only if every field was cleared after the send.
        assertEquals("", name.getText().toString() + email.getText() + message.getText());

        form.findViewById(R.id.contact_twitter).performClick();
        assertEquals("https://twitter.com/example_app", next().getDataString());
        form.findViewById(R.id.contact_fb).performClick();
        assertEquals("http://fb.com/example.app", next().getDataString());
        form.findViewById(R.id.contact_google).performClick();
        assertEquals("https://plus.google.com/100000000000000000000", next().getDataString());
        form.findViewById(R.id.contact_email).performClick();
        // The email link goes through a chooser, so the address is read from the wrapped intent.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void aboutRowsAndTheHowItWorksButtonOpenTheirUrls() {
        ActivityController<MainActivity> controller = signUp("Ines");
        MainActivity main = controller.get();
        drawer(main, R.id.nav_aboutus);
        JsonObject settings = server.catalogue().getAsJsonObject("settings");
        // rows and urls pair by index: rl_policy with privacyPolicyURL, rl_term with TermsURL,
        // rl_work with HowItWorksURL and rl_faq with faqURL.
        int[] rows = {R.id.rl_policy, R.id.rl_term, R.id.rl_work, R.id.rl_faq};
        String[] urls = {"privacyPolicyURL", "TermsURL", "HowItWorksURL", "faqURL"};
        for (int i = 0; i < rows.length; i++) {
            // Each click starts one ACTION_VIEW intent, and next takes it off the queue, so every
            // pass reads only its own start.
            screen(main).findViewById(rows[i]).performClick();
            Intent view = next();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(settings.get(urls[i]).getAsString(), view.getDataString());
        }

        drawer(main, R.id.nav_howitwork);
        screen(main).findViewById(R.id.btn_video).performClick();
        assertEquals("https://www.youtube.com/channel/UCexamplechannel00000000", next().getDataString());

        // Rebuilt by the system after a rotation, About keeps its URLs. The rebuilt main screen's
        // user data is held back, as its reply puts the dashboard in About's place.
        drawer(main, R.id.nav_aboutus);
        // This is the lock that startMain also takes; while it is held, the recreated screen's
        // requests wait, so the click below runs before any reply can replace About with the
        // dashboard.
        synchronized (server) {
            controller.recreate();
            screen(controller.get()).findViewById(R.id.rl_faq).performClick();
            assertEquals(settings.get("faqURL").getAsString(), next().getDataString());
        }
    }

    @Test
    public void bellOpensTheServersNotifications_orNoRecordWhenThereAreNone() {
        MainActivity main = signUp("Aiko").get();
        shadowOf(main).clickMenuItem(R.id.action_noti);
        NotificationFragment notes = Robolectric.buildActivity(NotificationFragment.class,
                started(NotificationFragment.class)).setup().get();
        RecyclerView list = notes.findViewById(R.id.rv_notification);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Welcome! Check in every day for free credits.",
                "New offers are added every week. Have a look at the offer tiles."), column(list, R.id.tv_msg));
        // With notifications present, the no-record text stays hidden.
        assertEquals(View.GONE, notes.findViewById(R.id.txt_norecord).getVisibility());

        JsonObject catalogue = server.catalogue();
        JsonArray all = catalogue.getAsJsonArray("notifications");
        // Swaps in an empty list; the finally block puts the original array back for the other
        // tests.
        catalogue.add("notifications", new JsonArray());
        try {
            // The bell starts NotificationFragment as an activity, which the test then builds from
            // the queued intent.
            shadowOf(main).clickMenuItem(R.id.action_noti);
            NotificationFragment none = Robolectric.buildActivity(NotificationFragment.class,
                    started(NotificationFragment.class)).setup().get();
            waitFor(() -> none.findViewById(R.id.txt_norecord).getVisibility() == View.VISIBLE);
            assertEquals("No notifications yet", oops());
        } finally {
            catalogue.add("notifications", all);
        }
    }

    @Test
    public void screensClosedBeforeTheirRepliesLetThemGo() {
        ActivityController<MainActivity> wallet = signUp("Kira");
        JsonArray cards = server.catalogue().getAsJsonArray("giftCards");
        // The gift list is emptied for this test only; the finally block restores it.
        server.catalogue().add("giftCards", new JsonArray());
        try {
            // closeBeforeTheReplies destroys the wallet's main screen after the pages have sent
            // their requests, then lets the replies in.
            closeBeforeTheReplies(wallet, () -> {
                drawer(wallet.get(), R.id.nav_mypayout);
                ((ViewPager) wallet.get().findViewById(R.id.viewpager)).setCurrentItem(1);
                frame();
                ((ViewPager) wallet.get().findViewById(R.id.viewpager)).setCurrentItem(2);
                frame();
            });
        } finally {
            server.catalogue().add("giftCards", cards);
        }

        // Each later step needs a new main screen because the previous one was destroyed; reopen
        // starts it for the user who is still signed in.
        ActivityController<MainActivity> refer = reopen();
        drawer(refer.get(), R.id.nav_refern);
        ((EditText) screen(refer.get()).findViewById(R.id.et_referal)).setText("NOSUCH");
        // An unknown code is sent and the screen closed before the server can answer it.
        closeBeforeTheReplies(refer, () -> screen(refer.get()).findViewById(R.id.btn_referal).performClick());

        ActivityController<MainActivity> support = reopen();
        drawer(support.get(), R.id.nav_support);
        View form = screen(support.get());
        ((EditText) form.findViewById(R.id.ed_name)).setText("Kira");
        ((EditText) form.findViewById(R.id.ed_email)).setText("kira@example.org");
        ((EditText) form.findViewById(R.id.ed_message)).setText("Hello");
        closeBeforeTheReplies(support, () -> form.findViewById(R.id.btn_submit).performClick());
    }

    @Test
    public void offlineTheListsShowTheNoInternetPanel_andRetryLoadsThemOnceOnline() {
        MainActivity main = signUp("Emil").get();
        drawer(main, R.id.nav_mypayout);
        // Going offline before the first visit to tab 1 means the gift page finds no connection on
        // its first load.
        setOnline(false);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        frame();
        assertOffline(page(main, Gift_Card_Fragment.class), R.id.rv_gift);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        frame();
        assertOffline(page(main, Redeem_Fragment.class), R.id.rv_redeem);

        // Back online, the next visit to a tab loads it without a retry.
        setOnline(true);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        frame();
        View gifts = page(main, Gift_Card_Fragment.class);
        RecyclerView cards = gifts.findViewById(R.id.rv_gift);
        waitFor(() -> cards.getAdapter() != null);
        assertTrue(cards.isShown());
        assertFalse(gifts.findViewById(R.id.img_retry).isShown());
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        frame();
        View redeems = page(main, Redeem_Fragment.class);
        waitFor(() -> redeems.findViewById(R.id.ll_noredeem).getVisibility() == View.VISIBLE);
        assertFalse(redeems.findViewById(R.id.img_retry).isShown());

        // The connection drops while a screen opens from the drawer or the bell.
        setOnline(true);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Called directly rather than through drawer, so the connection drops before frame runs
        // the committed transaction.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_mynetwork));
        setOnline(false);
        frame();
        assertOffline(screen(main), R.id.ll_layout);

        setOnline(true);
        shadowOf(main).clickMenuItem(R.id.action_noti);
        Intent bell = started(NotificationFragment.class);
        setOnline(false);
        // The bell's intent is taken while online; the activity is built only after the connection
        // drops.
        ActivityController<NotificationFragment> notes =
                Robolectric.buildActivity(NotificationFragment.class, bell).setup();
        // NotificationFragment is an activity, so its content root stands in for screen here.
        assertOffline(notes.get().findViewById(android.R.id.content), R.id.rv_notification);
        setOnline(true);
        // After reconnecting, the retry button loads the list, which becomes visible once its
        // adapter is set.
        notes.get().findViewById(R.id.img_retry).performClick();
        frame();
        RecyclerView list = notes.get().findViewById(R.id.rv_notification);
        waitFor(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineTheFormsGiveWayToTheNoInternetPanel_andAGiftRequestsDialogClosesTheApp() {
        MainActivity main = signUp("Jonas").get();
        drawer(main, R.id.nav_refern);
        setOnline(false);
        ((EditText) screen(main).findViewById(R.id.et_referal)).setText("ABCDEF");
        // Sending a referral offline swaps the form's ll_layout for the no-internet panel.
        screen(main).findViewById(R.id.btn_referal).performClick();
        assertOffline(screen(main), R.id.ll_layout);

        setOnline(true);
        drawer(main, R.id.nav_support);
        setOnline(false);
        View form = screen(main);
        ((EditText) form.findViewById(R.id.ed_name)).setText("Jonas");
        ((EditText) form.findViewById(R.id.ed_email)).setText("jonas@example.org");
        ((EditText) form.findViewById(R.id.ed_message)).setText("Hello");
        form.findViewById(R.id.btn_submit).performClick();
        // On the support form the panel takes the place of R.id.main.
        assertOffline(form, R.id.main);

        setOnline(true);
        drawer(main, R.id.nav_mypayout);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        frame();
        RecyclerView cards = page(main, Gift_Card_Fragment.class).findViewById(R.id.rv_gift);
        waitFor(() -> cards.getChildCount() > 0);
        setOnline(false);
        // Offline, a gift request brings up an alert whose positive button makes the main screen
        // finish.
        cards.getChildAt(0).performClick();
        submit(ShadowDialog.getLatestDialog(), "9876543210", "9876543210");
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Check Your Internet Connection!!!",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        assertTrue(main.isFinishing());
    }

    /**
     * Runs the action with the server held, so that its requests' replies come after the main
     * screen is closed (as a rotation or a finish closes it), then lets them in.
     */
    static void closeBeforeTheReplies(ActivityController<MainActivity> main, Runnable action) {
        // The action and the close of the screen run inside the same DashboardJobsTest.sent call,
        // before settle.
        DashboardJobsTest.sent(() -> {
            action.run();
            main.pause().stop().destroy();
        });
        DashboardJobsTest.settle();
    }

    /** Starts the main screen again for the signed-in user, once its dashboard is up. */
    ActivityController<MainActivity> reopen() {
        ActivityController<MainActivity> main = startMain(new Intent(app, MainActivity.class));
        // findViewById returns null until the dashboard is attached, so this waits for its
        // rl_daily tile.
        waitFor(() -> main.get().findViewById(R.id.rl_daily) != null);
        return main;
    }

    /** The activity the app started last, or null. */
    static Intent next() {
        // Each call takes one intent off the queue, so successive calls read the starts in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Checks that a screen shows its no-internet panel in place of the given view. */
    static void assertOffline(View screen, int replaced) {
        // ll_main is the no-internet panel that the screen shows in place of the given view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_main).getVisibility());
        assertEquals(View.GONE, screen.findViewById(replaced).getVisibility());
    }

    /** Chooses a drawer item as a tap on it does, then runs the transaction it commits. */
    static void drawer(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Selecting the item only commits the fragment transaction; frame then runs it.
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        frame();
    }

    /** Runs the main looper 100 ms on, so that pagers and lists lay out their pages and rows. */
    static void frame() {
        // idleFor moves the looper's clock on 100 ms and runs every task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The root view of the screen in the main container. */
    static View screen(MainActivity main) {
        // The container's current fragment; a test calls this only after drawer has put one there.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
    }

    /** The view of the wallet's page of the given class. */
    static View page(MainActivity main, Class<? extends Fragment> cls) {
        // Wallet pages live in the container fragment's child fragment manager; fragments whose
        // view is not created yet are skipped, and the first match of the class is returned.
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.main_container)
                .getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** The text of the given view in each row the list shows, top down. */
    static List<String> column(RecyclerView list, int id) {
        // A frame first, so rows are laid out; only laid-out children are read, not every adapter
        // item.
        frame();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The message of the latest dialog, if it is the app's oops dialog. */
    static String oops() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or the latest one lacks txt_oops, meaning it is not the
        // oops dialog.
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.txt_oops);
        return text == null ? null : text.getText().toString();
    }

    /** Types the two entries of a gift card's popup and submits them. */
    static void submit(Dialog popup, String value, String confirm) {
        ((EditText) popup.findViewById(R.id.et_mobile)).setText(value);
        ((EditText) popup.findViewById(R.id.et_mobile1)).setText(confirm);
        // The popup checks the two entries when submitted: empty or unequal values only toast,
        // matching ones close it.
        popup.findViewById(R.id.btn_submit).performClick();
    }

    /** Moves the app to another device, freshly installed: its own ANDROID_ID and no stored data. */
    void device(String androidId) {
        // The three preference files are cleared with commit, which writes at once, so the next
        // sign-up finds no stored session.
        for (String prefs : new String[]{"gift", "userinfo", "Hawk2"}) {
            app.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().clear().commit();
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }
}
