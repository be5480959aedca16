/*
 * Shows four reward offers that the server returns for the session's user with offer type 2, and
 * sends each tap to a different task: another offer screen, a banner screen opened for a result,
 * an Appnext rewarded video, or an AdMob interstitial. On create it also shows a banner and a
 * full-screen ad, choosing StartApp or Appnext from SplashActivity.AdsRandom and gated by the
 * b_status and f_status values in the stored user info. Completion is passed through the static
 * MainActivity.flag. Ad callbacks here set it to 1, and CallService and onActivityResult consume
 * it, reset it to 0 and post the object JSON that the tap handler filled beforehand. Ad clicks are
 * reported through VisitCount, whose reply can change AdsRandom for later ad choices.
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

/**
 * The activity is its own StartApp BannerListener, so clicks on the StartApp banner in this layout
 * arrive in onClick below and are reported as banner visits.
 */
public class TopOfferActivity extends AppCompatActivity implements BannerListener {
    TextView tv_title;
    ImageView img_back,img_icon,img_retry;
    LinearLayout layout_one, layout_two, layout_three, layout_four,nointernetlayout;
  CountDownTimer timer;
    ScrollView scrollView;
    TextView tv_one, tv_two, tv_three, tv_four;
    API apiService;
    ProgressDialog progressDialog;
    SessionManager session;
    UserInfoSessionManager infoSessionManager;
    HashMap<String, String> user_detail = new HashMap<>();
    HashMap<String, String> user_info = new HashMap<>();
    RelativeLayout rl_ad;
    /**
     * Static, so the list outlives this activity instance and is shared with any other code
     * reading TopOfferActivity.modelItemArrayList. It is replaced wholesale by each successful
     * fetch or reward reply, not merged. The click handlers check only isEmpty, and rows 0 to 3
     * are then read by position.
     */
    public static ArrayList<TopOfferModelItem> modelItemArrayList = new ArrayList<>();
    /**
     * Request body for the offer list fetch in onCreate, holding userId and OfferType.
     */
    JSONObject jsonObject = new JSONObject();
    /**
     * Reward claim body shared across taps. Each of the second, third and fourth offers writes
     * userId and tag_id here before its task starts, and CallService or onActivityResult posts
     * whatever it holds when the task ends. A later tap overwrites tag_id, so the claim goes to
     * the most recently tapped offer.
     */
    JSONObject object = new JSONObject();
    /**
     * Body for ad-click reports, reused by every VisitCount call; each call overwrites the same
     * five keys.
     */
    JSONObject allobject = new JSONObject();
    private RewardedVideo rewardedNormal;
    InterstitialAd mInterstitialAd;
    AdView mAdView;
    /**
     * Created at field initialisation with this activity as context, before onCreate runs
     * StartAppSDK.init.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialised before setContentView so that the StartApp banner inflated from
        // the layout and the full-screen ad shown below have an initialised SDK to work with.
        StartAppSDK.init(this, SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_top_offer);
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("Top Offer");
        // One Retrofit service instance serves the offer fetch, the reward claims and the click
        // reports.
        apiService = RestClass.getClient().create(API.class);
        session = new SessionManager(TopOfferActivity.this);
        // user_detail supplies user_id for every request body. user_info holds the b_status and
        // f_status strings that decide whether ads are shown.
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
        scrollView=findViewById(R.id.scrollView);
        img_icon = findViewById(R.id.img_icon);
        img_retry=findViewById(R.id.img_retry);
        // Retry recreates the whole activity, so onCreate runs again: ads are requested again and
        // the offer list is fetched again if the connection is now available.
        img_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recreate();
            }
        });

        // The banner is shown only when b_status is the string "true". AdsRandom then picks the
        // network. For example, with AdsRandom 1 the StartApp banner from the layout stays and
        // reports clicks to this activity, and with any other value it is hidden and an Appnext
        // banner is added into rl_ad.
        if (user_info.get("b_status").equals("true")) {
           if(SplashActivity.AdsRandom==1) {
                BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
                bannerStandard.setBannerListener(this);
            } else {
               BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
               bannerStandard.hideBanner();
               rl_ad.setVisibility(View.VISIBLE);
               BannerView bannerView = new BannerView(this);
               bannerView.setBannerSize(BannerSize.BANNER);
               // The Appnext banner and interstitial both use the placement id held statically by
               // MainActivity.
               bannerView.setPlacementId(MainActivity.place_id); //Setting the banner Placement ID
               bannerView.loadAd(new BannerAdRequest());
               rl_ad.addView(bannerView);
               bannerView.setBannerListener(new com.appnext.banners.BannerListener() {
                   @Override
                   public void onAdLoaded(String bannerId) {
                       super.onAdLoaded(bannerId);

                   }

                   @Override
                   public void onAdClicked() {
                       super.onAdClicked();
                       // Appnext banner clicks are reported with the placement id as the ad id.
                       // StartApp clicks use Adsapptext instead, so the server can tell the two
                       // networks apart.
                       VisitCount(MainActivity.place_id,SplashActivity.AdsRandom,"Banner","TopOffer");
                   }
               });
           }
        }
        // The full-screen ad follows the same rule as the banner, using f_status. AdsRandom 1
        // shows a StartApp ad at once, and any other value uses an Appnext interstitial.
        if (user_info.get("f_status").equals("true")) {
            if(SplashActivity.AdsRandom==1) {

                startAppAd.showAd(new AdDisplayListener() {


                    @Override
                    public void adHidden(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {
                        // Only a click is reported. Hidden, displayed and not-displayed events are
                        // ignored, so the screen works the same whether or not the ad appears.
                        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "FullScreen", "TopOffer");

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }


                });
            } else {
                // loadAd is called and showAd follows straight after, with no wait for a load
                // callback in between.
                Interstitial interstitial = new Interstitial(this, MainActivity.place_id);
                interstitial.loadAd();
                interstitial.showAd();
                interstitial.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public void adClicked() {
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "FullScreen", "TopOffer");
                    }
                });
                interstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {

                    }
                });
            }
        }
        // With no connection the list is never fetched, so modelItemArrayList keeps whatever
        // earlier data the static field held. The offer rows are also hidden along with the scroll
        // view.
        if (Connection_Detector.isInternetAvailable(TopOfferActivity.this)) {
            // The dialog cannot be cancelled, so the user waits until onResponse or onFailure
            // dismisses it.
            progressDialog = new ProgressDialog(TopOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {
                jsonObject.put("userId", user_detail.get("user_id"));
                // OfferType "2" is the offer category this screen requests from the server.
                jsonObject.put("OfferType", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Call<TopOfferModel> topOfferModelCall = apiService.TOP_OFFER_MODEL_CALL(jsonObject.toString());
            topOfferModelCall.enqueue(new Callback<TopOfferModel>() {
                @Override
                public void onResponse(Call<TopOfferModel> call, Response<TopOfferModel> response) {
                    // Three outcomes are handled. A 2xx reply with status true fills the rows, a
                    // 2xx reply with status false shows the server message in the oops dialog, and
                    // a non-2xx reply shows a toast. The dialog is dismissed after any of the
                    // three.
                    if (response.isSuccessful()) {
                        Boolean Status = response.body().getStatus();
                        if (Status) {
                            // The static list is replaced by the server's list. The four views
                            // below read indices 0 to 3, so this screen relies on the reply
                            // carrying at least four items in a fixed order, one per row.
                            modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                            // Rows start visible and are only ever hidden here. A visible value
                            // other than 1 hides the row. For example, 0 hides it, and 1 leaves it
                            // shown.
                            if(modelItemArrayList.get(0).getVisible() != 1 ) {
                                layout_one.setVisibility(View.GONE);
                            }
                            if(modelItemArrayList.get(1).getVisible() != 1){
                                layout_two.setVisibility(View.GONE);
                            }
                            if(modelItemArrayList.get(2).getVisible() != 1){
                                layout_three.setVisibility(View.GONE);
                            }
                            if(modelItemArrayList.get(3).getVisible() != 1){
                                layout_four.setVisibility(View.GONE);
                            }
                            tv_one.setText(modelItemArrayList.get(0).getName());
                            tv_two.setText(modelItemArrayList.get(1).getName());
                            tv_three.setText(modelItemArrayList.get(2).getName());
                            tv_four.setText(modelItemArrayList.get(3).getName());
                        } else {
                            // The oops layout is inflated without a parent because it becomes the
                            // whole content of an AlertDialog.
                            final View view = LayoutInflater.from(TopOfferActivity.this).inflate(R.layout.oopslayout, null);
                            final Button buttonclose = view.findViewById(R.id.btn_ok);
                            final TextView textView = view.findViewById(R.id.txt_oops);
                            AlertDialog.Builder alert = new AlertDialog.Builder(TopOfferActivity.this);
                            alert.setView(view);
                            final AlertDialog alertDialog = alert.create();
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    } else {
                        Toast.makeText(TopOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TopOfferModel> call, Throwable t) {
                    // A network or parsing failure leaves the rows with their layout defaults and
                    // only shows the toast.
                    progressDialog.dismiss();
                    Toast.makeText(TopOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            // The no-internet panel replaces the icon and the offer list. Its retry image
            // recreates the activity.
            nointernetlayout.setVisibility(View.VISIBLE);
            img_icon.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }

        // The click listeners are attached even when no fetch was made. Each handler returns early
        // while the list is empty, so a tap before data arrives does nothing.
        layout_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                // A row whose count has reached its limit shows the completion alert instead of
                // starting the task. For example, count 5 with limit 5 shows the alert, and count
                // 4 with limit 5 proceeds. The comparison is for equality only, so a count above
                // the limit also proceeds.
                if(modelItemArrayList.get(0).getCount() == modelItemArrayList.get(0).getLimit()){
                    Alert();
                }else {
                    // The first offer does not touch the object JSON or MainActivity.flag. It only
                    // opens TopNewTaskOfferActivity with the tag id passed as a string extra.
                    Intent intent=new Intent(TopOfferActivity.this,TopNewTaskOfferActivity.class);
                    intent.putExtra("TagID",String.valueOf(modelItemArrayList.get(0).getTagId()));
                    startActivity(intent);

                }

            }
        });
        layout_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                if(modelItemArrayList.get(1).getCount() == modelItemArrayList.get(1).getLimit()) {
                    Alert();
                }
                else {
                    // The claim body is filled before launching, because onActivityResult posts
                    // object when request 1 returns.
                    try {
                        object.put("userId", user_detail.get("user_id"));
                        object.put("tag_id", modelItemArrayList.get(1).getTagId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(TopOfferActivity.this, TopBannerActivity.class);
                    intent.putExtra("ID", modelItemArrayList.get(1).getId());
                    intent.putExtra("title", "Top Offer");
                    // Request code 1 is the only code onActivityResult acts on.
                    startActivityForResult(intent, 1);
                }
            }
        });

        layout_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                if(modelItemArrayList.get(2).getCount() == modelItemArrayList.get(2).getLimit()) {
                    Alert();
                }
                else {
                    // This dialog covers the rewarded video load. Both the loaded and error
                    // callbacks dismiss it, so a failed load does not leave the screen blocked.
                    progressDialog = new ProgressDialog(TopOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    progressDialog.setMessage("Please Wait");
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    try {
                        object.put("userId", user_detail.get("user_id"));
                        object.put("tag_id", modelItemArrayList.get(2).getTagId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A new RewardedVideo is built on every tap and assigned to the field, so the
                    // callbacks below act on the latest instance.
                    rewardedNormal = new RewardedVideo(TopOfferActivity.this, MainActivity.place_id);
                    rewardedNormal.setMode("normal");
                    rewardedNormal.loadAd();
                    rewardedNormal.setOnAdLoadedCallback(new OnAdLoaded() {
                        @Override
                        public void adLoaded(String bannerId) {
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
                    // Finishing the video is what earns the reward. It sets the shared flag that
                    // CallService checks when the ad closes, so closing early leaves the flag at 0
                    // and CallService shows the oops dialog.
                    rewardedNormal.setOnVideoEndedCallback(new OnVideoEnded() {
                        @Override
                        public void videoEnded() {
                            MainActivity.flag = 1;
                        }
                    });
                    // Closing always calls CallService, which decides from the flag whether to
                    // claim the reward.
                    rewardedNormal.setOnAdClosedCallback(new OnAdClosed() {
                        @Override
                        public void onAdClosed() {
                            CallService();
                        }
                    });
                }
            }
        });

        layout_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                // The fourth offer uses an AdMob interstitial whose ad unit id comes from the
                // offer item's id field rather than a fixed id.
                if(modelItemArrayList.get(3).getCount() == modelItemArrayList.get(3).getLimit()) {
                    Alert();
                }
                else {
                    progressDialog = new ProgressDialog(TopOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    progressDialog.setMessage("Please Wait");
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    try {
                        object.put("userId", user_detail.get("user_id"));
                        object.put("tag_id", modelItemArrayList.get(3).getTagId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A fresh InterstitialAd is created per tap, and the listener is set after
                    // loadAd on that same instance.
                    mInterstitialAd = new InterstitialAd(TopOfferActivity.this);
                    mInterstitialAd.setAdUnitId(modelItemArrayList.get(3).getId());
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                    mInterstitialAd.setAdListener(new AdListener() {
                                                      @Override
                                                      public void onAdLoaded() {
                                                          progressDialog.dismiss();
                                                          // The interstitial is shown as soon as it loads. A
                                                          // failed load only removes the waiting dialog and
                                                          // claims nothing.
                                                          mInterstitialAd.show();
                                                      }

                                                      @Override
                                                      public void onAdFailedToLoad(int errorCode) {
                                                        progressDialog.dismiss();
                                                      }

                                                      @Override
                                                      public void onAdOpened() {
                                                      }

                                                      // For this offer the reward condition is leaving the
                                                      // app through the ad, not just viewing it. Closing
                                                      // without that leaves the flag at 0.
                                                      @Override
                                                      public void onAdLeftApplication() {
                                                       MainActivity.flag = 1;
                                                      }


                                                      @Override
                                                      public void onAdClosed() {

                                                        CallService();
                                                      }
                                                  });

                }
            }
        });
    }

    /**
     * Claims the reward for the offer last written into object, but only if the completion flag is
     * set. The flag is reset to 0 before the request is sent, so one completion leads to at most
     * one claim. A second close event without a new completion falls through to the oops dialog.
     */
    public void CallService() {
        if (MainActivity.flag == 1) {
            MainActivity.flag = 0;
            progressDialog = new ProgressDialog(TopOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Posts the shared object body, so it must already hold userId and tag_id from the tap
            // handler that started the ad.
            Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
            topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
                @Override
                public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                    if (response.isSuccessful()) {
                        Boolean Status = response.body().getStatus();
                        // On success the server message, for example the points earned, goes into
                        // the success layout, and the returned list replaces the static one. Row
                        // texts and visibility on screen are not refreshed from it.
                        if (Status) {
                            final View view = LayoutInflater.from(TopOfferActivity.this).inflate(R.layout.successlayout, null);
                            final Button buttonclose = view.findViewById(R.id.btn_ok);
                            final TextView textView = view.findViewById(R.id.txt_point);
                            AlertDialog.Builder alert = new AlertDialog.Builder(TopOfferActivity.this);
                            alert.setView(view);
                            final AlertDialog alertDialog = alert.create();
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                            // clear runs on the old list before the reference moves to the new
                            // one. Any other holder of the old list therefore sees it emptied.
                            modelItemArrayList.clear();
                            modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                        } else {
                            final View view = LayoutInflater.from(TopOfferActivity.this).inflate(R.layout.oopslayout, null);
                            final Button buttonclose = view.findViewById(R.id.btn_ok);
                            final TextView textView = view.findViewById(R.id.txt_oops);
                            AlertDialog.Builder alert = new AlertDialog.Builder(TopOfferActivity.this);
                            alert.setView(view);
                            final AlertDialog alertDialog = alert.create();
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();

                        }
                    } else {
                        Toast.makeText(TopOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // The waiting dialog is dismissed after every reply, whether it succeeded, was
                    // refused, or was a non-2xx status.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TopResponseModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(TopOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // When no completion was recorded, the oops layout is shown with no message set, so it
            // shows whatever default text the layout has.
            final View view = LayoutInflater.from(TopOfferActivity.this).inflate(R.layout.oopslayout, null);
            final Button buttonclose = view.findViewById(R.id.btn_ok);
            final TextView textView = view.findViewById(R.id.txt_oops);
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setView(view);
            final AlertDialog alertDialog = alert.create();
            buttonclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Handles the return from TopBannerActivity using the same flag rule as CallService. The claim
     * is posted only if MainActivity.flag is 1 when the result arrives, and resultCode and the
     * returned intent are not read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, which comes from the second offer, triggers a claim. Results for
        // other codes are passed to super and otherwise ignored.
        if (requestCode == 1) {
            if (MainActivity.flag == 1) {
                MainActivity.flag = 0;
                progressDialog = new ProgressDialog(TopOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                progressDialog.setMessage("Please Wait");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Sends the object body that the second offer's tap filled with its tag_id just
                // before launching.
                Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
                topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
                    @Override
                    public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                        if (response.isSuccessful()) {
                            Boolean Status = response.body().getStatus();
                            if (Status) {
                                final View view = LayoutInflater.from(TopOfferActivity.this).inflate(R.layout.successlayout, null);
                                final Button buttonclose = view.findViewById(R.id.btn_ok);
                                final TextView textView = view.findViewById(R.id.txt_point);
                                AlertDialog.Builder alert = new AlertDialog.Builder(TopOfferActivity.this);
                                alert.setView(view);
                                final AlertDialog alertDialog = alert.create();
                                textView.setText(response.body().getMessage());
                                buttonclose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                                // Like CallService, a successful claim swaps the static list to
                                // the server's updated data without redrawing the rows.
                                modelItemArrayList.clear();
                                modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                            } else {
                                final View view = LayoutInflater.from(TopOfferActivity.this).inflate(R.layout.oopslayout, null);
                                final Button buttonclose = view.findViewById(R.id.btn_ok);
                                final TextView textView = view.findViewById(R.id.txt_oops);
                                AlertDialog.Builder alert = new AlertDialog.Builder(TopOfferActivity.this);
                                alert.setView(view);
                                final AlertDialog alertDialog = alert.create();
                                textView.setText(response.body().getMessage());
                                buttonclose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        } else {
                            Toast.makeText(TopOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<TopResponseModel> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(TopOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // No message is set here either, so the dialog shows the layout's default oops
                // text.
                View view = LayoutInflater.from(this).inflate(R.layout.oopslayout, null);
                Button buttonclose = view.findViewById(R.id.btn_ok);
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setView(view);
                final AlertDialog alertDialog = alert.create();
                buttonclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }

        }
    }

    /**
     * Shown when a row's count equals its limit. It cannot be cancelled, so only the Ok button
     * closes it.
     */
    public void Alert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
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
     * StartApp banner load results are ignored, so a failed banner does not change the layout.
     */
    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {

    }

    /**
     * The StartApp banner click callback. It is reported with Adsapptext as the ad id because this
     * banner belongs to StartApp.
     */
    @Override
    public void onClick(View view) {
        VisitCount(SplashActivity.Adsapptext,SplashActivity.AdsRandom,"Banner","TopOffer");
    }

    /**
     * Reports an ad click and lets the server choose the next ad network. The reply's AdsRandom
     * overwrites the static value in SplashActivity, which this and other screens read when
     * choosing between StartApp (1) and Appnext (other values). Failures are ignored, so a lost
     * report keeps the current network.
     */
    public void VisitCount(String Ad_ID, int Add_type, String Add_Tag, String Screen_type) {
        try {
            allobject.put("userId", user_detail.get("user_id"));
            allobject.put("adsid", Ad_ID);
            allobject.put("add_type", Add_type);
            allobject.put("ads_tag", Add_Tag);
            allobject.put("screen_type", Screen_type);
            // Add_type sends the AdsRandom value that was current at click time, which tells the
            // server which network produced the click.
            Call<AllAddModel> allAddModelCall = apiService.ALL_ADD_MODEL_CALL(allobject.toString());
            allAddModelCall.enqueue(new Callback<AllAddModel>() {
                @Override
                public void onResponse(Call<AllAddModel> call, Response<AllAddModel> response) {
                    // The body is checked for null before use, because a successful status can
                    // still arrive with an empty body.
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

    @Override
    protected void onDestroy() {
        // progressDialog is null only if no dialog was ever created, for example when the screen
        // opened offline and nothing was tapped. Otherwise it holds the most recently created
        // dialog, which is dismissed here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
