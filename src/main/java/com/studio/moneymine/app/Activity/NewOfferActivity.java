/*
 * Shows four offer tiles fetched from the server and lets the user act on each one, reporting a
 * reward when the required ad step was met. onCreate picks a banner provider from
 * SplashActivity.AdsRandom, posts the user id to load the tile list into the static
 * modelItemArrayList, and wires each tile: tile one opens NewNewTaskOfferActivity, tile two opens
 * NewBannerActivity for a result, tile three plays a StartApp rewarded video and tile four shows a
 * StartApp ad. Tiles two to four first write userId and tag_id into the shared object field, and
 * the reward request in CallService or onActivityResult sends that object only when
 * MainActivity.flag is 1, resetting it to 0 first. Banner clicks go to VisitCount, whose reply
 * updates SplashActivity.AdsRandom.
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
 * The activity is its own StartApp banner listener, so the StartApp banner's click arrives in
 * onClick(View) below.
 */
public class NewOfferActivity extends AppCompatActivity implements BannerListener
{
    AdView mAdView;
    /**
     * One field holds whichever progress dialog was created last; the initial load, tile four and
     * the reward requests each assign a new dialog here, and onDestroy only reaches the latest
     * one.
     */
    ProgressDialog progressDialog;
    ImageView img_back,img_icon;
    TextView tv_title,tv_one, tv_two, tv_three, tv_four;
    /**
     * Each object feeds a different request: jsonObject the offer list, object the reward report,
     * and allobject the ad visit count.
     */
    JSONObject jsonObject = new JSONObject(), object = new JSONObject(),allobject = new JSONObject();
    SessionManager session;
    UserInfoSessionManager infoSessionManager;
    /**
     * Both maps are replaced in onCreate by the values read from the two session managers; the
     * "user_id" key of user_detail is sent in every request.
     */
    HashMap<String, String> user_detail = new HashMap<>(),user_info=new HashMap<>();
    RelativeLayout rl_ad;
    ImageView img_retry;
    LinearLayout layout_one, layout_two, layout_three, layout_four,nointernetlayout;
    ScrollView scrollView;
    /**
     * Static, so the list outlives this activity and is shared with any other instance; tile taps
     * and the reward responses read and replace it.
     */
    public static ArrayList<TopOfferModelItem> modelItemArrayList = new ArrayList<>();
    API apiService;
    /**
     * Created with the activity at construction and reused for every tap on tile four, unlike the
     * rewarded video, which gets a new StartAppAd per tap.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before setContentView, ahead of inflating the layout that holds
        // the StartApp banner view.
        StartAppSDK.init(this, SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_new_offer);
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        tv_title.setText("New Offer");
        apiService = RestClass.getClient().create(API.class);
        session = new SessionManager(NewOfferActivity.this);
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
                // Retry rebuilds the activity, so onCreate runs again and repeats the connectivity
                // check and the offer request.
                recreate();
            }
        });
        // Banners are set up only when the stored "b_status" string equals "true"; any other value
        // leaves both banner paths untouched.
        if (user_info.get("b_status").equals("true"))
        {
            // AdsRandom picks the provider: 1 keeps the StartApp banner in the layout with this
            // activity as its listener, and any other value hides it and adds an Appnext banner
            // into rl_ad.
            if (SplashActivity.AdsRandom==1)
            {
                BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
                bannerStandard.setBannerListener(this);
            }
            else
            {
                BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
                bannerStandard.hideBanner();
                rl_ad.setVisibility(View.VISIBLE);
                final BannerView bannerView = new BannerView(this);
                bannerView.setBannerSize(BannerSize.BANNER);
                // The Appnext banner uses MainActivity.place_id, and its click report sends that
                // same id, while the StartApp path reports SplashActivity.Adsapptext.
                bannerView.setPlacementId(MainActivity.place_id);
                bannerView.loadAd(new BannerAdRequest());
                rl_ad.addView(bannerView);

                bannerView.setBannerListener(new com.appnext.banners.BannerListener()
                {
                    @Override
                    public void onAdLoaded(String s)
                    {
                        super.onAdLoaded(s);

                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Each Appnext banner click posts a visit record tagged "Banner" and
                        // "NewOffer", which may change AdsRandom for later screens.
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom,"Banner","NewOffer");
                    }
                });
            }
        }

        // Without a connection no request is made; the no-internet layout is shown, the tiles'
        // scroll view and icon are hidden, and the tile listeners below are still attached.
        if (Connection_Detector.isInternetAvailable(NewOfferActivity.this))
        {
            // The dialog cannot be cancelled. It closes in onResponse, on every branch, in
            // onFailure or in onDestroy.
            progressDialog = new ProgressDialog(NewOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            try
            {
                // If put throws, the error is only printed and the request still goes out with
                // whatever keys were set.
                jsonObject.put("userId", user_detail.get("user_id"));
                jsonObject.put("OfferType", "7");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // The body is the JSON text of jsonObject passed as one string argument.
            Call<TopOfferModel> topOfferModelCall = apiService.TOP_OFFER_MODEL_CALL(jsonObject.toString());
            topOfferModelCall.enqueue(new Callback<TopOfferModel>()
            {
                @Override
                public void onResponse(Call<TopOfferModel> call, Response<TopOfferModel> response)
                {

                    if (response.isSuccessful())
                    {
                        // isSuccessful only covers the HTTP status; the body's own status flag
                        // then decides between filling the tiles and showing the server's message.
                        boolean Status = response.body().getStatus();
                        if (Status)
                        {
                            // The response data replaces the static list, so every tile tap from
                            // now on reads this server list.
                            modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                            // Tile i is driven by the item at index i, for indices 0 to 3; a tile
                            // stays visible only when its item's visible value is exactly 1, so 0
                            // or 2 both hide it.
                            if (modelItemArrayList.get(0).getVisible()!= 1)
                            {
                                layout_one.setVisibility(View.GONE);
                            }
                            if (modelItemArrayList.get(1).getVisible()!= 1)
                            {
                                layout_two.setVisibility(View.GONE);
                            }
                            if (modelItemArrayList.get(2) .getVisible()!= 1)
                            {
                                layout_three.setVisibility(View.GONE);
                            }
                            if (modelItemArrayList.get(3).getVisible()!= 1)
                            {
                                layout_four.setVisibility(View.GONE);
                            }
                            // Labels are set for all four items, hidden tiles included.
                            tv_one.setText(modelItemArrayList.get(0).getName());
                            tv_two.setText(modelItemArrayList.get(1).getName());
                            tv_three.setText(modelItemArrayList.get(2).getName());
                            tv_four.setText(modelItemArrayList.get(3).getName());
                        }
                        else
                        {
                            LayoutInflater factory = LayoutInflater.from(NewOfferActivity.this);
                            // The oops layout shows the server's message in txt_oops; only its OK
                            // button closes the dialog.
                            final View deleteDialogView = factory.inflate(R.layout.oopslayout, null);
                            final Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
                            final TextView textView = deleteDialogView.findViewById(R.id.txt_oops);
                            AlertDialog.Builder alert = new AlertDialog.Builder(NewOfferActivity.this);
                            alert.setView(deleteDialogView);
                            final AlertDialog alertDialog = alert.create();
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }

                    }
                    else
                    {

                        // A non-2xx reply shows only a toast, leaving the tiles with their layout
                        // defaults.
                        Toast.makeText(NewOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both inner branches, so the dialog closes whether the status flag
                    // was true or false.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TopOfferModel> call, Throwable t)
                {
                    // A network or parsing failure ends the same way as a non-2xx reply: dialog
                    // closed and a toast.
                    progressDialog.dismiss();
                    Toast.makeText(NewOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();

                }
            });
        }
        else
        {
            nointernetlayout.setVisibility(View.VISIBLE);
            img_icon.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }



        layout_one.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A tile counts as finished only when its count equals its limit exactly. Because
                // the list is static, a tap before the first response arrives reads whatever an
                // earlier instance left in it; while the list is empty a tap does nothing.
                if (modelItemArrayList.isEmpty())
                {
                    return;
                }
                if (modelItemArrayList.get(0).getCount() == modelItemArrayList.get(0).getLimit())
                {
                    Alert();
                }
                else
                {
                    Intent intent = new Intent(NewOfferActivity.this, NewNewTaskOfferActivity.class);
                    // The tag id travels as a String extra under "TagID", converted with
                    // String.valueOf.
                    intent.putExtra("TagID", String.valueOf(modelItemArrayList.get(0).getTagId()));
                    startActivity(intent);
                }
            }
        });

        layout_two.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Same guards as tile one; for example count 2 with limit 5 leads on to the banner
                // screen, count 5 with limit 5 shows Alert.
                if (modelItemArrayList.isEmpty())
                {
                    return;
                }
                if (modelItemArrayList.get(1).getCount() == modelItemArrayList.get(1).getLimit())
                {
                    Alert();
                }
                else
                {

                    try
                    {
                        // object keeps the same two keys for every tile, so each put overwrites
                        // the last tap's values and the reward report always carries the most
                        // recently tapped tile.
                        object.put("userId", user_detail.get("user_id"));
                        object.put("tag_id", modelItemArrayList.get(1).getTagId());
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(NewOfferActivity.this, NewBannerActivity.class);
                    intent.putExtra("title","New Offer");
                    // Request code 1 is the only code onActivityResult handles; the reward is
                    // decided there on return.
                    startActivityForResult(intent,1);
                }

            }
        });

        layout_three.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (modelItemArrayList.isEmpty())
                {
                    return;
                }
                if (modelItemArrayList.get(2).getCount() == modelItemArrayList.get(2).getLimit())
                {
                    Alert();
                }
                else
                {

                    try
                    {
                        object.put("userId", user_detail.get("user_id"));
                        object.put("tag_id", modelItemArrayList.get(2).getTagId());
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    // A fresh ad instance per tap; its video listener is set before loading so
                    // completion is not missed.
                    final StartAppAd rewardedVideo = new StartAppAd(NewOfferActivity.this);
                    rewardedVideo.setVideoListener(new VideoListener()
                    {
                        @Override
                        public void onVideoCompleted()
                        {
                            // CallService sends the reward only when flag is 1, so the flag is
                            // raised first; CallService then lowers it to 0.
                            MainActivity.flag = 1;
                            CallService();
                        }
                    });
                    rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener()
                    {
                        @Override
                        public void onReceiveAd(Ad ad) {
                            // The video plays as soon as it loads; there is no separate confirm
                            // step.
                            rewardedVideo.showAd();
                        }

                        @Override
                        public void onFailedToReceiveAd(Ad ad)
                        {
                            // A load failure is only logged; the flag is not set and no reward
                            // request is made.
                            Log.e("MainActivity", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
                        }
                    });
                }
            }
        });

        layout_four.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (modelItemArrayList.isEmpty())
                {
                    return;
                }
                if (modelItemArrayList.get(3).getCount() == modelItemArrayList.get(3).getLimit())
                {
                    Alert();
                }
                else
                {
                    // The dialog covers the time until the ad appears; adDisplayed or
                    // adNotDisplayed closes it.
                    progressDialog = new ProgressDialog(NewOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    progressDialog.setMessage("Please Wait");
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    try
                    {
                        object.put("userId", user_detail.get("user_id"));
                        // Written before showAd so that CallService, reached from adHidden, sends
                        // this tile's tag id.
                        object.put("tag_id", modelItemArrayList.get(3).getTagId());
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    startAppAd.showAd(new AdDisplayListener()
                    {

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void adHidden(Ad ad)
                        {
                          // Closing the ad always calls CallService, but the reward is sent only
                          // if adClicked raised the flag beforehand; otherwise CallService shows
                          // the empty oops dialog.
                          CallService();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void adClicked(Ad ad) {
                            // Only a click on the ad marks the task as earned; merely viewing it
                            // does not.
                            MainActivity.flag = 1;
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the reward report built from object when MainActivity.flag is 1, and otherwise shows
     * the oops dialog with no message set. The flag is cleared before the request is queued, so a
     * second call before a new video or ad click falls into the oops branch. Callers are the
     * rewarded video's completion and the closing of the tile four ad.
     */
    public void CallService()
    {
        if (MainActivity.flag == 1)
        {
            MainActivity.flag = 0;
            progressDialog = new ProgressDialog(NewOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // object holds userId and tag_id from the last tile tap, so the report credits that
            // tile.
            Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
            topResponseModelCall.enqueue(new Callback<TopResponseModel>()
            {
                @Override
                public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response)
                {
                    if (response.isSuccessful())
                    {
                        boolean Status = response.body().getStatus();
                        if (Status)
                        {
                            LayoutInflater factory = LayoutInflater.from(NewOfferActivity.this);
                            final View deleteDialogView = factory.inflate(R.layout.successlayout, null);
                            final Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
                            // In the success layout the server's message goes into txt_point.
                            final TextView textView = deleteDialogView.findViewById(R.id.txt_point);
                            AlertDialog.Builder alert = new AlertDialog.Builder(NewOfferActivity.this);
                            alert.setView(deleteDialogView);
                            final AlertDialog alertDialog = alert.create();
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();

                            // The server's returned data replaces the list so later taps check
                            // updated count and limit values; tile texts and visibility set in
                            // onCreate are not redrawn here.
                            modelItemArrayList.clear();
                            modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                        }
                        else
                        {
                            LayoutInflater factory = LayoutInflater.from(NewOfferActivity.this);
                            final View deleteDialogView = factory.inflate(R.layout.oopslayout, null);
                            final Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
                            final TextView textView = deleteDialogView.findViewById(R.id.txt_oops);
                            AlertDialog.Builder alert = new AlertDialog.Builder(NewOfferActivity.this);
                            alert.setView(deleteDialogView);
                            final AlertDialog alertDialog = alert.create();
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();

                        }

                    }
                    else
                    {

                        Toast.makeText(NewOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // Closes this call's dialog on both status branches; the non-2xx branch also
                    // reaches it after its toast.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TopResponseModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(NewOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else
        {
            // Flag not set: the oops layout is shown with its default text, since txt_oops is not
            // filled in this branch.
            LayoutInflater factory = LayoutInflater.from(NewOfferActivity.this);
            final View deleteDialogView = factory.inflate(R.layout.oopslayout, null);
            final Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
            AlertDialog.Builder alert = new AlertDialog.Builder(NewOfferActivity.this);
            alert.setView(deleteDialogView);
            final AlertDialog alertDialog = alert.create();
            buttonclose.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }



    /**
     * Shown whenever a tile's count equals its limit; it cannot be dismissed by back or outside
     * taps, only by Ok.
     */
    public void Alert()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(NewOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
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
     * A loaded StartApp banner needs no action here.
     */
    @Override
    public void onReceiveAd(View view) {

    }

    /**
     * A failed StartApp banner is ignored; the space is not handed to the Appnext banner.
     */
    @Override
    public void onFailedToReceiveAd(View view) {

    }

    /**
     * Click callback of the StartApp banner, reported with SplashActivity.Adsapptext as the ad id.
     */
    @Override
    public void onClick(View view) {

        VisitCount( SplashActivity.Adsapptext, SplashActivity.AdsRandom,"Banner","NewOffer");

    }

    /**
     * Posts one ad click record for this user and screen and, on a successful reply with a body,
     * copies its AdsRandom into SplashActivity. Because the request is built inside the try, a
     * JSONException from any put skips the call entirely, and a network failure is silently
     * ignored. allobject is a field, so repeated clicks overwrite the same five keys.
     */
    public void VisitCount(String Ad_ID,int Add_type,String Add_Tag,String Screen_type) {

        try {
            allobject.put("userId", user_detail.get("user_id"));
            allobject.put("adsid", Ad_ID);
            // Add_type carries the provider choice in effect at click time, for example 1 when the
            // StartApp banner was in use.
            allobject.put("add_type", Add_type);
            allobject.put("ads_tag",Add_Tag);
            allobject.put("screen_type", Screen_type);

            Call<AllAddModel> allAddModelCall = apiService.ALL_ADD_MODEL_CALL(allobject.toString());
            allAddModelCall.enqueue(new Callback<AllAddModel>() {
                @Override
                public void onResponse(Call<AllAddModel> call, Response<AllAddModel> response) {
                    // This overwrites the global AdsRandom, so ad provider selection on later
                    // screens follows the server's reply to each successful click report.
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
     * Handles the return from NewBannerActivity with the same rules as CallService: report the
     * reward from object only when the flag is 1, resetting it first, otherwise show the empty
     * oops dialog. The result code and data are not read; only the flag decides.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, used by tile two, is acted on; other codes pass through untouched.
        if (requestCode==1)
        {
            if (MainActivity.flag == 1)
            {
                MainActivity.flag = 0;
                progressDialog = new ProgressDialog(NewOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                progressDialog.setMessage("Please Wait");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();

                Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
                topResponseModelCall.enqueue(new Callback<TopResponseModel>()
                {
                    @Override
                    public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response)
                    {
                        if (response.isSuccessful())
                        {
                            boolean Status = response.body().getStatus();
                            if (Status)
                            {
                                LayoutInflater factory = LayoutInflater.from(NewOfferActivity.this);
                                final View deleteDialogView = factory.inflate(R.layout.successlayout, null);
                                final Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
                                final TextView textView = deleteDialogView.findViewById(R.id.txt_point);
                                AlertDialog.Builder alert = new AlertDialog.Builder(NewOfferActivity.this);
                                alert.setView(deleteDialogView);
                                final AlertDialog alertDialog = alert.create();
                                textView.setText(response.body().getMessage());
                                buttonclose.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();

                                modelItemArrayList.clear();
                                // As in CallService, the fresh data replaces the static list so
                                // the next tap sees the updated count and limit.
                                modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                            }
                            else
                            {
                                LayoutInflater factory = LayoutInflater.from(NewOfferActivity.this);
                                final View deleteDialogView = factory.inflate(R.layout.oopslayout, null);
                                final Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
                                final TextView textView = deleteDialogView.findViewById(R.id.txt_oops);
                                AlertDialog.Builder alert = new AlertDialog.Builder(NewOfferActivity.this);
                                alert.setView(deleteDialogView);
                                final AlertDialog alertDialog = alert.create();
                                textView.setText(response.body().getMessage());
                                buttonclose.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();

                            }

                        }
                        else
                        {

                            Toast.makeText(NewOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                        }
                        // Closes this request's dialog whether the server's status flag was true
                        // or false.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<TopResponseModel> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(NewOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else
            {
                LayoutInflater factory = LayoutInflater.from(NewOfferActivity.this);
                final View deleteDialogView = factory.inflate(R.layout.oopslayout, null);
                final Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
                AlertDialog.Builder alert = new AlertDialog.Builder(NewOfferActivity.this);
                alert.setView(deleteDialogView);
                final AlertDialog alertDialog = alert.create();
                buttonclose.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Null before any dialog is created, which is the case when the device was offline at
        // start and no tile needing one was tapped.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
