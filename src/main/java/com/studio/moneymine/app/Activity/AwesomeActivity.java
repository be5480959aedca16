/*
 * Shows four offer slots fetched from the server, and lets the user claim a reward on a slot by
 * opening another screen, watching a rewarded video or viewing a full-screen ad. The offer list is
 * requested once in onCreate and kept in the static modelItemArrayList. The tap handlers read that
 * list, write the user id and slot tag into the shared `object`, and then rely on
 * MainActivity.flag to decide whether CallService or onActivityResult posts `object` as a claim. A
 * banner is picked from SplashActivity.AdsRandom, and banner clicks go through VisitCount, which
 * stores the server's new AdsRandom back into SplashActivity.
 */
package com.studio.moneymine.app.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Common.UserInfoSessionManager;
import com.studio.moneymine.app.Connection_Detector;
import com.studio.moneymine.app.MainActivity;
import com.studio.moneymine.app.Model.AllAddModel;
import com.studio.moneymine.app.Model.TopOfferModel;
import com.studio.moneymine.app.Model.TopOfferModelItem;
import com.studio.moneymine.app.Model.TopResponseModel;
import com.studio.moneymine.app.R;
import com.studio.moneymine.app.Retrofit.API;
import com.studio.moneymine.app.Retrofit.RestClass;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the StartApp BannerListener so the banner in the layout reports its events straight
 * to this activity; only the click callback does any work, by reporting the visit.
 */
public class AwesomeActivity extends AppCompatActivity implements BannerListener {
    ScrollView scrollView;
    ImageView img_back, img_icon, img_retry;
    TextView tv_title, tv_one, tv_two, tv_three, tv_four;
    LinearLayout layout_one, layout_two, layout_three, layout_four;
    ProgressDialog progressDialog;
    API apiService;
    SessionManager session;
    CountDownTimer timer;
    AdView mAdView;
    private BannerView bannerView;
    /**
     * Body of the offer-list request, filled once in onCreate with the user id and offer type.
     */
    JSONObject jsonObject = new JSONObject();
    HashMap<String, String> user_detail = new HashMap<>();
    HashMap<String, String> user_info = new HashMap<>();
    /**
     * Claim request body shared by slots two, three and four. Each tap overwrites "userId" and
     * "tag_id" before the claim is sent, so the slot tapped last decides which tag CallService or
     * onActivityResult claims. Because put replaces an existing key, repeated taps never pile up
     * entries.
     */
    JSONObject object = new JSONObject();
    LinearLayout nointernetlayout;
    /**
     * Static, so it outlives this activity and is shared with any other screen reading it. Each
     * successful response replaces it whole. The slot handlers do nothing while it is empty;
     * otherwise they read indexes 0 to 3 at tap time, so it must then hold at least four items.
     */
    public static ArrayList<TopOfferModelItem> modelItemArrayList = new ArrayList<>();
    /**
     * Ad-click report body reused by every VisitCount call; each call rewrites all five keys
     * before sending.
     */
    JSONObject allobject = new JSONObject();
    RelativeLayout rl_ad;
    /**
     * Created with this activity when the object is built, and used only by slot four's showAd.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    UserInfoSessionManager infoSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is started with the id kept by SplashActivity before the layout holding its
        // banner view is inflated; the SDK's own splash screen is turned off.
        StartAppSDK.init(this, SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_start_app);
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("Awesome Offer");
        // Single Retrofit service that carries the offer-list, claim and ad-click requests of this
        // screen.
        apiService = RestClass.getClient().create(API.class);
        session = new SessionManager(this);
        // user_detail supplies the "user_id" value written into every request body built here.
        user_detail = session.getUserDetails();

        infoSessionManager = new UserInfoSessionManager(getApplicationContext());
        user_info = infoSessionManager.getUserinfoDetails();

        tv_one = findViewById(R.id.txt_firsttop);
        tv_two = findViewById(R.id.txt_secondtop);
        tv_three = findViewById(R.id.txt_thirdtop);
        tv_four = findViewById(R.id.txt_fourthtop);
        rl_ad = findViewById(R.id.adView);
        layout_one = findViewById(R.id.ll_one);
        layout_two = findViewById(R.id.ll_two);
        layout_three = findViewById(R.id.ll_three);
        layout_four = findViewById(R.id.ll_four);
        nointernetlayout = findViewById(R.id.ll_main);
        scrollView = findViewById(R.id.scrollView);
        img_icon = findViewById(R.id.img_icon);
        img_retry = findViewById(R.id.img_retry);

        img_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // recreate runs onCreate again, so the connectivity check, the offer request and
                // the banner setup are all repeated.
                recreate();
            }
        });
        // The banner is set up only when the stored "b_status" is exactly "true". The key must be
        // present, because equals is called on its value.
        if (user_info.get("b_status").equals("true")) {
            // With AdsRandom equal to 1, the layout's own banner is kept and reports to this
            // activity. With any other value, that banner is hidden and a banner built with
            // MainActivity.place_id is added to rl_ad instead. Both paths report clicks with the
            // same arguments.
            if (SplashActivity.AdsRandom == 1) {
                BannerStandard startAppBanner = findViewById(R.id.startAppBanner);
                startAppBanner.setBannerListener(this);
            } else {
                BannerStandard startAppBanner = findViewById(R.id.startAppBanner);
                startAppBanner.hideBanner();
                rl_ad.setVisibility(View.VISIBLE);
                bannerView = new BannerView(this);
                bannerView.setBannerSize(BannerSize.BANNER);
                bannerView.setPlacementId(MainActivity.place_id);
                bannerView.loadAd(new BannerAdRequest());
                rl_ad.addView(bannerView);
                bannerView.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String s) {
                        super.onAdLoaded(s);

                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // The click is reported with the same arguments as the layout banner's
                        // click in onClick below, so both banner kinds are counted under
                        // "AwesomeOffer".
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "Banner", "AwesomeOffer");
                    }
                });
            }
        }

        // Without a connection no request is made and modelItemArrayList keeps whatever it already
        // held. Being static, it can still hold items from an earlier visit, so the slot handlers
        // below may act on them.
        if (Connection_Detector.isInternetAvailable(this)) {
            // The dialog cannot be cancelled by the user; both callbacks of the offer request
            // dismiss it.
            progressDialog = new ProgressDialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            try {
                jsonObject.put("userId", user_detail.get("user_id"));
                jsonObject.put("OfferType", "6");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The request body is sent as a JSON string; the response is handled asynchronously by
            // the callback.
            Call<TopOfferModel> topOfferModelCall = apiService.TOP_OFFER_MODEL_CALL(jsonObject.toString());
            topOfferModelCall.enqueue(new Callback<TopOfferModel>() {
                @Override
                public void onResponse(Call<TopOfferModel> call, Response<TopOfferModel> response) {
                    // isSuccessful only means an HTTP 2xx status; the server's own status flag in
                    // the body then chooses between filling the slots and showing its message.
                    if (response.isSuccessful()) {
                        boolean Status = response.body().getStatus();
                        if (Status) {
                            // Replaces the static list with the server data and then reads indexes
                            // 0 to 3, once for visibility and once for titles. Any item whose
                            // visible value is not 1 hides its slot; for example visible 0 sets
                            // that layout to GONE. Nothing here makes a slot visible again, so the
                            // other slots keep the visibility they had in the layout.
                            modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();

                            if (modelItemArrayList.get(0).getVisible() != 1) {
                                layout_one.setVisibility(View.GONE);
                            }
                            if (modelItemArrayList.get(1).getVisible() != 1) {
                                layout_two.setVisibility(View.GONE);
                            }
                            if (modelItemArrayList.get(2).getVisible() != 1) {
                                layout_three.setVisibility(View.GONE);
                            }
                            if (modelItemArrayList.get(3).getVisible() != 1) {
                                layout_four.setVisibility(View.GONE);
                            }
                            tv_one.setText(modelItemArrayList.get(0).getName());
                            tv_two.setText(modelItemArrayList.get(1).getName());
                            tv_three.setText(modelItemArrayList.get(2).getName());
                            tv_four.setText(modelItemArrayList.get(3).getName());
                        } else {
                            // When the status flag is false, the server's message is shown in the
                            // custom oops dialog, and its OK button closes it.
                            View view = LayoutInflater.from(AwesomeActivity.this).inflate(R.layout.oopslayout, null);
                            Button buttonclose = view.findViewById(R.id.btn_ok);
                            TextView textView = view.findViewById(R.id.txt_oops);
                            AlertDialog.Builder alert = new AlertDialog.Builder(AwesomeActivity.this);
                            alert.setView(view);
                            final AlertDialog alertDialog = alert.create();
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }

                    } else {
                        Toast.makeText(AwesomeActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both the success branch and the error branch, so the wait dialog
                    // always closes once a response arrives.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TopOfferModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(AwesomeActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline view: the list and icon are hidden and the layout holding the retry button
            // is shown.
            nointernetlayout.setVisibility(View.VISIBLE);
            img_icon.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }

        // The four tap handlers are attached whether or not the offer request was made, which is
        // why each one first checks for an empty list.
        layout_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                // A slot whose count equals its limit is treated as done for now and only shows
                // Alert. For example, count 3 with limit 3 shows the alert, while count 2 with
                // limit 3 opens the offer screen.
                if (modelItemArrayList.get(0).getCount() == modelItemArrayList.get(0).getLimit()) {
                    Alert();
                } else {
                    Intent intent = new Intent(AwesomeActivity.this, AwesomeNewTaskOfferActivity.class);
                    // The tag id is passed as a String extra under "TagID"; this slot never
                    // touches `object`, so no claim is prepared here.
                    intent.putExtra("TagID", String.valueOf(modelItemArrayList.get(0).getTagId()));
                    startActivity(intent);
                }
            }
        });

        layout_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                if (modelItemArrayList.get(1).getCount() == modelItemArrayList.get(1).getLimit()) {
                    Alert();
                } else {
                    try {
                        // Prepares the claim body for the second item before the banner screen
                        // opens; the claim itself is made in onActivityResult when that screen
                        // returns.
                        object.put("userId", user_detail.get("user_id"));
                        object.put("tag_id", modelItemArrayList.get(1).getTagId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(AwesomeActivity.this, AwesomeBannerActivity.class);
                    intent.putExtra("title", "Awesome Offer");
                    // Request code 1 is the only code onActivityResult acts on.
                    startActivityForResult(intent, 1);
                }
            }
        });

        layout_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }

                if (modelItemArrayList.get(2).getCount() == modelItemArrayList.get(2).getLimit()) {
                    Alert();
                } else {
                    try {
                        object.put("userId", user_detail.get("user_id"));
                        // Writes the third item's tag into the claim body before the video loads,
                        // so CallService sends this tag once the video completes.
                        object.put("tag_id", modelItemArrayList.get(2).getTagId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A new ad object is made for each tap. The listener is set before loading so
                    // that a completed video sets MainActivity.flag to 1 and then calls
                    // CallService, which posts the claim.
                    final StartAppAd rewardedVideo = new StartAppAd(AwesomeActivity.this);
                    rewardedVideo.setVideoListener(new VideoListener() {
                        @Override
                        public void onVideoCompleted() {
                            MainActivity.flag = 1;
                            CallService();
                        }
                    });
                    // The video is shown as soon as it has loaded. If loading fails, the reason is
                    // only logged, so no claim is made and no dialog is shown on this path.
                    rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                        @Override
                        public void onReceiveAd(Ad ad) {
                            rewardedVideo.showAd();
                        }

                        @Override
                        public void onFailedToReceiveAd(Ad ad) {
                            Log.e("MainActivity", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
                        }
                    });
                }
            }
        });

        layout_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                if (modelItemArrayList.get(3).getCount() == modelItemArrayList.get(3).getLimit()) {
                    Alert();
                } else {
                    // The wait dialog covers the time until the ad is displayed or reported as not
                    // displayed; both of those callbacks dismiss it.
                    progressDialog = new ProgressDialog(AwesomeActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    progressDialog.setMessage("Please Wait");
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    try {
                        object.put("userId", user_detail.get("user_id"));
                        // Writes the fourth item's tag into the claim body used when the ad is
                        // hidden.
                        object.put("tag_id", modelItemArrayList.get(3).getTagId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only adClicked sets MainActivity.flag to 1, and adHidden always calls
                    // CallService. So closing the ad after a click posts the claim, while closing
                    // it without a click makes CallService show the oops dialog.
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            CallService();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void adClicked(Ad ad) {
                            MainActivity.flag = 1;
                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            progressDialog.dismiss();
                        }
                    });
                }

            }
        });
    }

    /**
     * Posts `object` as a claim only when MainActivity.flag is 1, and resets the flag to 0 before
     * sending. So each flag set allows exactly one claim: for example, a completed video sets 1,
     * this call resets it to 0 and posts, and a second call without a new set shows the oops
     * dialog.
     */
    public void CallService() {
        if (MainActivity.flag == 1) {
            MainActivity.flag = 0;
            progressDialog = new ProgressDialog(AwesomeActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Sends whatever userId and tag_id the last tapped slot wrote into `object`.
            Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
            topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
                @Override
                public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                    if (response.isSuccessful()) {
                        boolean Status = response.body().getStatus();
                        if (Status) {
                            View view = LayoutInflater.from(AwesomeActivity.this).inflate(R.layout.successlayout, null);
                            Button buttonclose = view.findViewById(R.id.btn_ok);
                            TextView textView = view.findViewById(R.id.txt_point);
                            AlertDialog.Builder alert = new AlertDialog.Builder(AwesomeActivity.this);
                            alert.setView(view);
                            final AlertDialog alertDialog = alert.create();
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                            // Empties the list object held so far and then points the static field
                            // at the claim response's data. The later tap checks then read count
                            // and limit from that data, while the slot titles and visibility stay
                            // as set in onCreate.
                            modelItemArrayList.clear();
                            modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();

                        } else {
                            // A false status shows the server's message in the oops dialog; the
                            // wait dialog is closed after the branch either way.
                            View view = LayoutInflater.from(AwesomeActivity.this).inflate(R.layout.oopslayout, null);
                            Button buttonclose = view.findViewById(R.id.btn_ok);
                            TextView textView = view.findViewById(R.id.txt_oops);
                            AlertDialog.Builder alert = new AlertDialog.Builder(AwesomeActivity.this);
                            alert.setView(view);
                            final AlertDialog alertDialog = alert.create();
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }

                    } else {
                        Toast.makeText(AwesomeActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TopResponseModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(AwesomeActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With no flag set, the plain oops layout is shown without any server message and no
            // request is sent.
            View view = LayoutInflater.from(AwesomeActivity.this).inflate(R.layout.oopslayout, null);
            Button buttonclose = view.findViewById(R.id.btn_ok);
            AlertDialog.Builder alert = new AlertDialog.Builder(AwesomeActivity.this);
            alert.setView(view);
            final AlertDialog alertDialog = alert.create();
            buttonclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Completion notice for a slot whose count has reached its limit; it cannot be cancelled, so
     * only the Ok button closes it.
     */
    public void Alert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        alert.setMessage("Congratulation, you have already complete this task.Please wait the day until changed!!!");
        alert.setCancelable(false);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        final AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Reports an ad click together with the user id and screen name. A successful response with a
     * body overwrites SplashActivity.AdsRandom, which decides the banner kind the next time a
     * screen reads it, for example when this one is recreated. Failures are ignored, and a
     * JSONException from the puts stops the report before anything is sent.
     */
    public void VisitCount(String Ad_ID, int Add_type, String Add_Tag, String Screen_type) {
        try {
            allobject.put("userId", user_detail.get("user_id"));
            allobject.put("adsid", Ad_ID);
            allobject.put("add_type", Add_type);
            allobject.put("ads_tag", Add_Tag);
            allobject.put("screen_type", Screen_type);

            Call<AllAddModel> allAddModelCall = apiService.ALL_ADD_MODEL_CALL(allobject.toString());
            allAddModelCall.enqueue(new Callback<AllAddModel>() {
                @Override
                public void onResponse(Call<AllAddModel> call, Response<AllAddModel> response) {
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

    /**
     * Banner load results need no handling here; the banner shows or stays empty by itself.
     */
    @Override
    public void onReceiveAd(View view) {
    }

    @Override
    public void onFailedToReceiveAd(View view) {

    }

    /**
     * Click callback of the layout banner registered when AdsRandom is 1; it reports the visit
     * like the other banner's click handler.
     */
    @Override
    public void onClick(View view) {
        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "Banner", "AwesomeOffer");
    }

    /**
     * Handles the return from the slot-two screen with the same claim logic as CallService: it
     * claims only if MainActivity.flag is 1 and resets it to 0 first. Nothing in this class sets
     * the flag on the slot-two path, so a claim here depends on the flag being 1 when the screen
     * returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (MainActivity.flag == 1) {
                MainActivity.flag = 0;
                progressDialog = new ProgressDialog(AwesomeActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                progressDialog.setMessage("Please Wait");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Claims the tag that slot two wrote into `object` before it opened the screen.
                Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
                topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
                    @Override
                    public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                        if (response.isSuccessful()) {
                            boolean Status = response.body().getStatus();
                            if (Status) {
                                View view = LayoutInflater.from(AwesomeActivity.this).inflate(R.layout.successlayout, null);
                                Button buttonclose = view.findViewById(R.id.btn_ok);
                                TextView textView = view.findViewById(R.id.txt_point);
                                AlertDialog.Builder alert = new AlertDialog.Builder(AwesomeActivity.this);
                                alert.setView(view);
                                final AlertDialog alertDialog = alert.create();
                                textView.setText(response.body().getMessage());
                                buttonclose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                                // As in CallService, the static list is emptied and then replaced
                                // by the claim response's data, while the displayed titles stay
                                // unchanged.
                                modelItemArrayList.clear();
                                modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();

                            } else {
                                View view = LayoutInflater.from(AwesomeActivity.this).inflate(R.layout.oopslayout, null);
                                Button buttonclose = view.findViewById(R.id.btn_ok);
                                TextView textView = view.findViewById(R.id.txt_oops);
                                AlertDialog.Builder alert = new AlertDialog.Builder(AwesomeActivity.this);
                                alert.setView(view);
                                final AlertDialog alertDialog = alert.create();
                                textView.setText(response.body().getMessage());
                                buttonclose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }

                        } else {
                            Toast.makeText(AwesomeActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<TopResponseModel> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(AwesomeActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Without the flag set, the return from the screen shows the plain oops dialog
                // instead of claiming.
                View view = LayoutInflater.from(AwesomeActivity.this).inflate(R.layout.oopslayout, null);
                Button buttonclose = view.findViewById(R.id.btn_ok);
                AlertDialog.Builder alert = new AlertDialog.Builder(AwesomeActivity.this);
                alert.setView(view);
                final AlertDialog alertDialog = alert.create();
                buttonclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // progressDialog is reassigned by onCreate, slot four, CallService and onActivityResult,
        // so only the most recent dialog is dismissed here, to keep it from outliving the
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
