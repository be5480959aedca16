/*
 * Shows a screen of up to four offer tiles loaded from the server, and turns a tap on a tile into
 * either another screen or an ad whose outcome decides whether a reward request is sent. onCreate
 * wires the views, picks one of two banner providers from SplashActivity.AdsRandom, and posts the
 * user id with an offer type. It fills the four tiles from the first four items of the returned
 * list. Tiles two, three and four write the user id and their tag id into the shared field object.
 * CallService and onActivityResult later post that object, but only when an ad callback has set
 * MainActivity.flag to 1, and they reset it to 0 first. Banner clicks from either provider go
 * through VisitCount, which reports the click and stores the server's next AdsRandom value.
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
 * Implements the StartApp BannerListener, so the StartApp banner's load, failure and click events
 * arrive at onReceiveAd, onFailedToReceiveAd and onClick near the end of the class.
 */
public class HotOfferActivity extends AppCompatActivity implements BannerListener{

    TextView tv_title,tv_one,tv_two,tv_three,tv_four;
    ImageView img_back,img_icon,img_retry;
    SessionManager session;
    RelativeLayout rl_ad;
    LinearLayout nointernetlayout,layout_one,layout_two,layout_three,layout_four;
    ProgressDialog progressDialog;
    ScrollView scrollView;
    /**
     * Filled from SessionManager in onCreate; its "user_id" entry goes into every request body
     * this screen sends.
     */
    HashMap<String,String> user_detail=new HashMap<>();
    /**
     * Filled from UserInfoSessionManager; only the "b_status" entry is read here, and it decides
     * whether any banner is set up at all.
     */
    HashMap<String,String> user_info=new HashMap<>();
    AdView mAdView;
    API apiService;
    /**
     * Body of the offer-list request; it is filled once in onCreate and sent once per onCreate.
     */
    JSONObject jsonObject=new JSONObject();
    /**
     * Shared request body for the reward call. Each tile handler overwrites its "userId" and
     * "tag_id" keys, so the reward request always carries the tag of the tile tapped most
     * recently.
     */
    JSONObject object=new JSONObject();
    /**
     * Reused body for VisitCount; every call overwrites the same five keys before posting, so
     * nothing from an earlier click is left over.
     */
    JSONObject allobject=new JSONObject();
    CountDownTimer timer;
    /**
     * Built at field initialisation with this activity; only tile four uses it, calling showAd
     * with a display listener.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    UserInfoSessionManager infoSessionManager;

    /**
     * Static, so it outlives this activity and is shared with any other instance. It is reassigned
     * after the list fetch and after a successful reward. The tile listeners read it at click
     * time, so they always index into whichever list was assigned last.
     */
    public static ArrayList<TopOfferModelItem> modelItemArrayList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the SDK is set up by the time the layout's StartApp
        // banner view is inflated.
        StartAppSDK.init(this, SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_hot_offer);
        img_back=findViewById(R.id.img_back);
        tv_title=findViewById(R.id.tv_title);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText("Hot Offer");

        // All three endpoints used here go through this Retrofit interface and are enqueued
        // asynchronously. Their callbacks come back on the main thread, which is why they can
        // touch views and dialogs directly.
        apiService = RestClass.getClient().create(API.class);
        session=new SessionManager(HotOfferActivity.this);
        user_detail=session.getUserDetails();

        //user detail session call
        infoSessionManager=new UserInfoSessionManager(getApplicationContext());
        user_info=infoSessionManager.getUserinfoDetails();

        tv_one=findViewById(R.id.txt_firsttop);
        tv_two=findViewById(R.id.txt_secondtop);
        tv_three=findViewById(R.id.txt_thirdtop);
        tv_four=findViewById(R.id.txt_fourthtop);

        rl_ad = findViewById(R.id.adView);
        layout_one=findViewById(R.id.ll_one);
        layout_two=findViewById(R.id.ll_two);
        layout_three=findViewById(R.id.ll_three);
        layout_four=findViewById(R.id.ll_four);
        nointernetlayout=findViewById(R.id.ll_main);
        scrollView=findViewById(R.id.scrollView);
        img_icon=findViewById(R.id.img_icon);
        img_retry=findViewById(R.id.img_retry);

        img_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recreating the activity reruns onCreate, which checks connectivity again and
                // refetches the list when a connection is now available.
                recreate();
            }
        });

        // Banners are set up only when b_status is the exact string "true"; any other value leaves
        // both ad views as the layout defines them.
        if (user_info.get("b_status").equals("true")) {
            // An AdsRandom of 1 keeps the StartApp banner and routes its events to this class. Any
            // other value hides it and builds an Appnext banner in rl_ad instead.
            if (SplashActivity.AdsRandom==1){
                BannerStandard banner = findViewById(R.id.startAppBanner);
                banner.setBannerListener(this);
            }
            else {
                // Start App
                BannerStandard banner = findViewById(R.id.startAppBanner);
                banner.hideBanner();

                // Appnext
                rl_ad.setVisibility(View.VISIBLE);

                // The Appnext banner is created in code with the BANNER size and
                // MainActivity.place_id as its placement, then added to rl_ad, which was just made
                // visible.
                final BannerView bannerView = new BannerView(this);
                bannerView.setBannerSize(BannerSize.BANNER);
                bannerView.setPlacementId(MainActivity.place_id);
                bannerView.loadAd(new BannerAdRequest());
                rl_ad.addView(bannerView);
                // Only a click does anything: it reports the visit with the Appnext placement id
                // rather than the StartApp id used in onClick below.
                bannerView.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String bannerId) {
                        super.onAdLoaded(bannerId);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        VisitCount(MainActivity.place_id,SplashActivity.AdsRandom,"Banner","HotOffer");
                    }
                });
            }

        }


        // Online path: show a blocking dialog, post the list request, and fill the tiles when it
        // answers. Offline path: swap to the no-internet layout with its retry icon.
        if (Connection_Detector.isInternetAvailable(HotOfferActivity.this)){
            // Not cancelable, so the user waits for the request. Each branch of onResponse and
            // onFailure dismisses it.
            progressDialog = new ProgressDialog(HotOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            try {
                // With a user id of 42 the body becomes {"userId":"42","OfferType":"8"}; the offer
                // type is fixed for this screen.
                jsonObject.put("userId", user_detail.get("user_id"));
                jsonObject.put("OfferType", "8");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The call is enqueued and onCreate carries on to attach the tile listeners before any
            // answer arrives. The listeners' empty-list checks cover taps made in that gap.
            Call<TopOfferModel> topOfferModelCall=apiService.TOP_OFFER_MODEL_CALL(jsonObject.toString());
            topOfferModelCall.enqueue(new Callback<TopOfferModel>() {
                @Override
                public void onResponse(Call<TopOfferModel> call, Response<TopOfferModel> response) {
                    if (response.isSuccessful()) {
                        boolean Status=response.body().getStatus();
                        if (Status){
                            // Replaces the static list with the server's items. The cast requires
                            // getData to return an ArrayList at runtime.
                            modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();

                            // A tile is hidden unless its item's visible value is exactly 1; for
                            // example 0 or 2 hides it. Nothing in this class makes a hidden tile
                            // visible again.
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

                            // List index i feeds tile i+1, the same mapping the click handlers use
                            // (item 0 for tile one, item 3 for tile four).
                            tv_one.setText(modelItemArrayList.get(0).getName());
                            tv_two.setText(modelItemArrayList.get(1).getName());
                            tv_three.setText(modelItemArrayList.get(2).getName());
                            tv_four.setText(modelItemArrayList.get(3).getName());
                        } else {
                            // A status of false shows the oops layout with the server's message in
                            // txt_oops; its OK button only closes the dialog.
                            LayoutInflater factory = LayoutInflater.from(HotOfferActivity.this);
                            final View deleteDialogView = factory.inflate(R.layout.oopslayout, null);
                            Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
                            TextView textView=deleteDialogView.findViewById(R.id.txt_oops);
                            AlertDialog.Builder alert = new AlertDialog.Builder(HotOfferActivity.this);
                            alert.setView(deleteDialogView);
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
                        // A non-2xx reply shows a short retry toast and leaves the tiles with
                        // their layout defaults.
                        Toast.makeText(HotOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TopOfferModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(HotOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            // Offline: shows the retry layout and hides both the icon and the scroll view that
            // holds the tiles, so the tile listeners attached below cannot be reached.
            nointernetlayout.setVisibility(View.VISIBLE);
            img_icon.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }



        // Tile one opens HotNewTaskOfferActivity directly, without an ad and without touching
        // object or the reward flow.
        layout_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns silently while no list has been assigned yet (before the fetch answers,
                // or when offline).
                if (modelItemArrayList.isEmpty()) {
                    return;
                }

                // A task counts as done only when count equals limit exactly. For example, count 5
                // with limit 5 shows Alert, while count 4 with limit 5 opens the next screen.
                if (modelItemArrayList.get(0).getCount()==modelItemArrayList.get(0).getLimit()){
                    Alert();
                }
                else{

                        Intent intent=new Intent(HotOfferActivity.this,HotNewTaskOfferActivity.class);
                        // The tag id is passed as a string extra under "TagID".
                        intent.putExtra("TagID",String.valueOf(modelItemArrayList.get(0).getTagId()));
                        startActivity(intent);


                }
            }
        });

        // Tile two stores its tag in object and opens HotBannerActivity for a result; whether a
        // reward is sent is decided in onActivityResult.
        layout_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }

                if (modelItemArrayList.get(1).getCount()==modelItemArrayList.get(1).getLimit()){
                    Alert();
                }else {

                    try {
                        object.put("userId", user_detail.get("user_id"));
                        object.put("tag_id", modelItemArrayList.get(1).getTagId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Intent intent=new Intent(HotOfferActivity.this,HotBannerActivity.class);
                    intent.putExtra("title","Hot Offer");
                    // Request code 1 is the only code onActivityResult acts on.
                    startActivityForResult(intent,1);
                }
            }
        });

        // Tile three stores its tag, then loads and plays a StartApp rewarded video; only watching
        // it to the end triggers the reward request.
        layout_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                if (modelItemArrayList.get(2).getCount()==modelItemArrayList.get(2).getLimit()){
                    Alert();
                }else {

                    try {
                        object.put("userId", user_detail.get("user_id"));
                        object.put("tag_id", modelItemArrayList.get(2).getTagId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                        // A new ad object is made on every tap, and the video listener is attached
                        // before loadAd so that completion is reported for this load.
                        final StartAppAd rewardedVideo = new StartAppAd(HotOfferActivity.this);
                        rewardedVideo.setVideoListener(new VideoListener() {
                            @Override
                            public void onVideoCompleted() {
                                // The flag is set only on completion, immediately before
                                // CallService reads it. Closing the video early never sets it, and
                                // then no reward is requested.
                                MainActivity.flag = 1;
                                CallService();
                            }
                        });
                        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                            @Override
                            public void onReceiveAd(Ad ad) {
                                // The video is shown as soon as it has loaded; there is no
                                // separate step.
                                rewardedVideo.showAd();
                            }

                            @Override
                            public void onFailedToReceiveAd(Ad ad) {
                                // A load failure is only logged. The user gets no dialog or toast
                                // and the flag stays unchanged.
                                Log.e("MainActivity", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
                            }
                        });

                }
            }
        });

        // Tile four shows the StartApp ad held in the field startAppAd. The reward depends on
        // whether the user clicked the ad before it was closed.
        layout_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modelItemArrayList.isEmpty()) {
                    return;
                }
                if (modelItemArrayList.get(3).getCount()==modelItemArrayList.get(3).getLimit()){
                    Alert();
                }else {
                    // Shown while the ad is requested; adDisplayed or adNotDisplayed dismisses it.
                    progressDialog = new ProgressDialog(HotOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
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
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            // Runs each time the ad is hidden. CallService sends the reward only
                            // if adClicked set the flag first; otherwise it shows the oops dialog.
                            CallService();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void adClicked(Ad ad) {
                            // A click before the ad is hidden is what makes the later CallService
                            // call send the reward request.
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
     * Sends the reward request for the tile stored in object when MainActivity.flag is 1, and
     * otherwise shows the oops dialog. Clearing the flag before the request means a second call
     * shows the oops dialog unless a new ad event sets the flag again.
     */
    public void CallService(){
        if (MainActivity.flag==1){
            MainActivity.flag=0;
            progressDialog = new ProgressDialog(HotOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The body is whatever the last tile handler wrote, for example
            // {"userId":"42","tag_id":7} after tile three is tapped when its item's tag id is 7.
            Call<TopResponseModel> topResponseModelCall=apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
            topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
                @Override
                public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                    if (response.isSuccessful()) {
                        boolean Status=response.body().getStatus();
                        if (Status){
                            // Success shows the success layout with the server's message in
                            // txt_point.
                            LayoutInflater factory = LayoutInflater.from(HotOfferActivity.this);
                            final View deleteDialogView = factory.inflate(R.layout.successlayout, null);
                            Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
                            TextView textView=deleteDialogView.findViewById(R.id.txt_point);
                            AlertDialog.Builder alert = new AlertDialog.Builder(HotOfferActivity.this);
                            alert.setView(deleteDialogView);
                            final AlertDialog alertDialog = alert.create();
                            textView.setText(response.body().getMessage());
                            buttonclose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();

                            // The old list is emptied and then replaced by the response data. Only
                            // the counts and limits used by later taps change; the tile names and
                            // visibility set in onCreate are not redrawn here.
                            modelItemArrayList.clear();
                            modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();

                        } else {

                            LayoutInflater factory = LayoutInflater.from(HotOfferActivity.this);
                            final View deleteDialogView = factory.inflate(R.layout.oopslayout, null);
                            Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
                            TextView textView=deleteDialogView.findViewById(R.id.txt_oops);
                            AlertDialog.Builder alert = new AlertDialog.Builder(HotOfferActivity.this);
                            alert.setView(deleteDialogView);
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
                        Toast.makeText(HotOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }

                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TopResponseModel> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(HotOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            // The flag was not set, so the oops layout is shown with no message set; it keeps
            // whatever text the layout defines.
            LayoutInflater factory = LayoutInflater.from(HotOfferActivity.this);
            final View deleteDialogView = factory.inflate(R.layout.oopslayout, null);
            Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
            AlertDialog.Builder alert = new AlertDialog.Builder(HotOfferActivity.this);
            alert.setView(deleteDialogView);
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
     * Not cancelable, so only the OK button closes it. Every tile's handler calls it when count
     * equals limit.
     */
    public void Alert(){
        AlertDialog.Builder alert = new AlertDialog.Builder(HotOfferActivity.this,R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        alert.setMessage("Congratulation, you have already complete this task.Please wait the day until changed!!!");
        alert.setCancelable(false);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog=alert.create();
        alertDialog.show();
    }

    /**
     * StartApp banner load callback; loading needs no extra handling on this screen.
     */
    @Override
    public void onReceiveAd(View view) {

    }

    /**
     * StartApp banner failure callback; failures are ignored, and the banner view simply stays as
     * it is.
     */
    @Override
    public void onFailedToReceiveAd(View view) {

    }

    /**
     * A StartApp banner click reports the visit, using SplashActivity.Adsapptext as the ad id and
     * the current AdsRandom as the type.
     */
    @Override
    public void onClick(View view) {
        VisitCount(SplashActivity.Adsapptext,SplashActivity.AdsRandom,"Banner","HotOffer");
    }

    /**
     * Posts one click record with the user id, ad id, provider value, tag and screen name, then
     * stores the server's next provider choice. Errors are dropped silently, so AdsRandom keeps
     * its old value when the request fails.
     */
    public void VisitCount(String Ad_ID, int Add_type, String Add_Tag, String Screen_type){

        try {
            allobject.put("userId",user_detail.get("user_id"));
            allobject.put("adsid",Ad_ID);
            allobject.put("add_type",Add_type);
            allobject.put("ads_tag",Add_Tag);
            allobject.put("screen_type",Screen_type);

            Call<AllAddModel> allAddModelCall=apiService.ALL_ADD_MODEL_CALL(allobject.toString());
            allAddModelCall.enqueue(new Callback<AllAddModel>() {
                @Override
                public void onResponse(Call<AllAddModel> call, Response<AllAddModel> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Written into a static field. This screen's banner was already chosen in
                        // onCreate, so the new value only affects banners set up after this point.
                        SplashActivity.AdsRandom=response.body().getAdsRandom();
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
     * Return point for tile two's HotBannerActivity. resultCode is not read; MainActivity.flag
     * alone decides whether the reward request stored in object is sent, exactly as in
     * CallService.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1){
            if (MainActivity.flag==1){
                // The flag is cleared before the request so that coming back to this screen again
                // without a new flag value shows the oops dialog instead of sending another
                // request.
                MainActivity.flag=0;
                progressDialog = new ProgressDialog(HotOfferActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                progressDialog.setMessage("Please Wait");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();

                Call<TopResponseModel> topResponseModelCall=apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
                topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
                    @Override
                    public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                        if (response.isSuccessful()) {
                            boolean Status=response.body().getStatus();
                            if (Status){
                                LayoutInflater factory = LayoutInflater.from(HotOfferActivity.this);
                                final View deleteDialogView = factory.inflate(R.layout.successlayout, null);
                                Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
                                TextView textView=deleteDialogView.findViewById(R.id.txt_point);
                                AlertDialog.Builder alert = new AlertDialog.Builder(HotOfferActivity.this);
                                alert.setView(deleteDialogView);
                                final AlertDialog alertDialog = alert.create();
                                textView.setText(response.body().getMessage());
                                buttonclose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                                // As in CallService, only the list used by later limit checks is
                                // replaced; the tile texts stay as they are.
                                modelItemArrayList.clear();
                                modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();

                            } else {

                                LayoutInflater factory = LayoutInflater.from(HotOfferActivity.this);
                                final View deleteDialogView = factory.inflate(R.layout.oopslayout, null);
                                Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
                                TextView textView=deleteDialogView.findViewById(R.id.txt_oops);
                                AlertDialog.Builder alert = new AlertDialog.Builder(HotOfferActivity.this);
                                alert.setView(deleteDialogView);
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
                            Toast.makeText(HotOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                        }

                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<TopResponseModel> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(HotOfferActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                });
            }else {
                // No flag was set while on the other screen, so the oops layout is shown with its
                // default text.
                LayoutInflater factory = LayoutInflater.from(HotOfferActivity.this);
                final View deleteDialogView = factory.inflate(R.layout.oopslayout, null);
                Button buttonclose = deleteDialogView.findViewById(R.id.btn_ok);
                AlertDialog.Builder alert = new AlertDialog.Builder(HotOfferActivity.this);
                alert.setView(deleteDialogView);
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
    protected void onDestroy() {
        // Only the most recently created dialog is held in progressDialog, so this dismisses that
        // one before the window goes away.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
