/*
 * Drives the launcher's two-image intro and the Welcome sign-up form under Robolectric, against
 * the replacement server that ServerTestBase starts once for the class. Each test builds
 * SplashActivity or goes through openWelcome, clicks its way on, and then checks the activity the
 * app asked to start, the latest toast and what SessionManager stored. setUp runs before every
 * test and re-reads the application that Robolectric provides for it.
 */
package com.studio.moneymine.app;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.studio.moneymine.app.Activity.SplashActivity;
import com.studio.moneymine.app.Common.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run intro and sign-up, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends ServerTestBase {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, matching the grant that signUp in the base class
        // makes, so openWelcome here runs with the same permission as a full sign-up.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void firstRunIntroShowsTwoImagesThenWelcome_andIsSkippedOnceSeen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View one = splash.findViewById(R.id.rl_one);
        View two = splash.findViewById(R.id.rl_two);
        assertEquals(View.VISIBLE, one.getVisibility());

        splash.findViewById(R.id.img_one).performClick();
        assertEquals(View.GONE, one.getVisibility());
        assertEquals(View.VISIBLE, two.getVisibility());
        // Only the second image's click starts an activity, so nothing may be queued after the
        // first tap.
        assertNull(shadowOf(app).getNextStartedActivity());

        splash.findViewById(R.id.img_two).performClick();
        // started both asserts the class and takes the intent off the queue, so the next started
        // call sees only later starts.
        started(Welcome.class);
        assertTrue(splash.isFinishing());

        // A second launch, after the first run's two clicks, skips the intro: Welcome is queued
        // and the splash finishes straight from setup.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        started(Welcome.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void signUpRegistersStoresTheSessionAndOpensMainWithTheUsersHeader() {
        Welcome welcome = openWelcome();
        ((EditText) welcome.findViewById(R.id.et_name)).setText("Asha");
        ((EditText) welcome.findViewById(R.id.et_email)).setText("asha@example.org");
        welcome.findViewById(R.id.btn_signup).performClick();

        // The click sends the registration to the server; waitFor idles the main looper until the
        // reply arrives on it and Welcome finishes.
        waitFor(welcome::isFinishing);
        // startMain holds the server so MainActivity draws its first frame before its user_data
        // reply comes in.
        MainActivity main = startMain(started(MainActivity.class)).get();
        SessionManager session = new SessionManager(app);
        assertTrue(session.isLoggedIn());
        // The test never sets an id, so it only checks that one was stored.
        assertFalse(session.getUserDetails().get(SessionManager.User_ID).isEmpty());
        assertEquals("asha@example.org", session.getUserDetails().get(SessionManager.User_Email));

        TextView name = main.findViewById(R.id.tv_name1);
        TextView credit = main.findViewById(R.id.tv_credit1);
        waitFor(() -> "Asha".contentEquals(name.getText()));
        // A new user starts with 0 credits.
        assertEquals("0", credit.getText().toString());
    }

    @Test
    public void emptyNameIsRefusedAndNothingIsSent() {
        Welcome welcome = openWelcome();
        ((EditText) welcome.findViewById(R.id.et_email)).setText("asha@example.org");
        welcome.findViewById(R.id.btn_signup).performClick();

        // Read at once, without waitFor, because the name check runs inside the click, before any
        // request is sent.
        assertEquals("Please Enter Name!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(welcome.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new SessionManager(app).isLoggedIn());
    }

    @Test
    public void signedInUserSkipsTheForm() {
        // A stored session alone, with id "7" and code "CODE7", makes Welcome finish and start
        // MainActivity before the form is used.
        new SessionManager(app).createLoginSession("7", "Ravi", "ravi@example.org", null, null, "CODE7");
        Welcome welcome = openWelcome();
        assertTrue(welcome.isFinishing());
        started(MainActivity.class);
    }
}
