/*
 * Runs a spin-the-wheel reward screen that also shows banner and full-screen ads. onCreate builds
 * an eight-slice wheel and fetches the user's offer of type "10", keeping its items in
 * modelItemArrayList. The spin button does nothing until that list arrives. A spin picks a random
 * target slice. When the wheel stops, the slice's text is posted with the offer's tag id through
 * CallService, whose reply refreshes the list and shows a result dialog. Ad clicks are reported by
 * VisitCount, and its reply can change the shared SplashActivity.AdsRandom, which chooses between
 * StartApp and Appnext ads.
 */
package com.studio.moneymine.app.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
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
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class SpinningWheelActivity extends AppCompatActivity implements BannerListener {

    LuckyWheelView luckyWheelView;
    ImageView img_back;
    TextView tv_title;
    SessionManager session;
    UserInfoSessionManager infoSessionManager;
    API apiService;
    ProgressDialog progressDialog;
    JSONObject jsonObject = new JSONObject();
    /**
     * Body for ad-click reports; every VisitCount call reuses it and overwrites the same five
     * keys.
     */
    JSONObject allobject = new JSONObject();
    HashMap<String, String> user_detail = new HashMap<String, String>();
    HashMap<String, String> user_info = new HashMap<String, String>();
    /**
     * Offer items from the server; only element 0 is read, for its count, limit and tag id.
     */
    ArrayList<TopOfferModelItem> modelItemArrayList = new ArrayList<>();
    /**
     * Body for the spin result, filled by the wheel's stop listener just before CallService.
     */
    JSONObject object = new JSONObject();
    /**
     * Wheel slices in display order; the stop listener maps the reported position back to a slice
     * through this list.
     */
    List<LuckyItem> data = new ArrayList<>();
    /**
     * 1 while the wheel is spinning, 0 otherwise; onBackPressed ignores the back key while it is
     * 1.
     */
    int flag = 0;
    AdView mAdView;
    Interstitial interstitial;
    InterstitialAd mInterstitialAd;
    RelativeLayout rl_ad;

    /**
     * Created when the field is initialised, bound to this activity; LoadFullAd uses it for
     * StartApp full-screen ads.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The StartApp app id comes from the static SplashActivity.Adsapptext; disableSplash turns
        // off the SDK's own splash ad.
        StartAppSDK.init(SpinningWheelActivity.this, SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_spinning_wheel);

        apiService = RestClass.getClient().create(API.class);

        session = new SessionManager(SpinningWheelActivity.this);
        user_detail = session.getUserDetails();

        infoSessionManager = new UserInfoSessionManager(getApplicationContext());
        user_info = infoSessionManager.getUserinfoDetails();

        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tv_title.setText("Sping the Wheel");

        luckyWheelView = findViewById(R.id.luckyWheel);
        DisplayMetrics metrix = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrix);
        int width = metrix.widthPixels;
        // The wheel's size follows the screen width. For example, 1080 px wide gives 720, so the
        // wheel gets 740 by 850 px.
        int finalwidth = (int) (width / 1.5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(finalwidth + 20, finalwidth + 130);
        luckyWheelView.setLayoutParams(params);

        // Eight slices alternate between two colours; each slice's text is the value sent as
        // tag_info when the wheel stops on it.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = "1";
        luckyItem1.icon = R.drawable.test1;
        luckyItem1.color = Color.parseColor("#078B75");
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "3";
        luckyItem2.icon = R.drawable.test1;
        luckyItem2.color = Color.parseColor("#424242");
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = "10";
        luckyItem3.icon = R.drawable.test1;
        luckyItem3.color = Color.parseColor("#078B75");
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "1";
        luckyItem4.icon = R.drawable.test1;
        luckyItem4.color = Color.parseColor("#424242");
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "5";
        luckyItem5.icon = R.drawable.test1;
        luckyItem5.color = Color.parseColor("#078B75");
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "2";
        luckyItem6.icon = R.drawable.test1;
        luckyItem6.color = Color.parseColor("#424242");
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = "7";
        luckyItem7.icon = R.drawable.test1;
        luckyItem7.color = Color.parseColor("#078B75");
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = "2";
        luckyItem8.icon = R.drawable.test1;
        luckyItem8.color = Color.parseColor("#424242");
        data.add(luckyItem8);

        luckyWheelView.setData(data);
        // Number of full turns before stopping, from 15 to 24 as returned by getRandomRound.
        luckyWheelView.setRound(getRandomRound());

        findViewById(R.id.btnwatch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list stays empty until the offer request succeeds, so taps before that, or
                // after a failed request, do nothing.
                if (modelItemArrayList.isEmpty()) {
                    return;
                }

                // Only the first offer item is checked. When its count equals its limit, the alert
                // closes the screen instead of spinning.
                if (modelItemArrayList.get(0).getCount() == modelItemArrayList.get(0).getLimit())
                {
                    Alert();
                }else
                {
                    // Set before spinning so the back key stays blocked until the stop listener
                    // clears it.
                    flag = 1;
                    int index = getRandomIndex();
                    luckyWheelView.startLuckyWheelWithTargetIndex(index);
                }

            }
        });

        rl_ad = findViewById(R.id.adView);

        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int i) {
                try {

                    object.put("userId", user_detail.get("user_id"));
                    object.put("tag_id", modelItemArrayList.get(0).getTagId());
                    // The wheel's index is used minus one, so the code treats it as starting at 1.
                    // getRandomIndex picks a target from 1 to 7, which gives data positions 0 to
                    // 6.
                    object.put("tag_info", data.get(i - 1).text);
                    // Cleared on stop so back navigation works again while the result request
                    // runs.
                    flag = 0;
                    CallService();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Without a connection no offer is fetched, so the list stays empty and the spin button
        // does nothing.
        if (Connection_Detector.isInternetAvailable(SpinningWheelActivity.this))
        {

            progressDialog = new ProgressDialog(SpinningWheelActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            try {
                jsonObject.put("userId", user_detail.get("user_id"));
                jsonObject.put("OfferType", "10");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Call<TopOfferModel> topOfferModelCall = apiService.TOP_OFFER_MODEL_CALL(jsonObject.toString());
            topOfferModelCall.enqueue(new Callback<TopOfferModel>() {
                @Override
                public void onResponse(Call<TopOfferModel> call, Response<TopOfferModel> response) {
                    if (response.isSuccessful()) {
                        boolean Status = response.body().getStatus();
                        if (Status) {
                            // The cast requires getData to return an ArrayList at runtime.
                            modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();
                        } else {
                            // A false status shows the server's message in the oops layout, and
                            // the offer list stays empty.
                            final View view = LayoutInflater.from(SpinningWheelActivity.this).inflate(R.layout.oopslayout, null);
                            final Button buttonclose = view.findViewById(R.id.btn_ok);
                            final TextView textView = view.findViewById(R.id.txt_oops);

                            AlertDialog.Builder alert = new AlertDialog.Builder(SpinningWheelActivity.this);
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
                        Toast.makeText(SpinningWheelActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();

                    // A full-screen ad is attempted after each response, whatever its outcome, and
                    // also on failure.
                    LoadFullAd();

                }

                @Override
                public void onFailure(Call<TopOfferModel> call, Throwable t) {
                    progressDialog.dismiss();
                    LoadFullAd();
                    Toast.makeText(SpinningWheelActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        }

        // The banner is set up only when b_status from UserInfoSessionManager is exactly the
        // string "true".
        if (user_info.get("b_status").equals("true")) {
            // When AdsRandom is 1, the layout's StartApp banner is used, with this activity as its
            // listener. Any other value hides it and shows an Appnext banner in rl_ad.
            if (SplashActivity.AdsRandom == 1) {
                BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
                bannerStandard.setBannerListener(SpinningWheelActivity.this);
            } else {

                BannerStandard bannerStandard = findViewById(R.id.startAppBanner);
                bannerStandard.hideBanner();
                rl_ad.setVisibility(View.VISIBLE);

                final BannerView bannerView = new BannerView(SpinningWheelActivity.this);
                bannerView.setBannerSize(BannerSize.BANNER);
                bannerView.setPlacementId(MainActivity.place_id);
                BannerAdRequest adRequest = new BannerAdRequest();
                bannerView.loadAd(adRequest);
                // The Appnext banner is created in code and added to the rl_ad container made
                // visible above.
                rl_ad.addView(bannerView);
                bannerView.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String bannerID) {
                        super.onAdLoaded(bannerID);

                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // An Appnext banner click is reported with the placement id, the "Banner"
                        // tag and the "SpinningOffer" screen name.
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom,"Banner","SpinningOffer");
                    }
                });
            }
        }


    }

    /**
     * Shows one full-screen ad when f_status is "true": StartApp when AdsRandom is 1, otherwise an
     * Appnext interstitial for MainActivity.place_id. Clicks on either are reported through
     * VisitCount with the "FullScreen" tag and the "Spinning" screen; the other listener callbacks
     * do nothing.
     */
    public void LoadFullAd()
    {
        if (user_info.get("f_status").equals("true")) {
            if (SplashActivity.AdsRandom == 1) {
                startAppAd.showAd(new AdDisplayListener() {

                    @Override
                    public void adHidden(Ad ad) {
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                    }

                    @Override
                    public void adClicked(Ad ad) {
                        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom,"FullScreen","Spinning");
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                    }
                });
            } else {
                // A new interstitial is made on each call, then loaded and shown right away.
                interstitial = new Interstitial(SpinningWheelActivity.this, MainActivity.place_id);
                interstitial.loadAd();
                interstitial.showAd();
                interstitial.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public void adClicked() {
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom,"FullScreen","Spinning");
                    }
                });
                interstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {

                    }
                });
            }
        }

    }

    /**
     * Returns a slice index from 1 to data.size() - 1. With eight slices, nextInt(7) gives 0 to 6,
     * and adding one gives 1 to 7.
     */
    private int getRandomIndex() {
        Random rand = new Random();
        return rand.nextInt(data.size() - 1) + 1;
    }

    /**
     * nextInt(10) gives 0 to 9, so the wheel makes 15 to 24 turns.
     */
    private int getRandomRound() {
        Random rand = new Random();
        return rand.nextInt(10) + 15;
    }

    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {

    }

    /**
     * Click callback of the StartApp banner; reports the click with the StartApp app id.
     */
    @Override
    public void onClick(View view) {

        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "Banner", "SpinningOffer");

    }

    /**
     * Posts one ad click with the user id, ad id, network type, ad kind and screen name. The
     * request runs asynchronously. On a successful reply with a body, the server's AdsRandom
     * replaces the shared static value, so later banner and full-screen choices follow the server.
     * Failures are ignored.
     */
    public void VisitCount(String Ad_ID,int Add_type,String Add_Tag,String Screen_type)
    {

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
     * Sends the spin result stored in object and reports the outcome in a dialog. On a true
     * status, the success layout shows the server's message and the offer list is replaced with
     * the returned data, so the next tap checks the updated count and limit. On a false status,
     * the oops layout shows the message. Closing either dialog triggers LoadFullAd.
     */
    public void CallService()
    {
        // A new dialog replaces the field on each call, and onDestroy dismisses only the one held
        // last.
        progressDialog = new ProgressDialog(SpinningWheelActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        progressDialog.setMessage("Please Wait");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Call<TopResponseModel> topResponseModelCall = apiService.TOP_RESPONSE_MODEL_CALL(object.toString());
        topResponseModelCall.enqueue(new Callback<TopResponseModel>() {
            @Override
            public void onResponse(Call<TopResponseModel> call, Response<TopResponseModel> response) {
                if (response.isSuccessful()) {
                    boolean Status = response.body().getStatus();
                    if (Status) {

                        final View view = LayoutInflater.from(SpinningWheelActivity.this).inflate(R.layout.successlayout, null);
                        final Button buttonclose = view.findViewById(R.id.btn_ok);
                        final TextView textView = view.findViewById(R.id.txt_point);

                        AlertDialog.Builder alert = new AlertDialog.Builder(SpinningWheelActivity.this);
                        alert.setView(view);
                        final AlertDialog alertDialog = alert.create();

                        textView.setText(response.body().getMessage());

                        buttonclose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                LoadFullAd();
                            }
                        });

                        alertDialog.show();

                        modelItemArrayList.clear();
                        // The cast requires an ArrayList at runtime; this list feeds the next
                        // count and limit check.
                        modelItemArrayList = (ArrayList<TopOfferModelItem>) response.body().getData();

                    } else {
                        final View view = LayoutInflater.from(SpinningWheelActivity.this).inflate(R.layout.oopslayout, null);
                        final Button buttonclose = view.findViewById(R.id.btn_ok);
                        final TextView textView = view.findViewById(R.id.txt_oops);

                        AlertDialog.Builder alert = new AlertDialog.Builder(SpinningWheelActivity.this);
                        alert.setView(view);
                        final AlertDialog alertDialog = alert.create();

                        textView.setText(response.body().getMessage());

                        buttonclose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                LoadFullAd();
                            }
                        });

                        alertDialog.show();
                    }
                } else {
                    Toast.makeText(SpinningWheelActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
                // Dismissed on every response path; onFailure dismisses it on its own path.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<TopResponseModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(SpinningWheelActivity.this, "Please Try Again!!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shown when the limit is reached. It cannot be cancelled, and Ok closes the activity.
     */
    public void Alert()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(SpinningWheelActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        alert.setMessage("Congratulation, you have already complete this task.Please wait the day until changed!!!");
        alert.setCancelable(false);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * While flag is 1 the back key is swallowed. The toolbar back arrow also calls this method, so
     * it is blocked too.
     */
    @Override
    public void onBackPressed() {
        if (flag == 0)
        {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // The dialog is created only when the device is online or a spin finishes, so it can still
        // be null here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
