/*
 * Shows four rows that each open a URL in an outside viewer. Depending on the stored ad flags, it
 * also shows a banner and a full-screen ad from StartApp or Appnext. The URLs are put into the
 * fragment arguments at construction. onCreateView reads them back, along with the user id and ad
 * flags from the two session managers, then wires the click handlers and builds the ads. Each ad
 * click goes through VisitCount, which posts a JSON record and replaces the static
 * SplashActivity.AdsRandom with the value in the server's reply. A click can therefore change
 * which ad network the next screen uses.
 */
package com.studio.moneymine.app.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

@SuppressLint("ValidFragment")
public class About_Fragment extends Fragment implements BannerListener {
    View view;
    RelativeLayout rl_privacy,rl_ad,rl_term,rl_work,rl_faq;
    String  str_privacy, str_term, str_work,str_faq;
    SessionManager session;
    /**
     * Starts empty and is replaced in onCreateView. VisitCount reads user_id from it.
     */
    HashMap<String, String> user_detail = new HashMap<String, String>();
    API apiService;
    UserInfoSessionManager infoSessionManager;
    HashMap<String, String> user_info = new HashMap<String, String>();
    AdView mAdView;
    InterstitialAd mInterstitialAd;
    /**
     * A single JSONObject is reused for every VisitCount call. Each put overwrites the same five
     * keys, so every request carries only the latest values.
     */
    JSONObject allobject=new JSONObject();
    private StartAppAd startAppAd;

    public About_Fragment() {
        // Required empty public constructor: the system rebuilds the fragment through it
    }

    /**
     * The four URLs are kept in the arguments, which the system gives back to a rebuilt fragment.
     * The click handlers parse them at tap time, not when the view is built.
     */
    @SuppressLint("ValidFragment")
    public About_Fragment(String privacyPolicyURL,String termsURL,String howItWorksURL,String faqURL)
    {
        Bundle args = new Bundle();
        args.putString("privacyPolicyURL", privacyPolicyURL);
        args.putString("termsURL", termsURL);
        args.putString("howItWorksURL", howItWorksURL);
        args.putString("faqURL", faqURL);
        setArguments(args);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The SDK is initialised with SplashActivity.Adsapptext every time the view is created,
        // before the StartAppAd below is built.
        StartAppSDK.init(getActivity(), SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        // Built here, once the fragment is attached and has its activity.
        startAppAd = new StartAppAd(getActivity());

        view=inflater.inflate(R.layout.fragment_about,container,false);
        // The fragment must have been created with the four-URL constructor. A fragment made
        // through the empty constructor has no arguments, and getArguments() then returns null.
        str_privacy = getArguments().getString("privacyPolicyURL");
        str_term = getArguments().getString("termsURL");
        str_work = getArguments().getString("howItWorksURL");
        str_faq = getArguments().getString("faqURL");
        apiService = RestClass.getClient().create(API.class);
        session=new SessionManager(getActivity());
        // The user details and ad flags are read once per view creation. A later change to them
        // takes effect only after the view is built again.
        user_detail=session.getUserDetails();
        infoSessionManager=new UserInfoSessionManager(getActivity());
        user_info=infoSessionManager.getUserinfoDetails();
        rl_privacy=view.findViewById(R.id.rl_policy);
        rl_term=view.findViewById(R.id.rl_term);
        rl_work=view.findViewById(R.id.rl_work);
        rl_faq=view.findViewById(R.id.rl_faq);
        rl_ad=view.findViewById(R.id.adView);
        rl_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // startActivity throws ActivityNotFoundException if no installed app can handle
               // this URI.
               Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(str_privacy));
               startActivity(i);
            }
        });

        rl_term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(str_term));
                startActivity(i);
            }
        });

        rl_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(str_work));
                startActivity(i);
            }
        });

        rl_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(str_faq));
                startActivity(i);
            }
        });

        // AdsRandom 1 selects StartApp ads, anything else Appnext
        if(user_info.get("b_status").equals("true")) {
            // The StartApp banner is already in the layout and only needs this fragment as its
            // listener.
            if (SplashActivity.AdsRandom == 1) {
                BannerStandard bannerStandard = view.findViewById(R.id.startAppBanner);
                bannerStandard.setBannerListener(this);
            } else {
                // The Appnext path hides the StartApp banner, makes the rl_ad container visible
                // and adds a BannerView built in code with MainActivity.place_id.
                BannerStandard bannerStandard = view.findViewById(R.id.startAppBanner);
                bannerStandard.hideBanner();
                rl_ad.setVisibility(RelativeLayout.VISIBLE);
                final BannerView bannerView = new BannerView(getActivity());
                bannerView.setBannerSize(BannerSize.BANNER);
                bannerView.setPlacementId(MainActivity.place_id);
                bannerView.loadAd(new BannerAdRequest());
                rl_ad.addView(bannerView);
                // Only clicks are reported; onAdLoaded just calls the default behaviour.
                bannerView.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String bannerID) {
                        super.onAdLoaded(bannerID);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // The report uses place_id as the ad id and the AdsRandom value current at
                        // click time, which may already have been changed by an earlier click.
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "Banner", "About");
                    }
                });
            }
        }

        // When the flag is on, a full-screen ad is shown every time this view is created.
        if(user_info.get("f_status").equals("true")) {
            if (SplashActivity.AdsRandom == 1) {
                // Only a click is reported. Hiding, display and display failure are ignored.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {
                        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "FullScreen", "About");
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }
                });
            } else {
                // The Appnext interstitial is created, loaded and shown in that order. The click
                // and close callbacks are attached after those calls.
                final Interstitial interstitial_move = new Interstitial(getActivity(), MainActivity.place_id);
                interstitial_move.loadAd();
                interstitial_move.showAd();

                interstitial_move.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public void adClicked() {
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "FullScreen", "About");
                    }
                });

                interstitial_move.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {

                    }
                });

            }
        }
        return view;
    }

    /**
     * Banner load success and failure are both ignored. The banner view handles its own display.
     */
    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {

    }

    /**
     * This is the StartApp banner's click callback. It reports with Adsapptext as the ad id. For
     * example, a StartApp banner click sends add_type 1, ads_tag "Banner" and screen_type "About".
     */
    @Override
    public void onClick(View view) {
        VisitCount(SplashActivity.Adsapptext,SplashActivity.AdsRandom,"Banner","About");
    }

    /**
     * Builds a record with the fields userId, adsid, add_type, ads_tag and screen_type, then sends
     * it as a JSON string through ALL_ADD_MODEL_CALL.
     */
    public void VisitCount(String Ad_ID,int Add_type,String Add_Tag,String Screen_type){
        try {
            allobject.put("userId",user_detail.get("user_id"));
            allobject.put("adsid",Ad_ID);
            allobject.put("add_type",Add_type);
            allobject.put("ads_tag",Add_Tag);
            allobject.put("screen_type",Screen_type);

            Call<AllAddModel> allAddModelCall = apiService.ALL_ADD_MODEL_CALL(allobject.toString());
            // enqueue runs the request in the background, and Retrofit on Android delivers the
            // callbacks on the main thread.
            allAddModelCall.enqueue(new Callback<AllAddModel>() {
                @Override
                public void onResponse(Call<AllAddModel> call, Response<AllAddModel> response) {
                    if (response.body() != null) {
                        // Replaces the shared ad-network choice for every screen that reads it
                        // later. A failed call or an empty body leaves it unchanged.
                        SplashActivity.AdsRandom = response.body().getAdsRandom();
                    }
                }

                @Override
                public void onFailure(Call<AllAddModel> call, Throwable t) {

                }
            });

        }catch (JSONException e){
            // If building the JSON fails, the request is not sent and the error is only logged.
            e.printStackTrace();
        }
    }
}
