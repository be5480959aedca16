/*
 * Builds the how-it-works screen. It inflates the layout, opens a video channel in the browser
 * when the button is tapped, and shows a banner and a full-screen ad according to two flags in the
 * stored user info. SplashActivity.AdsRandom picks which of two ad networks serves them. Every ad
 * click goes through VisitCount, which posts the user id, ad id, network number, ad kind and
 * screen name to the server and writes the server's reply back into the shared
 * SplashActivity.AdsRandom, so one click can change which network later screens use. The StartApp
 * SDK is initialised in onCreateView before any StartApp object is made.
 */
package com.studio.moneymine.app.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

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
import com.studio.moneymine.app.Activity.SplashActivity;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Common.UserInfoSessionManager;
import com.studio.moneymine.app.MainActivity;
import com.studio.moneymine.app.Model.AllAddModel;
import com.studio.moneymine.app.R;
import com.studio.moneymine.app.Retrofit.API;
import com.studio.moneymine.app.Retrofit.RestClass;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registering as the StartApp banner's listener routes that banner's taps to onClick below.
 */
public class HowItWork_Fragment extends Fragment implements BannerListener {

    View view;
    HashMap<String, String> user_detail = new HashMap<>();
    SessionManager session;
    API apiService;
    AdView mAdView;
    RelativeLayout rl_ad;
    UserInfoSessionManager infoSessionManager;
    HashMap<String, String> user_info = new HashMap<String, String>();
    InterstitialAd mInterstitialAd;
    Button btn_video;

    /**
     * Reused by every VisitCount call; put overwrites each of the five keys, so every request body
     * carries the values of the latest click.
     */
    JSONObject allobject = new JSONObject();

    private StartAppAd startAppAd;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.howitwork_fragment, container, false);

        // Initialising first means startAppAd and the layout's StartApp banner find the SDK ready.
        // Disabling the splash keeps the SDK from showing its own splash ad here.
        StartAppSDK.init(getActivity(), SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        // Built here, once the fragment is attached and has its activity.
        startAppAd = new StartAppAd(getActivity());


        apiService = RestClass.getClient().create(API.class);
        session = new SessionManager(getActivity());
        // user_detail supplies the user_id sent with every click report.
        user_detail = session.getUserDetails();

        infoSessionManager = new UserInfoSessionManager(getActivity());
        // user_info must hold both b_status and f_status, since equals is called directly on the
        // value read for each key below.
        user_info = infoSessionManager.getUserinfoDetails();




        rl_ad = view.findViewById(R.id.adView);

        btn_video = view.findViewById(R.id.btn_video);

        btn_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UCexamplechannel00000000"));
                startActivity(browserIntent);
            }
        });


        // The banner is set up only when b_status is exactly the string "true"; otherwise both
        // banner views stay as the layout inflates them.
        if (user_info.get("b_status").equals("true")) {
            // AdsRandom 1 selects StartApp ads, anything else Appnext ads
            if (SplashActivity.AdsRandom == 1) {
                BannerStandard bannerStandard = view.findViewById(R.id.startAppBanner);
                // Nothing more is needed on the StartApp path: the layout's banner loads itself,
                // and its taps arrive in onClick.
                bannerStandard.setBannerListener(this);
            } else {
                BannerStandard bannerStandard = view.findViewById(R.id.startAppBanner);
                // The Appnext path hides the StartApp banner in the layout. It then makes the
                // adView container visible and adds a newly built Appnext banner inside it.
                bannerStandard.hideBanner();

                rl_ad.setVisibility(View.VISIBLE);
                BannerView banner = new BannerView(getActivity());
                banner.setBannerSize(BannerSize.BANNER);
                // The same MainActivity.place_id is sent as the ad id when this banner is clicked.
                banner.setPlacementId(MainActivity.place_id);
                banner.loadAd(new BannerAdRequest());
                rl_ad.addView(banner);
                banner.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String s) {
                        super.onAdLoaded(s);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "Banner", "HowitWork");
                    }
                });
            }
        }

        // The full-screen ad is shown only when f_status is "true", once for each time the view is
        // created.
        if (user_info.get("f_status").equals("true")) {
            if (SplashActivity.AdsRandom == 1) {

                // For the StartApp full-screen ad only clicks are reported, with
                // SplashActivity.Adsapptext as the ad id. The hidden, displayed and not-displayed
                // events do nothing.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {
                        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "FullScreen", "HowitWork");
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }
                });

            } else {
                // The Appnext full-screen ad calls loadAd and then showAd straight away. Both
                // callbacks are attached afterwards, and only the click callback reports anything.
                Interstitial interstitial = new Interstitial(getActivity(), MainActivity.place_id);
                interstitial.loadAd();
                interstitial.showAd();
                interstitial.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public void adClicked() {
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "FullScreen", "HowitWork");
                    }
                });

                interstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {

                    }
                });
            }

        }


        return view;
    }


    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {

    }

    /**
     * The StartApp banner calls this through BannerListener when it is tapped; it is reported as a
     * banner click with the StartApp app id.
     */
    @Override
    public void onClick(View view) {
        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "Banner", "HowitWork");

    }


    /**
     * Reports one ad click asynchronously. Example: with AdsRandom 2, an Appnext banner tap sends
     * adsid place_id, add_type 2, ads_tag "Banner" and screen_type "HowitWork". If the reply body
     * then carries AdsRandom 1, the next screen to be built shows StartApp ads. A failed call or a
     * null body leaves AdsRandom unchanged, and a JSONException is only printed, so no request is
     * sent.
     */
    public void VisitCount(String Ad_ID, int Add_type, String Add_Tag, String Screen_type) {

        try {
            allobject.put("userId", user_detail.get("user_id"));
            allobject.put("adsid", Ad_ID);
            allobject.put("add_type", Add_type);
            allobject.put("ads_tag", Add_Tag);
            allobject.put("screen_type", Screen_type);

            Call<AllAddModel> Alladd = apiService.ALL_ADD_MODEL_CALL(allobject.toString());
            Alladd.enqueue(new Callback<AllAddModel>() {
                @Override
                public void onResponse(Call<AllAddModel> call, Response<AllAddModel> response) {
                    if (response.body() != null) {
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
