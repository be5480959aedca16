/*
 * Main screen of the app, with a navigation drawer, a toolbar and one fragment container. On
 * create it keeps part of a native string in Welcome.str_main and checks connectivity and
 * READ_PHONE_STATE. It then posts device identifiers, the push token and the stored user id to the
 * user-info endpoint. The answer either locks the screen into a maintenance view or fills the
 * drawer header, stores flags and the notification count in UserInfoSessionManager, and shows a
 * fragment picked by the "Tag" extra. Drawer taps later swap fragments in the same container, the
 * public static fields carry the response to other code, and onDestroy schedules a daily alarm.
 */
package com.studio.moneymine.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.studio.moneymine.app.Activity.OtherOfferActivity;
import com.studio.moneymine.app.Activity.SplashActivity;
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
import com.studio.moneymine.app.Model.UserInfoModel1;
import com.studio.moneymine.app.Retrofit.API;
import com.studio.moneymine.app.Retrofit.RestClass;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing the drawer listener routes every navigation-menu tap to onNavigationItemSelected,
 * set on the NavigationView during onCreate.
 */
public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener
{
    Toolbar toolbar;
    View header;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    TextView txt_name,txt_credit,tv_main;
    /**
     * Static, so it outlives this activity: a recreated instance sees the previous body until its
     * own request succeeds. It starts as a fresh model and is replaced only by a body whose status
     * is true, which the share buttons and About fragment then read.
     */
    public static UserInfoModel1 userInfoModel = new UserInfoModel1();
    API apiService;
    public static int flag = 0;
    /**
     * Status1 holds the body's own success flag, separate from the HTTP code, and MaintainStatus
     * its maintenance switch; both are set only inside the response callback.
     */
    boolean Status1 = false,MaintainStatus;
    ProgressDialog progressDialog;
    UserInfoSessionManager infoSessionManager;
    SessionManager session;
    /**
     * noticount is the map read back from UserInfoSessionManager and user_detail the map from
     * SessionManager, whose "user_id" entry goes into both request objects.
     */
    HashMap<String, String> noticount = new HashMap<>();
    HashMap<String, String> user_detail = new HashMap<>();
    /**
     * str_tag is the launch extra that picks the first fragment; noti_new is the server's
     * notification count and noti_current the count stored last time, both kept as strings and
     * parsed to ints only when compared.
     */
    String str_tag,noti_current,noti_new,versionName;
    LinearLayout nointernetlayout;
    ScrollView maintenancelayout;
    FrameLayout frameLayout;
    ImageView img_retry,img_fb,img_insta,img_twitter;
    /**
     * Fallback text for the error dialog when an HTTP error carries no body; a status-false body
     * overwrites it with the server's message.
     */
    String msg = "Please Try Again!!!";
    /**
     * jsonObject becomes the user-info request body, while object gets userId and tag_id from each
     * share button just before that button launches its share.
     */
    JSONObject jsonObject = new JSONObject();
    JSONObject object = new JSONObject();

    /**
     * Set in onCreateOptionsMenu: menuItem1 is the plain notification icon and menuItem2 the icon
     * used when the server count is higher. The response callback makes exactly one of them
     * visible.
     */
    public static MenuItem menuItem1,menuItem2;
    ImageView imageView;
    /**
     * Both are copied from a successful status-true body and left unchanged otherwise.
     */
    public static String parent_code;
    public static  String place_id;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's home icon; the maintenance branch later
        // disables its indicator through this same local.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState matches the icon to the drawer's current open or closed state after the
        // listener is attached.
        toggle.syncState();

        // Keep the first field of the native string, stripped of quotes and braces
        String s = stringFromJNI();
        Welcome.str_main = s.replace("\"", "");
        // Worked case: a native value {"k":"v","x":"y"} loses its quotes to become {k:v,x:y},
        // splits at commas into "{k:v" and "x:y", and the brace removal below leaves "k:v". With
        // no comma, fields[0] is the whole string.
        String[] fields = Welcome.str_main.split(",");
        Welcome.str_main = fields[0].replace("{", "");
        Welcome.str_main = Welcome.str_main.replace("}", "");

        // Firebase is set up here, before FirebaseInstanceId and FirebaseMessaging are used
        // further down, because both need the default app to exist.
        FirebaseApp.initializeApp(this);

        // One Retrofit service instance serves the single request this activity sends.
        apiService = RestClass.getClient().create(API.class);
        session = new SessionManager(MainActivity.this);
        // user_detail is read once per create, so a user id saved after this point is not seen
        // until the activity is recreated.
        user_detail = session.getUserDetails();

        infoSessionManager = new UserInfoSessionManager(this);

        // The extra is null when the launching intent has none; isEmpty treats null as empty,
        // which leads to the dashboard.
        str_tag = getIntent().getStringExtra("Tag");
        nointernetlayout = findViewById(R.id.ll_main);
        maintenancelayout = findViewById(R.id.ll_maintenance);
        frameLayout = findViewById(R.id.main_container);
        img_retry = findViewById(R.id.img_retry);

        // recreate reruns onCreate from the start, so the retry button repeats the connectivity
        // and permission checks and the request.
        img_retry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                recreate();
            }
        });

        tv_main = findViewById(R.id.txt_main);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Header view 0 holds the name and balance texts that the response fills; txt_credit is
        // also handed to every Dashboard_Fragment so that it can update the balance.
        header = navigationView.getHeaderView(0);
        txt_name = header.findViewById(R.id.tv_name1);
        txt_credit = header.findViewById(R.id.tv_credit1);

        // Offline, no request is sent and the else branch shows the no-internet layout, but the
        // share listeners and versionName below are still set because they follow this if/else.
        if (Connection_Detector.isInternetAvailable(MainActivity.this))
        {
            // Non-cancelable, so the user can't dismiss it: it is dismissed before the permission
            // request, at the top of onResponse, and in onFailure.
            progressDialog = new ProgressDialog(this,R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // ANDROID_ID needs no permission and is sent as androidKey.
            final String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // Everything after this check runs only when READ_PHONE_STATE is granted. That
            // includes the user-info request, the Firebase topic subscription, the share-button
            // listeners and versionName. Without it the progress dialog goes, the permission is
            // asked for, and a grant runs onCreate again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                progressDialog.dismiss();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                return;
            }
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs READ_PHONE_STATE, which the check above guarantees at this point;
            // the annotation only silences lint. The value is sent as deviceKey.
            @SuppressLint("MissingPermission") final String android_key = telephonyManager.getDeviceId();

            try
            {
                // On Android, org.json's put with a null value removes the key, so a missing token
                // or user id leaves that field out of the body instead of failing.
                jsonObject.put("androidKey",android_id);
                jsonObject.put("deviceKey",android_key);
                jsonObject.put("pushtokan", FirebaseInstanceId.getInstance().getToken());
                jsonObject.put("userId",user_detail.get("user_id"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // Runs on each create that passes the permission check; subscribing again to the same
            // topic is harmless.
            FirebaseMessaging.getInstance().subscribeToTopic("moneymine");

            // The request body is the JSON text built above, passed as a string.
            Call<UserInfoModel1> userInfoModel1Call = apiService.USER_INFO_MODEL_1_CALL(jsonObject.toString());

            // enqueue returns at once, so onCreate finishes setting up the share buttons and
            // versionName before either callback runs.
            userInfoModel1Call.enqueue(new Callback<UserInfoModel1>()
            {
                @Override
                public void onResponse(Call<UserInfoModel1> call, Response<UserInfoModel1> response)
                {
                    // Dismissing first means no branch below can leave the spinner showing.
                    progressDialog.dismiss();

                    // isSuccessful only means an HTTP 2xx code; the status flag inside the body
                    // decides which branch runs next.
                    if (response.isSuccessful())
                    {
                        Status1 = response.body().getStatus();

                        if (Status1)
                        {
                            MaintainStatus = response.body().getMaintenance();
                            noti_new = response.body().getNotificationCount();

                            // Replacing the static model here is what later share texts, the About
                            // fragment and the Refer fragment read.
                            userInfoModel = response.body();
                            parent_code = userInfoModel.getUserParentCode();
                            place_id = userInfoModel.getAppnextPlacemnet();
                            // These two values go into SplashActivity's static fields, for use by
                            // that class.
                            SplashActivity.AdsRandom = response.body().getAdsRandom();
                            SplashActivity.Adsapptext = response.body().getSapptext();
                            // In maintenance mode no fragment is committed and the session store
                            // is untouched. The maintenance view is shown and the drawer is locked
                            // closed.
                            if (MaintainStatus == true)
                            {
                                maintenancelayout.setVisibility(View.VISIBLE);
                                DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
                                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                // Disabling the drawer indicator removes the toggle icon, and
                                // syncState applies that to the toolbar at once.
                                toggle.onDrawerStateChanged(DrawerLayout.STATE_DRAGGING);
                                toggle.setDrawerIndicatorEnabled(false);
                                toggle.syncState();
                                String string = "<font color='#4DB6AC'>helpdesk@rewards.example</font>";
                                // Html.fromHtml turns the font tag into styled text, so the
                                // contact line shows in the given color.
                                tv_main.setText(Html.fromHtml(string));

                                try
                                {
                                    // In a fresh instance noti_current is still null here, since
                                    // only the other branch reads it. Integer.parseInt(null)
                                    // throws NumberFormatException, so the catch shows the plain
                                    // icon.
                                    if(Integer.parseInt(noti_new) > Integer.parseInt(noti_current))
                                    {
                                        menuItem2.setVisible(true);
                                        menuItem1.setVisible(false);
                                    }
                                    else
                                    {
                                        menuItem1.setVisible(true);
                                        menuItem2.setVisible(false);
                                    }
                                }
                                catch (NumberFormatException n)
                                {
                                    menuItem1.setVisible(true);
                                    menuItem2.setVisible(false);
                                }
                            }
                            else
                            {
                                // The two booleans become "true"/"false" strings because
                                // createuserinfoSession stores them as strings.
                                boolean fs_status = userInfoModel.getFonOff1();
                                boolean b_status = userInfoModel.getBonOff2();

                                String fs_value = "true";
                                String b_value = "true";

                                if(!fs_status)
                                    fs_value = "false";

                                if(!b_status)
                                    b_value = "false";

                                noticount = infoSessionManager.getUserinfoDetails();
                                // Reads the last stored count before createuserinfoSession below
                                // overwrites it with the server's count, so the comparison is
                                // always new against last seen.
                                noti_current = noticount.get("count");

                                try
                                {
                                    // Worked case: server count "5" against stored "3" gives 5 >
                                    // 3, showing the unread icon; "3" against "3" or any
                                    // non-numeric value shows the plain one.
                                    if(Integer.parseInt(noti_new) > Integer.parseInt(noti_current))
                                    {
                                        menuItem2.setVisible(true);
                                        menuItem1.setVisible(false);
                                    }
                                    else
                                    {
                                        menuItem1.setVisible(true);
                                        menuItem2.setVisible(false);
                                    }
                                }
                                catch (NumberFormatException n)
                                {
                                    menuItem1.setVisible(true);
                                    menuItem2.setVisible(false);
                                }

                                toolbar.setTitle("Dashboard");
                                // The stored data is cleared and a new manager is made before the
                                // fresh values are written.
                                infoSessionManager.ClearUserInfo();
                                infoSessionManager = new UserInfoSessionManager(MainActivity.this);
                                // The server count saved here is read as noti_current on the next
                                // successful create. So with stored "3" and server "5" the unread
                                // icon shows now, and a later create with the server still at "5"
                                // compares 5 > 5 and shows the plain icon.
                                infoSessionManager.createuserinfoSession(fs_value,b_value,userInfoModel.getFunitID1(),userInfoModel.getBunitID1(),userInfoModel.getNotificationCount());

                                fragmentManager = getSupportFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                txt_name.setText(userInfoModel.getUserName());
                                // The balance is converted with String.valueOf because setText
                                // with a bare int would be taken as a resource id.
                                txt_credit.setText(String.valueOf(userInfoModel.getUserNetBalance()));
                                // Tag mapping: "1" Refer & Earn with the invitation code; "2" and
                                // "6" Wallet; "3" How It Works. "4", "5" and "7" show the
                                // dashboard and then open, in order, the notification screen, the
                                // link from getYoutubelink and OtherOfferActivity. Anything else,
                                // or no tag, shows the dashboard alone.
                                if (!isEmpty(str_tag))
                                {
                                    if (str_tag.equals("1"))
                                    {
                                        Refern_Earn_Fragment refern_earn_fragment = new
                                                Refern_Earn_Fragment(userInfoModel.getUserInvitationCode());
                                        fragmentTransaction.replace(R.id.main_container, refern_earn_fragment, "HELLO");
                                        // commitAllowingStateLoss avoids the IllegalStateException
                                        // a plain commit throws if this callback runs after the
                                        // activity's state was saved.
                                        fragmentTransaction.commitAllowingStateLoss();
                                    }
                                    else if (str_tag.equals("2"))
                                    {
                                        Wallet_fragment wallet_fragment = new Wallet_fragment();
                                        fragmentTransaction.replace(R.id.main_container, wallet_fragment, "HELLO");
                                        fragmentTransaction.commitAllowingStateLoss();
                                    }
                                    else if (str_tag.equals("6"))
                                    {
                                        Wallet_fragment wallet_fragment = new Wallet_fragment();
                                        fragmentTransaction.replace(R.id.main_container, wallet_fragment, "HELLO");
                                        fragmentTransaction.commitAllowingStateLoss();
                                    }
                                    else if (str_tag.equals("3"))
                                    {
                                        HowItWork_Fragment howItWork_fragment = new HowItWork_Fragment();
                                        fragmentTransaction.replace(R.id.main_container, howItWork_fragment, "HELLO");
                                        fragmentTransaction.commitAllowingStateLoss();
                                    }
                                    else if (str_tag.equals("4"))
                                    {
                                        Dashboard_Fragment dashboard_fragment = new Dashboard_Fragment(txt_credit);
                                        fragmentTransaction.replace(R.id.main_container, dashboard_fragment, "HELLO");
                                        fragmentTransaction.commitAllowingStateLoss();
                                        // The dashboard commit is queued first, so going back from
                                        // the notification screen lands on the dashboard.
                                        startActivity(new Intent(MainActivity.this,NotificationFragment.class));
                                    }
                                    else if (str_tag.equals("5"))
                                    {
                                        Dashboard_Fragment dashboard_fragment = new Dashboard_Fragment(txt_credit);
                                        fragmentTransaction.replace(R.id.main_container, dashboard_fragment, "HELLO");
                                        fragmentTransaction.commitAllowingStateLoss();
                                        // ACTION_VIEW leaves the choice of app to the system; this
                                        // throws ActivityNotFoundException if nothing can open the
                                        // URI.
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(userInfoModel.getYoutubelink())));
                                    }
                                    else if (str_tag.equals("7"))
                                    {
                                        Dashboard_Fragment dashboard_fragment = new Dashboard_Fragment(txt_credit);
                                        fragmentTransaction.replace(R.id.main_container, dashboard_fragment, "HELLO");
                                        fragmentTransaction.commitAllowingStateLoss();
                                        startActivity(new Intent(MainActivity.this, OtherOfferActivity.class));
                                    }
                                    else
                                    {
                                        Dashboard_Fragment dashboard_fragment = new Dashboard_Fragment(txt_credit);
                                        fragmentTransaction.replace(R.id.main_container, dashboard_fragment, "HELLO");
                                        fragmentTransaction.commitAllowingStateLoss();
                                    }
                                }
                                else
                                {
                                    Dashboard_Fragment dashboard_fragment = new Dashboard_Fragment(txt_credit);
                                    fragmentTransaction.replace(R.id.main_container, dashboard_fragment, "HELLO");
                                    fragmentTransaction.commitAllowingStateLoss();
                                }

                                try
                                {
                                    // Nothing read by this check changes after the identical check
                                    // above, so it repeats the same result.
                                    if(Integer.parseInt(noti_new) > Integer.parseInt(noti_current))
                                    {
                                        menuItem2.setVisible(true);
                                        menuItem1.setVisible(false);
                                    }
                                    else
                                    {
                                        menuItem1.setVisible(true);
                                        menuItem2.setVisible(false);
                                    }
                                }
                                catch (NumberFormatException n)
                                {
                                    menuItem1.setVisible(true);
                                    menuItem2.setVisible(false);
                                }

                                // A non-empty offer id brings up the server's offer message in a
                                // non-cancelable dialog whose Ok button only dismisses it.
                                if (!userInfoModel.getOfferID().equals(""))
                                {
                                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this,
                                            R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                                    alert.setMessage(userInfoModel.getOfferMessage());
                                    alert.setCancelable(false);
                                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i)
                                        {
                                            dialogInterface.dismiss();
                                        }
                                    });

                                    alert.create().show();
                                }
                            }

                            try
                            {
                                // Runs after both the maintenance and the normal branch, so the
                                // icon choice is made again whichever of them ran.
                                if(Integer.parseInt(noti_new) > Integer.parseInt(noti_current))
                                {
                                    menuItem2.setVisible(true);
                                    menuItem1.setVisible(false);
                                }
                                else
                                {
                                    menuItem1.setVisible(true);
                                    menuItem2.setVisible(false);
                                }
                            }
                            catch (NumberFormatException n)
                            {
                                menuItem1.setVisible(true);
                                menuItem2.setVisible(false);
                            }

                            // versionName is assigned further down in onCreate, after this call is
                            // enqueued. Retrofit delivers the callback on the main thread, after
                            // onCreate has returned, so by now it holds the installed version.
                            // An installed version older than the server's shows the
                            // non-cancelable update dialog.
                            if (isOlder(versionName, userInfoModel.getAppVersion()))
                            {
                                AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this,
                                        R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                                alert.setMessage("New Version Available!");
                                alert.setCancelable(false);
                                // Since the dialog is not cancelable, this button is its only way
                                // out: it dismisses the dialog and opens the app's store listing.
                                alert.setPositiveButton("Update Current Version", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i)
                                    {
                                        dialogInterface.dismiss();
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.studio.moneymine.app"));
                                        startActivity(intent);
                                    }
                                });

                                AlertDialog alertDialog = alert.create();
                                alertDialog.show();
                            }
                        }
                        else
                        {
                            msg = response.body().getMessage();
                            // Exact string match: only this message brings up the dialog whose Ok
                            // button finishes the activity. Any other wording falls through to the
                            // dismissable dialog below.
                            if (msg.equals("user not found with this device"))
                            {
                                try
                                {
                                    // As in the maintenance branch, noti_current is null in a
                                    // fresh instance here, so parsing throws and the plain icon is
                                    // shown.
                                    if(Integer.parseInt(noti_new) > Integer.parseInt(noti_current))
                                    {
                                        menuItem2.setVisible(true);
                                        menuItem1.setVisible(false);
                                    }
                                    else
                                    {
                                        menuItem1.setVisible(true);
                                        menuItem2.setVisible(false);
                                    }
                                }
                                catch (NumberFormatException n)
                                {
                                    menuItem1.setVisible(true);
                                    menuItem2.setVisible(false);
                                }

                                AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this,
                                        R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                                alert.setMessage(msg);
                                alert.setCancelable(false);
                                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i)
                                    {
                                        finish();
                                    }
                                });

                                alert.create().show();
                            }
                            else
                            {
                                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                                // Inflated with a null parent because the dialog supplies the
                                // parent once builder.setView attaches it.
                                final View inflate = inflater.inflate(R.layout.oopslayout, null);

                                final Button buttonclose = inflate.findViewById(R.id.btn_ok);
                                final TextView textView = inflate.findViewById(R.id.txt_oops);

                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setView(inflate);

                                final AlertDialog alertDialog = builder.create();
                                // Any other false status shows the server's message, inside the
                                // dismissable layout dialog.
                                textView.setText(msg);
                                buttonclose.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        alertDialog.dismiss();
                                    }
                                });

                                alertDialog.show();
                            }
                        }
                    }
                    else
                    {
                        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                        final View inflate = inflater.inflate(R.layout.oopslayout, null);

                        final Button buttonclose = inflate.findViewById(R.id.btn_ok);
                        final TextView textView = inflate.findViewById(R.id.txt_oops);

                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setView(inflate);

                        final AlertDialog alertDialog = builder.create();
                        // Error responses usually carry no parsed body
                        textView.setText(response.body() != null ? response.body().getMessage() : msg);
                        buttonclose.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                alertDialog.dismiss();
                            }
                        });

                        alertDialog.show();
                    }
                }

                @Override
                public void onFailure(Call<UserInfoModel1> call, Throwable t)
                {
                    // Only a toast follows a transport failure: no fragment is committed and the
                    // no-internet layout stays hidden, so the drawer is the way to continue.
                    progressDialog.dismiss();
                    Toast.makeText(MainActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else
        {
            // Shows the container and the no-internet layout, whose retry button recreates the
            // activity.
            frameLayout.setVisibility(View.VISIBLE);
            nointernetlayout.setVisibility(View.VISIBLE);
        }

        img_fb = findViewById(R.id.img_fb);
        img_insta = findViewById(R.id.img_insta);
        img_twitter = findViewById(R.id.img_twitter);

        try
        {
            // Read on every path that reaches here, offline included, so the update check in the
            // callback can compare against it.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // Each share button checks whether its target package is installed. If so, it sends plain
        // text to that package only, and falls back to a chooser if that package has no activity
        // for ACTION_SEND. If not installed, it goes straight to the chooser. The text holds the
        // invitation code and update URL from the static model, so before any response arrives it
        // holds whatever that model carries.
        img_fb.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isApplicationExist(MainActivity.this,"com.facebook.katana"))
                {
                    Intent intent1 = new Intent();
                    intent1.setAction(Intent.ACTION_SEND);
                    intent1.setType("text/plain");
                    intent1.setPackage("com.facebook.katana");
                    intent1.putExtra(Intent.EXTRA_TEXT,
                            "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" +
                                    userInfoModel.getUserInvitationCode() + "\n"
                                    + "Get it from here : " + "\n" + userInfoModel.getAppUpdateUrl());
                    try
                    {
                        try
                        {
                            // userId and tag_id are filled into object before the share starts.
                            object.put("userId",user_detail.get("user_id"));
                            object.put("tag_id","12");
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        startActivity(intent1);
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        Intent webIntent = new Intent();
                        webIntent.setAction(Intent.ACTION_SEND);
                        webIntent.setType("text/plain");
                        webIntent.putExtra(Intent.EXTRA_TEXT,
                                "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" +
                                        userInfoModel.getUserInvitationCode() + "\n"
                                        + "Get it from here : " + "\n" + userInfoModel.getAppUpdateUrl());
                        MainActivity.this.startActivity(Intent.createChooser(webIntent, "Choose one"));
                    }
                }
                else
                {
                    Intent webIntent = new Intent();
                    webIntent.setAction(Intent.ACTION_SEND);
                    webIntent.setType("text/plain");
                    webIntent.putExtra(Intent.EXTRA_TEXT,
                            "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" +
                                    userInfoModel.getUserInvitationCode() + "\n"
                                    + "Get it from here : " + "\n" + userInfoModel.getAppUpdateUrl());
                    startActivity(Intent.createChooser(webIntent, "Choose one"));
                }
            }
        });

        // Same flow as the first button, aimed at a different package.
        img_insta.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isApplicationExist(MainActivity.this,"com.instagram.android"))
                {
                    Intent intent1 = new Intent();
                    intent1.setAction(Intent.ACTION_SEND);
                    intent1.setType("text/plain");
                    intent1.setPackage("com.instagram.android");
                    intent1.putExtra(Intent.EXTRA_TEXT,
                            "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" +
                                    userInfoModel.getUserInvitationCode() + "\n"
                                    + "Get it from here : " + "\n" + userInfoModel.getAppUpdateUrl());
                    try
                    {
                        try
                        {
                            object.put("userId",user_detail.get("user_id"));
                            object.put("tag_id","12");
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        startActivity(intent1);
                    }
                    catch (ActivityNotFoundException ex)
                    {
                        Intent webIntent = new Intent();
                        webIntent.setAction(Intent.ACTION_SEND);
                        webIntent.setType("text/plain");
                        webIntent.putExtra(Intent.EXTRA_TEXT,
                                "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" +
                                        userInfoModel.getUserInvitationCode() + "\n"
                                        + "Get it from here : " + "\n" + userInfoModel.getAppUpdateUrl());
                        MainActivity.this.startActivity(Intent.createChooser(webIntent, "Choose one"));
                    }
                }
                else
                {
                    Intent webIntent = new Intent();
                    webIntent.setAction(Intent.ACTION_SEND);
                    webIntent.setType("text/plain");
                    webIntent.putExtra(Intent.EXTRA_TEXT,
                            "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" +
                                    userInfoModel.getUserInvitationCode() + "\n"
                                    + "Get it from here : " + "\n" + userInfoModel.getAppUpdateUrl());
                    startActivity(Intent.createChooser(webIntent, "Choose one"));
                }
            }
        });

        // Same flow again, for a third package.
        img_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (isApplicationExist(MainActivity.this, "com.twitter.android"))
                {
                    Intent intent1 = new Intent();
                    intent1.setAction(Intent.ACTION_SEND);
                    intent1.setType("text/plain");
                    intent1.setPackage("com.twitter.android");
                    intent1.putExtra(Intent.EXTRA_TEXT, "Hey there! Checkout this awesome Tezz Reward app. " +
                            "Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. " +
                            "Download today and start earning. To get more bonus use my REFERRAL CODE: \n"
                            + userInfoModel.getUserInvitationCode() + "\n"
                            + "Get it from here : " + "\n" + userInfoModel.getAppUpdateUrl());

                    try {
                        try {
                            object.put("userId", user_detail.get("user_id"));
                            object.put("tag_id", "12");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(intent1);
                    } catch (ActivityNotFoundException ex) {
                        Intent webIntent = new Intent();
                        webIntent.setAction(Intent.ACTION_SEND);
                        webIntent.setType("text/plain");
                        webIntent.putExtra(Intent.EXTRA_TEXT,
                                "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" +
                                        userInfoModel.getUserInvitationCode() + "\n"
                                        + "Get it from here : " + "\n" + userInfoModel.getAppUpdateUrl());
                        MainActivity.this.startActivity(Intent.createChooser(webIntent, "Choose one"));
                    }
                } else {
                    Intent webIntent = new Intent();
                    webIntent.setAction(Intent.ACTION_SEND);
                    webIntent.setType("text/plain");
                    webIntent.putExtra(Intent.EXTRA_TEXT,
                            "Hey there! Checkout this awesome Tezz Reward app. Complete exciting offers and earn free PayTm ,Freecharge ,Paypal giftcard and more. Download today and start earning. To get more bonus use my REFERRAL CODE: \n" +
                                    userInfoModel.getUserInvitationCode() + "\n"
                                    + "Get it from here : " + "\n" + userInfoModel.getAppUpdateUrl());
                    startActivity(Intent.createChooser(webIntent, "Choose one"));
                }
            }
        });
    }

    /**
     * Returns true for a null name, since no lookup happens. Otherwise getApplicationInfo succeeds
     * for an installed package and throws NameNotFoundException for a missing one, which gives
     * false.
     */
    private boolean isApplicationExist(final Context context,
                                       @Nullable final String pkgName)
    {
        boolean result = true;

        if (pkgName != null)
        {
            try
            {
                context.getPackageManager().getApplicationInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e)
            {
                result = false;
            }
        }
        return result;
    }

    /**
     * The first back press with the drawer open only closes it. Otherwise a non-cancelable
     * confirmation is shown, and super is never called, so back never finishes this activity
     * directly.
     */
    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(this,
                    R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            alert.setMessage("Are You Sure Exit the App?");
            alert.setCancelable(false);
            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Yes launches the home screen in a new task instead of calling finish, so
                    // this activity stays in its task in the background.
                    Intent a = new Intent(Intent.ACTION_MAIN);
                    a.addCategory(Intent.CATEGORY_HOME);
                    a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(a);
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);

        // Both items are kept in the static fields that the response callback toggles.
        menuItem1 = menu.findItem(R.id.action_noti);
        menuItem2 = menu.findItem(R.id.action_noti1);

        // menuItem2 shows a custom action view, so taps on it go to this image's listener; taps on
        // menuItem1 reach onOptionsItemSelected instead.
        imageView = MenuItemCompat.getActionView(menuItem2).findViewById(R.id.img_noti);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connection_Detector.isInternetAvailable(MainActivity.this))
                {
                    Intent intent = new Intent(MainActivity.this, NotificationFragment.class);
                    startActivity(intent);
                }
                else
                {
                    frameLayout.setVisibility(View.VISIBLE);
                    nointernetlayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Returning true displays the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Only the plain notification item is handled here; other ids go to the superclass.
        if (id == R.id.action_noti)
        {
            if (Connection_Detector.isInternetAvailable(MainActivity.this))
            {
                Intent intent = new Intent(MainActivity.this, NotificationFragment.class);
                startActivity(intent);
            }else
            {
                frameLayout.setVisibility(View.VISIBLE);
                nointernetlayout.setVisibility(View.VISIBLE);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each online selection sets the toolbar title and replaces the container's fragment.
        // Dashboard gets txt_credit, Refer & Earn the invitation code, and About the four URLs
        // from the static model.
        int id = item.getItemId();

        if (Connection_Detector.isInternetAvailable(MainActivity.this))
        {
            if (id == R.id.nav_dashboard)
            {
                toolbar.setTitle("Dashboard");
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                Dashboard_Fragment dashboard_fragment = new Dashboard_Fragment(txt_credit);
                fragmentTransaction.replace(R.id.main_container, dashboard_fragment, "HELLO");
                // Only the dashboard is tagged "HELLO" here, matching the commits made in the
                // response callback.
                fragmentTransaction.commitAllowingStateLoss();
            }
            else if (id == R.id.nav_refern)
            {
                toolbar.setTitle("Refer & Earn");

                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                Refern_Earn_Fragment refern_earn_fragment = new Refern_Earn_Fragment(userInfoModel.getUserInvitationCode());
                fragmentTransaction.replace(R.id.main_container,refern_earn_fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            else if (id == R.id.nav_mypayout)
            {
                toolbar.setTitle("Wallet");

                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                Wallet_fragment myPayouts_fragment = new Wallet_fragment();
                fragmentTransaction.replace(R.id.main_container, myPayouts_fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            else if (id == R.id.nav_mynetwork)
            {
                toolbar.setTitle("My Networks");

                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                MyNetwork_Fragment myNetwork_fragment = new MyNetwork_Fragment();
                fragmentTransaction.replace(R.id.main_container, myNetwork_fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            else if (id == R.id.nav_support)
            {
                toolbar.setTitle("Supports");

                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                WritetoUs_Fragment writetoUs_fragment = new WritetoUs_Fragment();
                fragmentTransaction.replace(R.id.main_container, writetoUs_fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            else if (id == R.id.nav_howitwork)
            {
                toolbar.setTitle("How It Work");

                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                HowItWork_Fragment howItWork_fragment = new HowItWork_Fragment();
                fragmentTransaction.replace(R.id.main_container, howItWork_fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            else if (id == R.id.nav_aboutus)
            {
                toolbar.setTitle("About Us");

                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                About_Fragment about_fragment = new About_Fragment(userInfoModel.getPrivacyPolicyURL(),
                        userInfoModel.getTermsURL(),userInfoModel.getHowItWorksURL() , userInfoModel.getFaqURL());
                fragmentTransaction.replace(R.id.main_container, about_fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            // The drawer closes only after an online selection; offline it stays open while the
            // no-internet layout appears.
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            frameLayout.setVisibility(View.VISIBLE);
            nointernetlayout.setVisibility(View.VISIBLE);
        }
        // Returning true marks the tapped item as selected in the drawer, even when offline.
        return true;
    }

    public boolean isEmpty(CharSequence str)
    {
        // Null or zero length counts as empty, while " " has length 1 and does not, so a blank tag
        // still takes the tag path and ends at the dashboard.
        if (str == null || str.length() == 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Bound to the library loaded below; the static block runs when the class is initialized,
     * before any onCreate, so the native method can be called there. A missing library fails with
     * UnsatisfiedLinkError at that point.
     */
    public native String stringFromJNI();
    static
    {
        System.loadLibrary("demo");
    }

    /** True when the installed version is below the given one, compared number by number. */
    static boolean isOlder(String installed, String latest)
    {
        // The split pattern is an escaped dot because a bare dot in a regex matches any character.
        // A part that is not a number makes parseInt throw NumberFormatException.
        String[] have = installed.split("\\."), want = latest.split("\\.");
        // Worked cases: "1.2" against "1.10" gives 2 < 10 at the second part, so true. "1.2"
        // against "1.2.0" pads the missing part with 0 and finds every part equal, so false; "2.0"
        // against "1.9" returns false at the first part.
        for (int i = 0; i < Math.max(have.length, want.length); i++)
        {
            int a = i < have.length ? Integer.parseInt(have[i]) : 0;
            int b = i < want.length ? Integer.parseInt(want[i]) : 0;
            if (a != b)
            {
                return a < b;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since a single permission is requested. A grant
        // recreates the activity so onCreate passes the check. A denial changes nothing, leaving
        // no fragment and no request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            recreate();
        }
    }

    @Override
    protected void onDestroy()
    {
        try{
            Calendar calendar = Calendar.getInstance();

            Intent myIntent = new Intent(this, AlarmReceiver.class);

            // The same request code and intent each time means one PendingIntent, updated in place
            // rather than added.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            // setRepeating with an equal PendingIntent replaces any earlier alarm. So each destroy
            // restarts a daily wake-up broadcast to AlarmReceiver, the first one due at once.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
