/*
 * Shows the current user's notifications in an activity. onCreate builds the list, posts the user
 * id from SessionManager to the notification endpoint and fills the RecyclerView from the reply;
 * with no connection it shows the offline layout instead. It then sets up ads from the string
 * flags in UserInfoSessionManager: a banner whose network is chosen by the static
 * SplashActivity.AdsRandom, and a full-screen ad. Every ad click goes through VisitCount, which
 * reports it and stores the server's next AdsRandom for later screens. The retry image recreates
 * the activity, which runs all of onCreate again.
 */
package com.studio.moneymine.app.Fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.studio.moneymine.app.Activity.SplashActivity;
import com.studio.moneymine.app.Adapter.Notification_Adapter;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Common.UserInfoSessionManager;
import com.studio.moneymine.app.Connection_Detector;
import com.studio.moneymine.app.MainActivity;
import com.studio.moneymine.app.Model.AllAddModel;
import com.studio.moneymine.app.Model.NotificationModel;
import com.studio.moneymine.app.Model.NotificationModelItem1;
import com.studio.moneymine.app.R;
import com.studio.moneymine.app.Retrofit.API;
import com.studio.moneymine.app.Retrofit.RestClass;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Although named as a fragment, this is an activity. It implements the StartApp BannerListener so
 * the StartApp banner reports to onReceiveAd, onFailedToReceiveAd and onClick below.
 */
public class NotificationFragment extends AppCompatActivity implements BannerListener {


    RecyclerView recyclerView;
    Notification_Adapter notification_adapter;
    /**
     * Holds the status flag of the latest notification reply. true means data holds the list,
     * false means message explains why there is none.
     */
    boolean Status1 = false;
    /**
     * Request body for the notification call. Only the "userId" key is ever put into it.
     */
    JSONObject jsonObject = new JSONObject();
    API apiService;
    /**
     * Read once in onCreate. Only its "user_id" entry is used, for both the notification request
     * and click reports.
     */
    HashMap<String, String> user_detail = new HashMap<>();
    SessionManager session;
    /**
     * Replaced as a whole by each successful reply rather than added to.
     */
    ArrayList<NotificationModelItem1> notificationModelItems1 = new ArrayList<>();
    LinearLayout nointernetlayout;
    ImageView img_retry;
    /**
     * Created only on the online path, so it exists only once a request has been sent.
     */
    ProgressDialog progressDialog;
    TextView tv_norecord;
    RelativeLayout rl_ad;
    /**
     * Its "b_status" and "f_status" entries are compared with the string "true" to turn the banner
     * and the full-screen ad on.
     */
    HashMap<String, String> user_info = new HashMap<>();
    UserInfoSessionManager infoSessionManager;
    /**
     * Shared by every VisitCount call. Each call writes over the same five keys, so the body never
     * grows.
     */
    JSONObject allobject = new JSONObject();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialises the StartApp SDK with SplashActivity.Adsapptext and turns off its splash ad.
        // This happens before the layout that holds the StartApp banner is inflated.
        StartAppSDK.init(NotificationFragment.this, SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        setContentView(R.layout.fragment_notification);
        session = new SessionManager(NotificationFragment.this);
        user_detail = session.getUserDetails();
        apiService = RestClass.getClient().create(API.class);
        nointernetlayout = findViewById(R.id.ll_main);
        img_retry = findViewById(R.id.img_retry);
        tv_norecord = findViewById(R.id.txt_norecord);
        infoSessionManager = new UserInfoSessionManager(NotificationFragment.this);
        user_info = infoSessionManager.getUserinfoDetails();
        rl_ad = findViewById(R.id.adView);

        img_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recreate() rebuilds the activity, so the connection check, the request and the
                // ad setup all run again from scratch.
                recreate();
            }
        });

        recyclerView = findViewById(R.id.rv_notification);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NotificationFragment.this, LinearLayoutManager.VERTICAL, false);
        // The divider is transparent, so it only adds a gap of R.dimen.rv_space between rows.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(NotificationFragment.this)
                        .color(Color.TRANSPARENT)
                        .sizeResId(R.dimen.rv_space)
                        .build());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Connectivity is checked once, here. The offline branch sends no request and never
        // creates the progress dialog.
        if (Connection_Detector.isInternetAvailable(NotificationFragment.this)) {
            progressDialog = new ProgressDialog(NotificationFragment.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            // Not cancelable, so it stays up until one of the callbacks below dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            try {
                jsonObject.put("userId", user_detail.get("user_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The body is the JSON text of jsonObject, for example {"userId":"42"}.
            Call<NotificationModel> notificationModelCall = apiService.NOTIFICATION_MODEL_CALL(jsonObject.toString());
            notificationModelCall.enqueue(new Callback<NotificationModel>() {
                @Override
                public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                    // A screen destroyed before the reply (rotated or closed) can show no dialog,
                    // and the wait dialog's window went with it.
                    if (getSupportFragmentManager().isDestroyed()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        Status1 = response.body().getStatus();
                        if (Status1) {
                            // The cast holds only when getData hands back an ArrayList. A new
                            // adapter is built for each reply instead of the old one being
                            // updated.
                            notificationModelItems1 = (ArrayList<NotificationModelItem1>) response.body().getData();
                            notification_adapter = new Notification_Adapter(NotificationFragment.this, notificationModelItems1);
                            recyclerView.setAdapter(notification_adapter);
                            tv_norecord.setVisibility(View.GONE);
                        } else {
                            // No notifications: show the server's message in a dialog
                            tv_norecord.setVisibility(View.VISIBLE);
                            LayoutInflater layoutInflater = LayoutInflater.from(NotificationFragment.this);
                            // Inflated with no parent, because the dialog takes the view through
                            // setView.
                            final View viewLayout = layoutInflater.inflate(R.layout.oopslayout, null);
                            Button buttonclose = viewLayout.findViewById(R.id.btn_ok);
                            TextView txt_error = viewLayout.findViewById(R.id.txt_oops);
                            final AlertDialog.Builder mBuilder = new AlertDialog.Builder(NotificationFragment.this);
                            mBuilder.setView(viewLayout);
                            final AlertDialog alertDialog = mBuilder.create();
                            txt_error.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    } else {
                        // An HTTP error code only shows a toast. The list and the no-record text
                        // are left as they were.
                        Toast.makeText(NotificationFragment.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // While the screen is there, the progress dialog is dismissed on every onResponse
                    // path, HTTP error included, and onFailure does the same.
                    progressDialog.dismiss();

                }

                @Override
                public void onFailure(Call<NotificationModel> call, Throwable t) {
                    if (getSupportFragmentManager().isDestroyed()) {
                        return;
                    }
                    progressDialog.dismiss();
                    Toast.makeText(NotificationFragment.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The list is hidden, so only the offline layout and its retry image show.
            nointernetlayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }


        // The ad setup runs after the request is only queued, and it runs whether or not the
        // device was online.
        if (user_info.get("b_status").equals("true")) {
            // For example, AdsRandom 1 keeps the StartApp banner, whose clicks come through
            // onClick. Any other value, such as 2, hides it and adds a banner from the other
            // network with MainActivity.place_id instead.
            if (SplashActivity.AdsRandom == 1) {
                BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
                bannerStandard.setBannerListener(this);
            } else {
                BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
                // The StartApp banner is hidden first, so only one network's banner shows.
                bannerStandard.hideBanner();
                rl_ad.setVisibility(View.VISIBLE);
                BannerView bottomBanner = new BannerView(this);
                bottomBanner.setBannerSize(BannerSize.BANNER);
                bottomBanner.setPlacementId(MainActivity.place_id);
                bottomBanner.loadAd(new BannerAdRequest());
                // The banner is placed in rl_ad after loadAd has started. rl_ad was made visible
                // just above.
                rl_ad.addView(bottomBanner);
                bottomBanner.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String s) {
                        super.onAdLoaded(s);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Clicks on this banner are reported with place_id as the ad id, not
                        // Adsapptext.
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "Banner", "Notification");

                    }
                });

            }
        }
        // A full-screen ad is set up each time onCreate runs, including after the retry image
        // recreates the activity.
        if (user_info.get("f_status").equals("true")) {
            Interstitial interstitialAd = new Interstitial(this, MainActivity.place_id);
            interstitialAd.loadAd();
            // showAd is called straight after loadAd on the same object.
            interstitialAd.showAd();
            interstitialAd.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                    // Full-screen clicks are reported with the tag "FullScreen", so the server can
                    // tell them from banner clicks.
                    VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "FullScreen", "Notification");
                }
            });
            interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // finish() marks the activity to close, and super.onBackPressed() then runs the default
        // back handling.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {

    }


    @Override
    public void onClick(View view) {
        // Called when the StartApp banner is clicked. It is reported with Adsapptext as the ad id
        // and the tags "Banner" and "Notification".
        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "Banner", "Notification");
    }

    // Reports an ad click to the server, which answers with the next ad network to use
    public void VisitCount(String Ad_ID,int Add_type,String Add_Tag,String Screen_type) {
        try {
            // Uses the same user id as the notification request.
            allobject.put("userId", user_detail.get("user_id"));
            allobject.put("adsid", Ad_ID);
            allobject.put("add_type", Add_type);
            allobject.put("ads_tag", Add_Tag);
            allobject.put("screen_type", Screen_type);

            // For example, a banner click on the other network sends
            // {"userId":"42","adsid":<place_id>,"add_type":2,"ads_tag":"Banner","screen_type":"Notification"}.
            Call<AllAddModel> allAddModelCall = apiService.ALL_ADD_MODEL_CALL(allobject.toString());
            allAddModelCall.enqueue(new Callback<AllAddModel>() {
                @Override
                public void onResponse(Call<AllAddModel> call, Response<AllAddModel> response) {
                    // AdsRandom is static and shared by every screen. The server's answer decides
                    // which banner network the next screen set up will use. An error reply has no
                    // body and leaves it as it was.
                    if (response.isSuccessful() && response.body() != null) {
                        SplashActivity.AdsRandom = response.body().getAdsRandom();
                    }

                }

                @Override
                public void onFailure(Call<AllAddModel> call, Throwable t) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
