/*
 * Runs the wallet screen: a ViewPager holding Earning, GiftCards and Redeem pages tied to a
 * TabLayout, plus an occasional full-screen ad. onCreateView initializes StartApp, builds the
 * pager, loads the stored user details and ad flags, and may call FUllADD after a random draw when
 * f_status is "true". FUllADD picks a StartApp or Appnext interstitial by
 * SplashActivity.AdsRandom. Ad clicks go to VisitCount, which posts the click and overwrites
 * AdsRandom with the server's value.
 */
package com.studio.moneymine.app.Fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.BannerListener;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the StartApp BannerListener, so it carries the banner callback methods.
 */
public class Wallet_fragment extends Fragment implements BannerListener {


    View view;
    Adapter adapter;
    TabLayout tabLayoutl;
    HashMap<String, String> user_info = new HashMap<>();
    UserInfoSessionManager infoSessionManager;
    InterstitialAd mInterstitialAd;
    JSONObject allobject = new JSONObject();
    HashMap<String, String> user_detail = new HashMap<>();
    SessionManager session;
    API apiService;
    private StartAppAd startAppAd;
    String ad_id, fullad_id;


    /**
     * The child fragment manager makes the pages belong to this fragment; the add order sets the
     * tab order: 0 Earning, 1 GiftCards, 2 Redeem.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new Adapter(getChildFragmentManager());
        adapter.addFragment(new Earning_Fragment(), "Earning");
        adapter.addFragment(new Gift_Card_Fragment(), "GiftCards");
        adapter.addFragment(new Redeem_Fragment(), "Redeem");

        viewPager.setAdapter(adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // StartApp must be initialized before startAppAd is built and used in FUllADD.
        StartAppSDK.init(getActivity(), SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        // Built here, once the fragment is attached and has its activity.
        startAppAd = new StartAppAd(getActivity());
        view = inflater.inflate(R.layout.fragment_my_payouts_fragment, container, false);


        ViewPager viewPager = view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayoutl = view.findViewById(R.id.tabs);
        // setupWithViewPager reads tab titles from the adapter's getPageTitle, so the adapter has
        // to be set first.
        tabLayoutl.setupWithViewPager(viewPager);

        session = new SessionManager(getActivity());
        user_detail = session.getUserDetails();

        apiService = RestClass.getClient()
                .create(API.class);

        infoSessionManager = new UserInfoSessionManager(getActivity());
        user_info = infoSessionManager.getUserinfoDetails();

        if (user_info.get("f_status").equals("true")) {
            // Full-screen ad only when the random draw comes out as 0
            Random rand = new Random();
            // nextInt(3) returns 0, 1 or 2, and only 0 gives i % 5 == 0, so the ad shows on about
            // one view in three.
            int i = rand.nextInt(3);


            if (i % 5 == 0) {
                Log.e("SampleTag", String.valueOf(i % 5));
                FUllADD();

            }
        }
        return view;


    }


    /**
     * Shows one full-screen ad at once: StartApp when AdsRandom is 1, otherwise an Appnext
     * interstitial on MainActivity.place_id. Clicks on either are counted through VisitCount under
     * the "Wallet" screen name.
     */
    public void FUllADD() {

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

                    // Counted under the StartApp app id, matching the banner click count in
                    // onClick.
                    VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "FullScreen",
                            "Wallet");


                }

                @Override
                public void adNotDisplayed(Ad ad) {

                }
            });

        } else {
            fullad_id = user_info.get("f_one");


            Interstitial interstitial = new Interstitial(getActivity(), MainActivity.place_id);

            interstitial.loadAd();
            interstitial.showAd();
            interstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                    VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "FullScreen",
                            "Wallet");
                }
            });
            interstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {

                }
            });
        }
    }


    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {

    }

    /**
     * StartApp banner click callback, counted under the StartApp app id. This screen has no
     * StartApp banner, so nothing calls it.
     */
    @Override
    public void onClick(View view) {


        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "Banner",
                "Wallet");

    }

    /**
     * Keeps pages and titles in two parallel lists; addFragment appends to both, so index n gives
     * both the page and its tab title, and the page count comes from the fragment list.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    /**
     * Posts one ad click for this screen with the user id, ad id, AdsRandom in force, ad tag and
     * screen name, reusing allobject. A reply with a body replaces the static AdsRandom, which
     * changes the ad network FUllADD picks next time; failures and JSON errors are dropped.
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
