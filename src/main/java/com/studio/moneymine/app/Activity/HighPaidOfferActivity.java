/*
 * Shows four offer rows loaded from the server, gives each row its own reward flow, and reports ad
 * clicks back to the server. onCreate sets up a banner and a full-screen ad according to the
 * user_info flags and SplashActivity.AdsRandom. It then fetches the offer list into the static
 * modelItemArrayList, which the four row click handlers read by fixed positions 0 to 3. Rows one
 * and two open other activities, while rows three and four show a rewarded video or an
 * interstitial whose callbacks set MainActivity.flag to 1 before CallService posts the shared
 * object JSON to claim the reward. onActivityResult runs the same claim when row two's screen
 * returns, and VisitCount lets each click report overwrite AdsRandom.
 */
package com.studio.moneymine.app.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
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

public class HighPaidOfferActivity extends AppCompatActivity implements BannerListener {
    ScrollView scrollView;
    /**
     * nointernetlayout replaces scrollView when there is no connection at start-up, and the four
     * ll_ rows map one-to-one to list positions 0 to 3.
     */
    LinearLayout layout_one, layout_two, layout_three, layout_four,nointernetlayout;
    RelativeLayout rl_ad;
    TextView tv_one, tv_two, tv_three, tv_four, tv_title;
    ImageView img_back,img_icon,img_retry;
    ProgressDialog progressDialog;
    /**
     * Request body for the offer list, filled once in onCreate with userId and OfferType.
     */
    JSONObject jsonObject = new JSONObject();
    API apiService;
    SessionManager session;
    /**
     * Logged-in user's details from SessionManager; only the "user_id" key is read here, and it
     * goes into every request body.
     */
    HashMap<String, String> user_detail = new HashMap<String, String>();
    UserInfoSessionManager infoSessionManager;
    /**
     * Per-user flags read from UserInfoSessionManager; "b_status" and "f_status" are compared as
     * strings against "true" to enable the banner and the full-screen ad.
     */
    HashMap<String, String> user_info = new HashMap<String, String>();
    CountDownTimer timer;
    /**
     * Claim payload shared by rows two to four and sent by CallService and onActivityResult. Each
     * click overwrites the same userId and tag_id keys, so a claim always carries the tag of the
     * row clicked last.
     */
    JSONObject object = new JSONObject();
    /**
     * Click-report payload reused by every VisitCount call; each call overwrites the same five
     * keys before posting.
     */
    JSONObject allobject = new JSONObject();
    /**
     * Bound to this activity when the instance is constructed, and used only on the StartApp
     * full-screen path when AdsRandom is 1.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Rebuilt on each row-three click, so only the latest video's callbacks stay attached to this
     * field.
     */
    private RewardedVideo rewardedNormal;
    InterstitialAd mInterstitialAd;
    AdView mAdView;
    /**
     * Static, so it outlives this instance and keeps the last screen's data until this screen's
     * request or a claim response replaces the whole list. The click handlers treat an empty list
     * as not loaded yet.
     */
    public static ArrayList<TopOfferModelItem> modelItemArrayList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The StartApp SDK is initialized with SplashActivity.Adsapptext before the layout
        // inflates its StartApp banner or any StartApp ad is shown; disableSplash stops the SDK's
        // own splash screen.
        StartAppSDK.init(this, SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_hide_paid_offer);
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("HighPaid Offer");
        // One Retrofit service instance serves all three endpoints used here: the offer list, the
        // reward claim and the click report.
        apiService = RestClass.getClient().create(API.class);
        session = new SessionManager(this);
        // Read once at creation; later changes to the session are not seen by this screen.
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
        nointernetlayout= findViewById(R.id.ll_main);
        scrollView= findViewById(R.id.scrollView);
        img_icon = findViewById(R.id.img_icon);
        img_retry = findViewById(R.id.img_retry);
        // recreate reruns onCreate from the start, so the connection check, the ads and the offer
        // request all happen again.
        img_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recreate();
            }
        });
//======================   BannerAds =====================//
        if (user_info.get("b_status").equals("true")) {
            // When AdsRandom is 1, the StartApp banner from the layout is kept and its clicks
            // arrive at this activity's onClick through BannerListener. Any other value hides it
            // and adds an Appnext banner to rl_ad instead.
            if (SplashActivity.AdsRandom==1) {
                BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
                bannerStandard.setBannerListener(this);

            } else {
                BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
                bannerStandard.hideBanner();
                rl_ad.setVisibility(View.VISIBLE);
                // The Appnext banner uses MainActivity.place_id as its placement and is added to
                // rl_ad, which is made visible first.
                BannerView bannerView = new BannerView(this);
                bannerView.setBannerSize(BannerSize.BANNER);
                bannerView.setPlacementId(MainActivity.place_id);
                bannerView.loadAd(new BannerAdRequest());
                rl_ad.addView(bannerView);
                bannerView.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String placementId) {
                        super.onAdLoaded(placementId);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Appnext banner clicks are reported with the placement id as the ad id
                        // and "Banner" as the tag.
                        VisitCount(MainActivity.place_id,SplashActivity.AdsRandom,"Banner","HighPaidOffer");
                    }
                });

            }
        }
//======================   Interstialads =====================//
        if (user_info.get("f_status").equals("true")) {
            if (SplashActivity.AdsRandom==1) {
                // Only the click callback does any work here; the hidden, displayed and
                // not-displayed events are ignored.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {
                        VisitCount(SplashActivity.Adsapptext,SplashActivity.AdsRandom,"FullScreen","HighPaidOffer");

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }
                });
            } else {
                mInterstitialAd = new InterstitialAd(this);
                // The Appnext interstitial uses the same placement as the banner, and loadAd and
                // showAd are called one after the other before the callbacks are attached.
                Interstitial interstitial = new Interstitial(this, MainActivity.place_id);
                interstitial.loadAd();
                interstitial.showAd();
                interstitial.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public void adClicked() {
                        // Full-screen clicks on the Appnext path report place_id with the
                        // "FullScreen" tag.
                        VisitCount(MainActivity.place_id,SplashActivity.AdsRandom,"FullScreen","HighPaidOffer");
                    }
                });
                interstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {
                    }
                });
            }
        }
//================ API-WORK ===================================//
        if (Connection_Detector.isInternetAvailable(this)) {
            // The dialog cannot be cancelled, so the user waits until onResponse or onFailure
            // dismisses it.
            progressDialog = new ProgressDialog(this,R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {
                // OfferType is sent as the string "3", not as a number; a JSONException here is
                // only printed, and the request still goes out.
                jsonObject.put("userId", user_detail.get("user_id"));
                jsonObject.put("OfferType", "3");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The API takes the JSON as a string body rather than a model object.
            Call<TopOfferModel> topOfferModelCall = apiService.TOP_OFFER_MODEL_CALL(jsonObject.toString());
            topOfferModelCall.enqueue(new Callback<TopOfferModel>() {
                @Override
                public void onResponse(Call<TopOfferModel> call, Response<TopOfferModel> response) {
                    // There are three outcomes. HTTP success with status true binds the rows,
                    // status false shows the oops dialog with the server's message, and an HTTP
                    // error shows a toast. The progress dialog is dismissed after any of them.
                    if (response.isSuccessful()) {
                      boolean Status=response.body().getStatus();
                        if (Status) {
                            // The response data replaces the static list completely; the cast
                            // assumes getData returns an ArrayList.
                            modelItemArrayList=(ArrayList<TopOfferModelItem>) response.body().getData();
                            // Rows are bound strictly by position: item 0 drives layout_one, item
                            // 1 drives layout_two, and so on. A visible value other than 1 hides
                            // the row; for example, visible 0 on item 2 hides layout_three. The
                            // row text is still set for hidden rows.
                            if (modelItemArrayList.get(0).getVisible()!=1){
                               layout_one.setVisibility(View.GONE);
                            }
                            if (modelItemArrayList.get(1).getVisible()!=1){
                                layout_two.setVisibility(View.GONE);
                            }
                            if (modelItemArrayList.get(2).getVisible()!=1){
                                layout_three.setVisibility(View.GONE);
                            }
                            if (modelItemArrayList.get(3).getVisible()!=1){
                                layout_four.setVisibility(View.GONE);
                            }
                            tv_one.setText(modelItemArrayList.get(0).getName());
                            tv_two.setText(modelItemArrayList.get(1).getName());
                            tv_three.setText(modelItemArrayList.get(2).getName());
                            tv_four.setText(modelItemArrayList.get(3).getName());
                        } else {
                            LayoutInflater li = LayoutInflater.from(HighPaidOfferActivity.this);
                            View confirmDialog = li.inflate(R.layout.oopslayout, null);
                            final Button buttonclose = confirmDialog.findViewById(R.id.btn_ok);
                            final TextView textView=confirmDialog.findViewById(R.id.txt_oops);
                            AlertDialog.Builder alert = new AlertDialog.Builder(HighPaidOfferActivity.this);
                            alert.setView(confirmDialog);
                            final AlertDialog alertDialog = alert.create();
                            // The oops dialog shows the server's own message when the status is
                            // false.
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();

                                }
                            });
                            alertDialog.show();
                        }
                    }else{
                        Toast.makeText(HighPaidOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                   progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TopOfferModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(HighPaidOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The retry icon inside nointernetlayout is the way back, because it recreates the
            // activity.
            nointernetlayout.setVisibility(View.VISIBLE);
            img_icon.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }
//=============== Layout_one ===============================//
        layout_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means no offer data has arrived yet, so the click is ignored.
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                if (modelItemArrayList.get(0).getCount()==modelItemArrayList.get(0).getLimit()){
                   Alert();
                }else {
                    Intent intent = new Intent(HighPaidOfferActivity.this, HighNewTaskOfferActivity.class);
                    // TagID is passed as a string through String.valueOf, so the receiving screen
                    // must read a String extra.
                    intent.putExtra("TagID", String.valueOf(modelItemArrayList.get(0).getTagId()));
                    startActivity(intent);
                }
            }
        });
//=============== Layout_two ===============================//
        layout_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                if (modelItemArrayList.get(1).getCount()==modelItemArrayList.get(1).getLimit()){
                    Alert();
                }else {
                    // The claim payload is filled before launching, so that onActivityResult with
                    // request code 1 posts this row's tag_id.
                    try {
                        object.put("userId", user_detail.get("user_id"));
                        object.put("tag_id", modelItemArrayList.get(1).getTagId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent=new Intent(HighPaidOfferActivity.this,HighPaidBannerActivity.class);
                    // The item's id and a fixed title go to HighPaidBannerActivity.
                    intent.putExtra("ID", modelItemArrayList.get(1).getId());
                    intent.putExtra("title","HighPaid Offer");
                    // Request code 1 is the only code onActivityResult handles, and only this row
                    // uses it.
                    startActivityForResult(intent,1);
                }
            }
        });
//=============== Layout_three ===============================//
        layout_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                // Same used-up check as the other rows, here against item 2's count and limit.
                if (modelItemArrayList.get(2).getCount()==modelItemArrayList.get(2).getLimit()){
                    Alert();
                }
                else {
                    // This dialog is dismissed in adLoaded, just before the video is shown, or in
                    // adError when the video fails to load.
                    progressDialog = new ProgressDialog(HighPaidOfferActivity.this,R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    progressDialog.setMessage("Please Wait");
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The payload is filled before the video starts, so that CallService, called
                    // when the ad closes, posts item 2's tag_id.
                    try {
                        object.put("userId", user_detail.get("user_id"));
                        object.put("tag_id", modelItemArrayList.get(2).getTagId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A new rewarded video is made for each click on the Appnext placement; the
                    // callbacks are attached after loadAd is called.
                    rewardedNormal = new RewardedVideo(HighPaidOfferActivity.this, MainActivity.place_id);
                    rewardedNormal.setMode("normal"); // normal - for normal video mode
                    rewardedNormal.loadAd();
                    rewardedNormal.setOnAdLoadedCallback(new OnAdLoaded() {
                        @Override
                        public void adLoaded(String s) {
                            progressDialog.dismiss();
                            rewardedNormal.showAd();
                        }
                    });
                    rewardedNormal.setOnAdErrorCallback(new OnAdError() {
                        @Override
                        public void adError(String error) {
                            progressDialog.dismiss();
                        }
                    });
                    rewardedNormal.setOnVideoEndedCallback(new OnVideoEnded() {
                        @Override
                        public void videoEnded() {
                            // Setting the flag only when the video ends is what allows a reward.
                            // If the ad closes before the end, CallService finds the flag still at
                            // 0 and shows the oops dialog.
                            MainActivity.flag = 1;
                        }
                    });
                    rewardedNormal.setOnAdClosedCallback(new OnAdClosed() {
                        @Override
                        public void onAdClosed() {
                            // Every close goes through CallService, which decides from
                            // MainActivity.flag whether to claim.
                            CallService();
                        }
                    });

                }
            }
        });
//=============== Layout_four ===============================//
        layout_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                if (modelItemArrayList.get(3).getCount()==modelItemArrayList.get(3).getLimit()){
                    Alert();
                }else {
                    // The dialog is dismissed when the interstitial loads, just before it is
                    // shown, or when loading fails.
                    progressDialog = new ProgressDialog(HighPaidOfferActivity.this,R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    progressDialog.setMessage("Please Wait");
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    try {
                        // Item 3's tag_id is stored for the claim that onAdClosed triggers.
                        object.put("userId", user_detail.get("user_id"));
                        object.put("tag_id", modelItemArrayList.get(3).getTagId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mInterstitialAd = new InterstitialAd(HighPaidOfferActivity.this);
                    // The Google ad unit id comes from the server item's id, so the server decides
                    // which unit row four loads.
                    mInterstitialAd.setAdUnitId(modelItemArrayList.get(3).getId());
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest1);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            progressDialog.dismiss();
                            // The ad is shown as soon as it finishes loading, so the user sees it
                            // right after the wait dialog.
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // For row four the flag is set only when the user leaves the app
                            // through the ad. Simply viewing and closing the interstitial leads to
                            // the oops dialog in CallService.
                            MainActivity.flag = 1;
                        }
                        @Override
                        public void onAdClosed() {
                            // Closing the ad, whether or not the user left the app through it,
                            // runs the claim check.
                            CallService();
                        }
                    });
                }
            }
        });

    }
    /**
     * Claims the reward for the row stored in object, but only if MainActivity.flag is 1. The flag
     * is reset to 0 before the request, so a second close without a new qualifying event falls
     * into the else branch. On status true it shows the success dialog with the server's message
     * and replaces the offer list with the response data.
     */
    public void CallService() {
        if (MainActivity.flag == 1) {
            MainActivity.flag = 0;
            progressDialog = new ProgressDialog(HighPaidOfferActivity.this,R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Posts the shared claim payload: userId plus the tag_id written by the last row
            // clicked.
            Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
            topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
                @Override
                public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                    if (response.isSuccessful()) {
                        boolean Status = response.body().getStatus();
                        if (Status) {
                            LayoutInflater li = LayoutInflater.from(HighPaidOfferActivity.this);
                            View confirmDialog = li.inflate(R.layout.successlayout, null);
                            final Button buttonclose = confirmDialog.findViewById(R.id.btn_ok);
                            final TextView textView=confirmDialog.findViewById(R.id.txt_point);
                            AlertDialog.Builder alert = new AlertDialog.Builder(HighPaidOfferActivity.this);
                            alert.setView(confirmDialog);
                            final AlertDialog alertDialog = alert.create();
                            // The success dialog shows the server's message in txt_point.
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();

                                }
                            });
                            alertDialog.show();
                            // clear empties the old list object, and then the field is pointed at
                            // the response data. The row labels and visibility are not rebound,
                            // but later count and limit checks use the new data.
                            modelItemArrayList.clear();
                            modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                        } else {
                            LayoutInflater li = LayoutInflater.from(HighPaidOfferActivity.this);
                            View confirmDialog = li.inflate(R.layout.oopslayout, null);
                            final Button buttonclose = confirmDialog.findViewById(R.id.btn_ok);
                            final TextView textView=confirmDialog.findViewById(R.id.txt_oops);
                            AlertDialog.Builder alert = new AlertDialog.Builder(HighPaidOfferActivity.this);
                            alert.setView(confirmDialog);
                            final AlertDialog alertDialog = alert.create();
                            // A status of false shows the server's message in the oops dialog.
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
                        Toast.makeText(HighPaidOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed after every response branch; onFailure dismisses it separately.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TopResponseModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(HighPaidOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // When the flag is not set, the oops layout is shown with its own built-in text, since
            // txt_oops is not filled in here.
            LayoutInflater li = LayoutInflater.from(HighPaidOfferActivity.this);
            View confirmDialog = li.inflate(R.layout.oopslayout, null);
            final Button buttonclose = confirmDialog.findViewById(R.id.btn_ok);
            AlertDialog.Builder alert = new AlertDialog.Builder(HighPaidOfferActivity.this);
            alert.setView(confirmDialog);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (MainActivity.flag == 1) {
                // The flag is reset before the request, so returning again without a new flag
                // value shows the oops dialog.
                MainActivity.flag = 0;
                progressDialog = new ProgressDialog(HighPaidOfferActivity.this,R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                progressDialog.setMessage("Please Wait");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Uses the payload that row two filled just before launching the activity.
                Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
                topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
                    @Override
                    public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                        if (response.isSuccessful()) {
                            boolean Status = response.body().getStatus();
                            if (Status) {
                                LayoutInflater li = LayoutInflater.from(HighPaidOfferActivity.this);
                                View confirmDialog = li.inflate(R.layout.successlayout, null);
                                final Button buttonclose = confirmDialog.findViewById(R.id.btn_ok);
                                final TextView textView=confirmDialog.findViewById(R.id.txt_point);
                                AlertDialog.Builder alert = new AlertDialog.Builder(HighPaidOfferActivity.this);
                                alert.setView(confirmDialog);
                                final AlertDialog alertDialog = alert.create();
                                textView.setText(response.body().getMessage());
                                buttonclose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();

                                    }
                                });
                                alertDialog.show();
                                // The list is replaced as in CallService; the rows on screen keep
                                // their first-load state.
                                modelItemArrayList.clear();
                                modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();

                            } else {
                                LayoutInflater li = LayoutInflater.from(HighPaidOfferActivity.this);
                                View confirmDialog = li.inflate(R.layout.oopslayout, null);
                                final Button buttonclose = confirmDialog.findViewById(R.id.btn_ok);
                                final TextView textView=confirmDialog.findViewById(R.id.txt_oops);
                                AlertDialog.Builder alert = new AlertDialog.Builder(HighPaidOfferActivity.this);
                                alert.setView(confirmDialog);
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
                            Toast.makeText(HighPaidOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                        }
                        // The wait dialog is closed after whichever response branch ran.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<TopResponseModel> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(HighPaidOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // No reward flag, so the oops layout is shown with its default text.
                LayoutInflater li = LayoutInflater.from(HighPaidOfferActivity.this);
                View confirmDialog = li.inflate(R.layout.oopslayout, null);
                final Button buttonclose = confirmDialog.findViewById(R.id.btn_ok);
                AlertDialog.Builder alert = new AlertDialog.Builder(HighPaidOfferActivity.this);
                alert.setView(confirmDialog);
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
    /**
     * Non-cancelable notice that the chosen task has reached its limit; only the OK button closes
     * it.
     */
    public  void Alert(){
        AlertDialog.Builder alert = new AlertDialog.Builder(HighPaidOfferActivity.this,R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        alert.setMessage("Congratulation, you have already complete this task.Please wait the day until changed!!!");
        alert.setCancelable(false);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Part of the StartApp BannerListener; neither a loaded banner nor a load failure needs any
     * handling here.
     */
    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {

    }

    /**
     * Receives clicks on the StartApp banner, registered only when AdsRandom was 1, and reports
     * them with the StartApp app id as the ad id.
     */
    @Override
    public void onClick(View view) {
        VisitCount(SplashActivity.Adsapptext,SplashActivity.AdsRandom,"Banner","HighPaidOffer");
    }
    /**
     * Reports an ad click with its id, network selector, tag and screen name. On a successful
     * response with a body, it overwrites SplashActivity.AdsRandom, which decides the ad network
     * for screens set up later. Failures are ignored, and a JSONException from put skips the
     * request.
     */
    public void VisitCount(String Ad_ID,int Add_type,String Add_Tag,String Screen_type) {
        try {
            allobject.put("userId", user_detail.get("user_id"));
            allobject.put("adsid", Ad_ID);
            allobject.put("add_type", Add_type);
            allobject.put("ads_tag", Add_Tag);
            allobject.put("screen_type",Screen_type);
            Call<AllAddModel> allAddModelCall = apiService.ALL_ADD_MODEL_CALL(allobject.toString());
            allAddModelCall.enqueue(new Callback<AllAddModel>() {
                @Override
                public void onResponse(Call<AllAddModel> call, Response<AllAddModel> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // AdsRandom is static, so the server's value affects every later banner
                        // and full-screen choice in the app, including this screen after a
                        // recreate.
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

    @Override
    protected void onDestroy() {
        // progressDialog holds only the most recent dialog. Dismissing it here avoids a leaked
        // window when the activity is destroyed while a request or ad load is still pending.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
