/*
 * Shows a gift-offer screen with four tappable slots, filled from a server request sent with offer
 * type "9". Each slot is shown only when its item's visible value is 1, and each slot takes a
 * different path when tapped. Slot one opens another screen. Slots two to four write the user id
 * and the slot's tag id into the shared request body and then send a claim request, but only when
 * MainActivity.flag is 1. The claim resets that flag first and, on success, replaces the static
 * offer list that all slot handlers read. Banner clicks are reported through VisitCount, which
 * stores the server's AdsRandom value; onCreate reads that value to choose which banner to show.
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
 * Registered as the StartApp banner's listener only when that banner is chosen in onCreate; its
 * callbacks are the empty and click handlers near the end of the class.
 */
public class GiftOfferActivity extends AppCompatActivity implements BannerListener {

    /**
     * tv_one to tv_four show the names of list items 0 to 3 in that order; tv_title shows a fixed
     * heading.
     */
    TextView tv_one, tv_two, tv_three, tv_four, tv_title;
    ImageView img_back, img_icon,img_retry;

    /**
     * Slot N is bound to list index N-1, both for its label and for its tap handler.
     */
    LinearLayout layout_one, layout_two, layout_three, layout_four;

    /**
     * Request body for the offer-list fetch, filled once in onCreate.
     */
    JSONObject jsonObject = new JSONObject();
    API apiService;
    ProgressDialog progressDialog;
    SessionManager session;
    UserInfoSessionManager infoSessionManager;
    /**
     * Filled from SessionManager in onCreate; its "user_id" entry goes into every request body
     * this screen sends.
     */
    HashMap<String, String> user_detail = new HashMap<>();

    /**
     * Static, so it is shared by every instance and outlives this screen. The slot click handlers
     * do nothing while it is empty; otherwise they read it by index and assume it holds at least
     * four items. Before the first fetch succeeds it is empty, or holds whatever an earlier
     * instance left in it.
     */
    public static ArrayList<TopOfferModelItem> modelItemArrayList = new ArrayList<>();
    AdView mAdView;
    /**
     * Container for the banner that is built in code when StartApp is not the chosen network.
     */
    RelativeLayout rl_ad;

    /**
     * Shown, with the scroll view hidden, when there is no connection at startup.
     */
    LinearLayout nointernetlayout;
    ScrollView scrollView;

    /**
     * Read once in onCreate; its "b_status" entry decides whether any banner is set up.
     */
    HashMap<String, String> user_info = new HashMap<>();
    CountDownTimer timer;

    /**
     * Claim request body shared by slots two to four. Each tap overwrites userId and tag_id, so a
     * claim always sends the tag of the slot tapped last; the onActivityResult path depends on
     * this.
     */
    JSONObject object = new JSONObject();
    /**
     * Request body reused by every VisitCount call; each call overwrites all five keys.
     */
    JSONObject allobject = new JSONObject();

    /**
     * Interstitial used by slot four. It is created while the field initialisers run, with this
     * activity as its context.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised with the id held in SplashActivity, and its splash ad is turned
        // off, before the layout that contains the StartApp banner is inflated.
        StartAppSDK.init(this, SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_gift_offer);

        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);

        // The back arrow only finishes this screen and sends no request.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText("Gift Offer");

        //Retrofit Call
        apiService = RestClass.getClient().create(API.class);

        //Session Manager Call
        session = new SessionManager(this);
        // Must be read before the fetch below, which puts its "user_id" into the request body.
        user_detail = session.getUserDetails();
        infoSessionManager = new UserInfoSessionManager(getApplicationContext());
        // Must be read before the banner check below, which calls equals on the "b_status" value.
        user_info = infoSessionManager.getUserinfoDetails();
        //Initialize All TextView
        tv_one = findViewById(R.id.txt_firsttop);
        tv_two = findViewById(R.id.txt_secondtop);
        tv_three = findViewById(R.id.txt_thirdtop);
        tv_four = findViewById(R.id.txt_fourthtop);
        rl_ad = findViewById(R.id.adView);


        //Initialize All LinearLayout
        layout_one = findViewById(R.id.ll_one);
        layout_two = findViewById(R.id.ll_two);
        layout_three = findViewById(R.id.ll_three);
        layout_four = findViewById(R.id.ll_four);


        nointernetlayout = findViewById(R.id.ll_main);
        scrollView = findViewById(R.id.scrollView);
        img_icon = findViewById(R.id.img_icon);
        img_retry=findViewById(R.id.img_retry);

        // Retry recreates the activity. That runs onCreate again, so the connectivity check and
        // the offer fetch are both repeated.
        img_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recreate();
            }
        });

        // Banners are set up only when the stored value is exactly "true". Any other value leaves
        // both ad views as the layout declares them.
        if (user_info.get("b_status").equals("true")) {
            // AdsRandom 1 keeps the StartApp banner and listens to it. Any other value, for
            // example 2, hides that banner and adds a code-built banner to rl_ad instead. Because
            // VisitCount rewrites AdsRandom, the choice can differ the next time this screen is
            // created.
            if (SplashActivity.AdsRandom==1)
            {
                BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
                bannerStandard.setBannerListener(this);
            }
            else {
                BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
                bannerStandard.hideBanner();
                rl_ad.setVisibility(View.VISIBLE);

                // Banner size and placement id are set before loadAd, and the view is then added
                // to the container that was just made visible.
                final BannerView bannerView = new BannerView(this);
                bannerView.setBannerSize(BannerSize.BANNER);
                bannerView.setPlacementId(MainActivity.place_id);
                bannerView.loadAd(new BannerAdRequest());
                rl_ad.addView(bannerView);
                // Only the click callback does extra work: it reports a visit with the placement
                // id and the screen tag "GiftOffer".
                bannerView.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String s) {
                        super.onAdLoaded(s);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "Banner", "GiftOffer");
                    }
                });
            }

        }


        // Only the online branch fetches offers. The slot click handlers below are attached in
        // both branches and return early while the static list is empty.
        if (Connection_Detector.isInternetAvailable(this)) {
            // Not cancelable: the response or failure callback below, or onDestroy, closes it.
            progressDialog = new ProgressDialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Body sent is {"userId": <stored id>, "OfferType": "9"}. A JSONException here is only
            // logged, and the request still goes out with whatever was put.
            try {
                jsonObject.put("userId", user_detail.get("user_id"));
                jsonObject.put("OfferType", "9");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // enqueue returns at once. The callbacks run later on the main thread, so the slot
            // handlers below are already attached, and can be tapped, before the list is filled.
            Call<TopOfferModel> topOfferModelCall = apiService.TOP_OFFER_MODEL_CALL(jsonObject.toString());
            topOfferModelCall.enqueue(new Callback<TopOfferModel>() {
                @Override
                public void onResponse(Call<TopOfferModel> call, Response<TopOfferModel> response) {

                    // A non-2xx reply only shows a toast. Every path through this method then
                    // reaches the dismiss at its end.
                    if (response.isSuccessful()) {

                        // The server signals failure in the body as well. When false, its message
                        // is shown in the "oops" dialog instead of filling the slots.
                        boolean Status = response.body().getStatus();

                        if (Status) {

                            // Replaces the shared static list with the server's items. Indexes 0
                            // to 3 are read directly below, one per slot.
                            modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();

                            // A slot is hidden unless its visible value is exactly 1, so 0 or 2
                            // both hide it. Visibility is only ever set to GONE here, and hidden
                            // slots are still labelled below.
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


                            // Labels follow list order, not tag ids: item 0 names slot one, item 1
                            // names slot two, and so on.
                            tv_one.setText(modelItemArrayList.get(0).getName());
                            tv_two.setText(modelItemArrayList.get(1).getName());
                            tv_three.setText(modelItemArrayList.get(2).getName());
                            tv_four.setText(modelItemArrayList.get(3).getName());


                        } else {

                            // The dialog uses a custom layout, and only its own OK button closes
                            // it. The text comes from the response message.
                            View view = LayoutInflater.from(GiftOfferActivity.this).inflate(R.layout.oopslayout, null);
                            Button buttonclose = view.findViewById(R.id.btn_ok);
                            TextView textView = view.findViewById(R.id.txt_oops);
                            AlertDialog.Builder alert = new AlertDialog.Builder(GiftOfferActivity.this);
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

                        Toast.makeText(GiftOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // Closes the dialog opened before the request, after the success,
                    // failure-status and non-2xx cases alike.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TopOfferModel> call, Throwable t) {

                    // Reached on network errors or when the response cannot be converted. The
                    // dialog is closed here because onResponse is not called.
                    progressDialog.dismiss();
                    Toast.makeText(GiftOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();

                }
            });


        } else {
            // Offline path: the no-internet panel replaces the scroll view and the icon is hidden.
            // Retry is the way back to a fetch.
            nointernetlayout.setVisibility(View.VISIBLE);
            img_icon.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }


        // Slot one does not claim anything here. It opens the next screen with the tag id passed
        // as a string extra.
        layout_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }

                // A slot counts as done only when count equals limit. For example, count 5 and
                // limit 5 shows Alert, while count 4 and limit 5, or count 6 and limit 5, takes
                // the task path.
                if (modelItemArrayList.get(0).getCount() == modelItemArrayList.get(0).getLimit()) {
                    Alert();
                } else {
                    Intent intent = new Intent(GiftOfferActivity.this, GiftNewTaskOfferActivity.class);
                    intent.putExtra("TagID", String.valueOf(modelItemArrayList.get(0).getTagId()));
                    startActivity(intent);
                }

            }
        });

        // Slot two stores its tag in the claim body now, and the claim itself waits until the
        // opened screen returns to onActivityResult.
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
                        object.put("userId", user_detail.get("user_id"));
                        object.put("tag_id", modelItemArrayList.get(1).getTagId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Request code 1 is the only code onActivityResult acts on, so that code ties
                    // this launch to the claim.
                    Intent intent=new Intent(GiftOfferActivity.this,GiftBannerActivity.class);
                    intent.putExtra("title","Gift Offer");
                    startActivityForResult(intent,1);

                }


            }
        });

        // Slot three claims after a rewarded video has been played to completion.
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
                        object.put("tag_id", modelItemArrayList.get(2).getTagId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A new ad object is made on each tap. Its video listener is set before
                    // loading, so a completion after showAd reaches CallService.
                    final StartAppAd rewardedVideo = new StartAppAd(GiftOfferActivity.this);
                    rewardedVideo.setVideoListener(new VideoListener() {
                        @Override
                        public void onVideoCompleted() {
                            // The flag is set to 1 before CallService, which then sends the claim
                            // and resets the flag to 0.
                            MainActivity.flag = 1;
                            CallService();

                        }
                    });
                    // Loading and showing are chained: the video is shown only once it has been
                    // received. A load failure is only logged, so no claim is made.
                    rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {

                        @Override
                        public void onReceiveAd(Ad ad) {
                            rewardedVideo.showAd();
                        }

                        @Override
                        public void onFailedToReceiveAd(Ad ad) {
                            // Error occurred while loading the video
                            Log.e("MainActivity", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
                        }
                    });

                }
            }
        });

        // Slot four claims through the interstitial, and only if the ad was clicked before it
        // closed.
        layout_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                if (modelItemArrayList.get(3).getCount() == modelItemArrayList.get(3).getLimit()) {
                    Alert();
                } else {

                    // Shown while the interstitial is prepared. Displaying the ad, or failing to,
                    // closes it.
                    progressDialog = new ProgressDialog(GiftOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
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

                    // adHidden always calls CallService, but the claim is sent only if adClicked
                    // set the flag to 1 first. Closing without a click leads to the "oops" dialog.
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            CallService();

                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                            // The wait dialog closes as soon as the ad is displayed, or when it is
                            // not displayed at all.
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
     * Sends the claim stored in object when MainActivity.flag is 1 and resets the flag before
     * sending, so a second call without a new reward shows the "oops" dialog. Slots three and four
     * call this from their ad callbacks.
     */
    public void CallService() {


        if (MainActivity.flag == 1) {
            MainActivity.flag = 0;
            progressDialog = new ProgressDialog(GiftOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Body holds userId and tag_id from the slot tapped last, because slots two to four
            // share this object.
            Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
            topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
                @Override
                public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                    if (response.isSuccessful()) {
                        boolean Status = response.body().getStatus();

                        if (Status) {

                            // Success dialog: the server's message goes into the points text view,
                            // and only the OK button closes it.
                            View view = LayoutInflater.from(GiftOfferActivity.this).inflate(R.layout.successlayout, null);
                            Button buttonclose = view.findViewById(R.id.btn_ok);
                            TextView textView = view.findViewById(R.id.txt_point);
                            AlertDialog.Builder alert = new AlertDialog.Builder(GiftOfferActivity.this);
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

                            // Only the list is replaced. Slot labels and visibility stay as the
                            // first fetch set them, while later taps check count and limit against
                            // the new items.
                            modelItemArrayList.clear();
                            modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                        } else {

                            View view = LayoutInflater.from(GiftOfferActivity.this).inflate(R.layout.oopslayout, null);
                            Button buttonclose = view.findViewById(R.id.btn_ok);
                            TextView textView = view.findViewById(R.id.txt_oops);
                            AlertDialog.Builder alert = new AlertDialog.Builder(GiftOfferActivity.this);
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

                        Toast.makeText(GiftOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // Closes this method's wait dialog after any HTTP reply, whether its status
                    // was true or false.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TopResponseModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(GiftOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a reward the "oops" layout is shown with its built-in text, because no
            // message is set on it.
            View view = LayoutInflater.from(GiftOfferActivity.this).inflate(R.layout.oopslayout, null);
            Button buttonclose = view.findViewById(R.id.btn_ok);

            AlertDialog.Builder alert = new AlertDialog.Builder(GiftOfferActivity.this);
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
     * Shown when a slot's count has reached its limit. It cannot be cancelled by back or by an
     * outside tap, and only Ok closes it.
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


    //Stand Banner
    @Override
    public void onReceiveAd(View view) {

    }

    /**
     * A StartApp banner load failure is ignored; nothing is shown in its place.
     */
    @Override
    public void onFailedToReceiveAd(View view) {

    }

    /**
     * StartApp banner clicks are reported with the SDK id and the screen tag "AwesomeOffer".
     */
    @Override
    public void onClick(View view) {

        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "Banner", "AwesomeOffer");

    }
    /**
     * Posts an ad-visit record and, on a 2xx reply with a body, copies the returned AdsRandom into
     * SplashActivity. The request is built inside the try, so a JSONException skips it entirely,
     * and a network failure is ignored.
     */
    public void VisitCount(String Ad_ID, int Add_type, String Add_Tag, String Screen_type) {

        try {
            allobject.put("userId", user_detail.get("user_id"));
            allobject.put("adsid",Ad_ID);
            allobject.put("add_type",Add_type);
            allobject.put("ads_tag",Add_Tag);
            allobject.put("screen_type",Screen_type);

            Call<AllAddModel> allAddModelCall = apiService.ALL_ADD_MODEL_CALL(allobject.toString());
            allAddModelCall.enqueue(new Callback<AllAddModel>() {
                @Override
                public void onResponse(Call<AllAddModel> call, Response<AllAddModel> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // The new value takes effect the next time a screen reads AdsRandom, for
                        // example when this one is recreated.
                        SplashActivity.AdsRandom = response.body().getAdsRandom();
                    }
                }

                @Override
                public void onFailure(Call<AllAddModel> call, Throwable t) {

                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Runs the same claim as CallService, but only for request code 1, the slot-two launch. The
     * result code and returned data are not read, and the claim is sent only if MainActivity.flag
     * is 1 on return.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {

            if (MainActivity.flag == 1) {
                MainActivity.flag = 0;
                progressDialog = new ProgressDialog(GiftOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                progressDialog.setMessage("Please Wait");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Sends the body that slot two filled when it was tapped, unless another slot
                // overwrote it since.
                Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
                topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
                    @Override
                    public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                        if (response.isSuccessful()) {
                            boolean Status = response.body().getStatus();

                            if (Status) {

                                View view = LayoutInflater.from(GiftOfferActivity.this).inflate(R.layout.successlayout, null);
                                Button buttonclose = view.findViewById(R.id.btn_ok);
                                TextView textView = view.findViewById(R.id.txt_point);
                                AlertDialog.Builder alert = new AlertDialog.Builder(GiftOfferActivity.this);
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

                                // As in CallService, the new items replace the list while the slot
                                // labels stay unchanged.
                                modelItemArrayList.clear();
                                modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                            } else {

                                View view = LayoutInflater.from(GiftOfferActivity.this).inflate(R.layout.oopslayout, null);
                                Button buttonclose = view.findViewById(R.id.btn_ok);
                                TextView textView = view.findViewById(R.id.txt_oops);
                                AlertDialog.Builder alert = new AlertDialog.Builder(GiftOfferActivity.this);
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

                            Toast.makeText(GiftOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<TopResponseModel> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(GiftOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Returning without the flag set shows the "oops" layout with its built-in text.
                View view = LayoutInflater.from(GiftOfferActivity.this).inflate(R.layout.oopslayout, null);
                Button buttonclose = view.findViewById(R.id.btn_ok);

                AlertDialog.Builder alert = new AlertDialog.Builder(GiftOfferActivity.this);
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

    /**
     * Only the dialog held in the field at this point is closed, since each wait dialog overwrites
     * the field. This stops a showing dialog from outliving the destroyed window.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
