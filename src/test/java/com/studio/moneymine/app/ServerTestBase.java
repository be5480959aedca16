package com.studio.moneymine.app;

import android.os.Looper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.studio.moneymine.app.Activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the server replacement on the port of the build's one setting, for each test class. */
public abstract class ServerTestBase {

    static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(Integer.getInteger("server.port", 8765));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Starts MainActivity as a device does: its first frame, and so the toolbar's menu that the
     * user_data reply updates, comes before the reply. The server answers one request at a time
     * (its handler is synchronized), so holding it holds the reply back until the frame is drawn.
     */
    static ActivityController<MainActivity> startMain(Intent intent) {
        ActivityController<MainActivity> main;
        synchronized (server) {
            main = Robolectric.buildActivity(MainActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return main;
    }

    /** The activity that the app started last, checked to be of the given class, and its intent. */
    static Intent started(Class<? extends Activity> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Runs the app from its launcher through the first-run intro to the sign-up screen. */
    static Welcome openWelcome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.img_one).performClick();
        splash.findViewById(R.id.img_two).performClick();
        return Robolectric.buildActivity(Welcome.class, started(Welcome.class)).setup().get();
    }

    /**
     * Signs a new user up through the launcher and Welcome, as a first run does, and starts the
     * main screen that Welcome opens, once its header shows the user.
     */
    static ActivityController<MainActivity> signUp(String name) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Welcome welcome = openWelcome();
        ((EditText) welcome.findViewById(R.id.et_name)).setText(name);
        ((EditText) welcome.findViewById(R.id.et_email)).setText(name.toLowerCase() + "@example.org");
        welcome.findViewById(R.id.btn_signup).performClick();
        waitFor(welcome::isFinishing);
        ActivityController<MainActivity> main = startMain(started(MainActivity.class));
        TextView header = main.get().findViewById(R.id.tv_name1);
        waitFor(() -> name.contentEquals(header.getText()));
        return main;
    }

    /** Connects or disconnects the device's network, which Connection_Detector reads. */
    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** The newest dialog on screen that shows the text, or null. */
    static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && withText(shown.get(i).getWindow().getDecorView(), text) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The view, or the first view inside it, that shows the text; or null. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text in the newest dialog that has it. */
    static void tap(String text) {
        Dialog dialog = dialogWith(text);
        assertNotNull("no dialog shows " + text, dialog);
        withText(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** Runs the main looper until the condition holds: Retrofit replies arrive on it. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
