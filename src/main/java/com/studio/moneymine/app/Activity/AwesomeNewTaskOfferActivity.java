/*
 * Runs a tap-to-goal game whose reward is granted through a server call. onCreate picks a random
 * goal from 10 to 20 and, when the "b_status" user info is "true", shows either a StartApp or an
 * Appnext banner depending on SplashActivity.AdsRandom. Each Play tap raises the counter until it
 * matches the goal, and then a win dialog leads to LoadFullAd. That method may show a full-screen
 * ad from the same chosen network and, once the ad closes, fails or is skipped, fills the shared
 * request object and calls CallService to claim the reward. VisitCount reports ad clicks and can
 * switch AdsRandom for later ads.
 */
package com.studio.moneymine.app.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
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
import com.studio.moneymine.app.MainActivity;
import com.studio.moneymine.app.Model.AllAddModel;
import com.studio.moneymine.app.Model.TopOfferModelItem;
import com.studio.moneymine.app.Model.TopResponseModel;
import com.studio.moneymine.app.R;
import com.studio.moneymine.app.Retrofit.API;
import com.studio.moneymine.app.Retrofit.RestClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AwesomeNewTaskOfferActivity extends AppCompatActivity implements BannerListener{
    /**
     * Tap counter shown in tv_increase; it is compared with the goal as text, not as a number.
     */
    int flag = 0;
    String Tag_id;
    ImageView img_back;
    TextView tv_title,tv_goal,tv_increase;
    Button btn_play;
    HashMap<String,String> user_detail = new HashMap<>();
    HashMap<String,String> user_info = new HashMap<>();
    UserInfoSessionManager infoSessionManager;
    InterstitialAd mInterstitialAd;
    AdView mAdView;
    ProgressDialog progressDialog;
    SessionManager session;
    /**
     * Reused for every VisitCount request; each call overwrites the same keys before sending.
     */
    JSONObject allobject = new JSONObject();
    /**
     * Reward request body; userId and tag_id are put in just before each CallService call.
     */
    JSONObject object = new JSONObject();
    RelativeLayout rl_ad;

    /**
     * Inclusive bounds for the random goal passed to getRandomNumber.
     */
    final int min = 10;
    final int max = 20;

    //StartApp
    private StartAppAd startAppAd = new StartAppAd(this);

    API apiService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView, so it is set up before the layout's
        // BannerStandard is inflated.
        StartAppSDK.init(this, SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_new_task_offer);
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText("Awesome Offer");
        apiService = RestClass.getClient().create(API.class);
        session = new SessionManager(this);
        user_detail = session.getUserDetails();
        infoSessionManager = new UserInfoSessionManager(getApplicationContext());
        user_info = infoSessionManager.getUserinfoDetails();
        // The TagID extra is sent as tag_id in the reward request.
        Tag_id = getIntent().getStringExtra("TagID");
        tv_goal = findViewById(R.id.txt_goal);
        tv_increase = findViewById(R.id.txt_increase);
        btn_play = findViewById(R.id.btn_play);
        rl_ad = findViewById(R.id.adView);
        // The goal is set once per screen; the counter starts at the flag value 0.
        tv_goal.setText(String.valueOf(getRandomNumber(min,max)));
        tv_increase.setText(String.valueOf(flag));
        if(user_info.get("b_status").equals("true")) {
            // An AdsRandom value of 1 keeps the StartApp banner from the layout, with this
            // activity as its listener. Any other value hides it and shows an Appnext banner
            // instead.
            if (SplashActivity.AdsRandom == 1) {
                BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
                bannerStandard.setBannerListener(this);
            } else {
                BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
                bannerStandard.hideBanner();
                rl_ad.setVisibility(View.VISIBLE);
                BannerView bannerView = new BannerView(this);
                bannerView.setBannerSize(BannerSize.BANNER);
                bannerView.setPlacementId(MainActivity.place_id);
                bannerView.loadAd(new BannerAdRequest());
                rl_ad.addView(bannerView);
                // Only clicks are reported; a click logs the Appnext placement id against the
                // current AdsRandom.
                bannerView.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String s) {
                        super.onAdLoaded(s);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "Banner", "AwesomeOffer");
                    }
                });
            }
        }
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str_goal1 = tv_goal.getText().toString();
                String str_increase1 = tv_increase.getText().toString();
                // This compares strings, e.g. goal "12" and counter "11": the tap makes the
                // counter 12. Once the two are equal, the counter stops rising.
                if (!str_goal1.equals(str_increase1)){
                    flag = flag +1;
                    tv_increase.setText(String.valueOf(flag));
                }

                String str_goal = tv_goal.getText().toString();
                String str_increase = tv_increase.getText().toString();
                // It is checked again after the increment, so the tap that reaches the goal shows
                // the win dialog. Every later tap shows it again until Ok disables the button.
                if (str_goal.equals(str_increase)){
                    AlertDialog.Builder alert = new AlertDialog.Builder(AwesomeNewTaskOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    alert.setCancelable(false);
                    alert.setTitle("Congratulation You Win!!!");
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Play is disabled before the ad flow so the reward cannot be started
                            // twice; CallService enables it again only when the request fails.
                            btn_play.setEnabled(false);
                            LoadFullAd();
                        }
                    });
                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                }

            }
        });
    }

    @Override
    public void onReceiveAd(View view) {
    }

    @Override
    public void onFailedToReceiveAd(View view) {
    }

    /**
     * StartApp banner click from BannerListener, reported with the StartApp app id as the ad id.
     */
    @Override
    public void onClick(View view) {
        VisitCount(SplashActivity.Adsapptext,SplashActivity.AdsRandom,"Banner","AwesomeOffer");
    }
    /**
     * Sends userId, ad id, network type, ad kind and screen name as a JSON string. On a successful
     * response with a body, it stores the server's AdsRandom in SplashActivity, which decides the
     * network for banners and full-screen ads shown afterwards. Failures and JSON errors are
     * ignored apart from a stack trace.
     */
    public void VisitCount(String Ad_ID,int Add_type,String Add_Tag,String Screen_type){
        try {
            allobject.put("userId",user_detail.get("user_id"));
            allobject.put("adsid",Ad_ID);
            allobject.put("add_type",Add_type);
            allobject.put("ads_tag",Add_Tag);
            allobject.put("screen_type",Screen_type);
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
    private int getRandomNumber(int min,int max) {
        // nextInt(bound) returns 0 to bound-1. For 10 and 20 the bound is 11, so the result is 0
        // to 10, plus 10, giving 10 to 20 inclusive.
        return new Random().nextInt((max - min) + 1) + min;
    }
    public void LoadFullAd(){
        // A full-screen ad is shown only when the "f_status" user info is "true"; otherwise the
        // reward request goes out at once.
        if(user_info.get("f_status").equals("true")) {
            if (SplashActivity.AdsRandom == 1) {
                // Every StartApp outcome ends in CallService: adHidden after the ad closes, and
                // adNotDisplayed by delegating to adHidden. A click is only counted.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        try {
                            object.put("userId", user_detail.get("user_id"));
                            object.put("tag_id", Tag_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        CallService();
                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {
                        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "FullScreen", "AwesomeOffer");
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        adHidden(ad);
                    }
                });
            }else{
                // With Appnext, the ad is shown from the loaded callback. Both adError and
                // onAdClosed fill the request and call CallService, so a failed load still reaches
                // the reward call.
                final Interstitial interstitial = new Interstitial(this, MainActivity.place_id);
                interstitial.loadAd();
                interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                    @Override
                    public void adLoaded(String s) {
                        interstitial.showAd();
                    }
                });
                interstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String error) {
                        try {
                            object.put("userId", user_detail.get("user_id"));
                            object.put("tag_id", Tag_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        CallService();
                    }
                });
                interstitial.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public void adClicked() {
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "FullScreen", "AwesomeOffer");
                    }
                });
                interstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {
                        try {
                            object.put("userId", user_detail.get("user_id"));
                            object.put("tag_id", Tag_id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        CallService();
                    }
                });
            }
        }else{
            try {
                object.put("userId", user_detail.get("user_id"));
                object.put("tag_id", Tag_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CallService();
        }

    }

    /**
     * Shows a non-cancelable "Please Wait" dialog, posts the reward object and dismisses the
     * dialog on every path.
     */
    public void CallService(){
        progressDialog = new ProgressDialog(this,R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        progressDialog.setMessage("Please Wait");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
        topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
            @Override
            public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                if (response.isSuccessful()){
                    boolean Status = response.body().getStatus();
                    // A true or false status both show a non-cancelable dialog with the server
                    // message, the success or oops layout, and OK dismisses it and finishes the
                    // activity.
                    if (Status){
                        View mView = LayoutInflater.from(AwesomeNewTaskOfferActivity.this).inflate(R.layout.successlayout,null);
                        Button buttonclose = mView.findViewById(R.id.btn_ok);
                        TextView textView = mView.findViewById(R.id.txt_point);
                        AlertDialog.Builder alert = new AlertDialog.Builder(AwesomeNewTaskOfferActivity.this);
                        alert.setView(mView);
                        alert.setCancelable(false);
                        final AlertDialog alertDialog = alert.create();
                        textView.setText(response.body().getMessage());
                        buttonclose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                finish();
                            }
                        });
                        alertDialog.show();
                        // The old shared list is cleared in place before
                        // AwesomeActivity.modelItemArrayList is pointed at the list from getData,
                        // so any holder of the old object sees it empty.
                        AwesomeActivity.modelItemArrayList.clear();
                        AwesomeActivity.modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                    }else{
                        View mView = LayoutInflater.from(AwesomeNewTaskOfferActivity.this).inflate(R.layout.oopslayout,null);
                        Button buttonclose = mView.findViewById(R.id.btn_ok);
                        TextView textView = mView.findViewById(R.id.txt_oops);
                        AlertDialog.Builder alert = new AlertDialog.Builder(AwesomeNewTaskOfferActivity.this);
                        alert.setView(mView);
                        alert.setCancelable(false);
                        final AlertDialog alertDialog = alert.create();
                        textView.setText(response.body().getMessage());
                        buttonclose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                finish();
                            }
                        });
                        alertDialog.show();
                        AwesomeActivity.modelItemArrayList.clear();
                        AwesomeActivity.modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                    }
                }else {
                    Toast.makeText(AwesomeNewTaskOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    // Enabling Play again lets the user retry: since the counter already equals
                    // the goal, a tap reopens the win dialog and LoadFullAd.
                    btn_play.setEnabled(true);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<TopResponseModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(AwesomeNewTaskOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                btn_play.setEnabled(true);
            }
        });
    }
}
