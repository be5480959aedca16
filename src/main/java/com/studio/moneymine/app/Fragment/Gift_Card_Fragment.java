/*
 * Shows the user's gift cards as a list that is reloaded each time the fragment becomes visible,
 * plus a banner ad. onCreateView only prepares the views and reads session data. The load happens
 * in CallWebService, which setUserVisibleHint calls whenever the fragment is shown to the user
 * while attached to an activity. Each such call re-checks connectivity, switches between the list
 * and the offline layout, sends the request and rebuilds the banner. Banner clicks go to
 * VisitCount, which reports them and stores the server's next network choice in
 * SplashActivity.AdsRandom.
 */
package com.studio.moneymine.app.Fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.studio.moneymine.app.Activity.SplashActivity;
import com.studio.moneymine.app.Adapter.Gift_Adapter;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Common.UserInfoSessionManager;
import com.studio.moneymine.app.Connection_Detector;
import com.studio.moneymine.app.MainActivity;
import com.studio.moneymine.app.Model.AllAddModel;
import com.studio.moneymine.app.Model.GiftCardModel;
import com.studio.moneymine.app.Model.GiftCardModelItem1;
import com.studio.moneymine.app.R;
import com.studio.moneymine.app.Retrofit.API;
import com.studio.moneymine.app.Retrofit.RestClass;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements StartApp's BannerListener so that the layout's StartApp banner reports its events and
 * clicks here when AdsRandom is 1.
 */
public class Gift_Card_Fragment extends Fragment implements BannerListener {

    RecyclerView recyclerView;
    Gift_Adapter gift_adapter;
    API apiService;
    View view;
    SessionManager session;
    /**
     * Status flag of the last successful reply; false means the reply carries a message instead of
     * cards.
     */
    boolean Status1 = false;
    ProgressDialog progressDialog;
    UserInfoSessionManager infoSessionManager;
    /**
     * Reused on every load; the userId key is overwritten, so each request sends the same body.
     */
    JSONObject jsonObject = new JSONObject();
    HashMap<String, String> user_detail = new HashMap<>();
    ArrayList<GiftCardModelItem1> giftCardModelItems1 = new ArrayList<>();
    HashMap<String, String> user_info = new HashMap<>();
    AdView mAdView;
    InterstitialAd mInterstitialAd;
    /**
     * Shared by every VisitCount call; its five keys are overwritten on each click.
     */
    JSONObject allobject = new JSONObject();
    RelativeLayout rl_ad;
    LinearLayout nointernetlayout;
    ImageView img_retry;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // While no activity is attached, the load is skipped, and it happens only on a later
            // visible call.
            if (getActivity() != null) {
                CallWebService();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The StartApp SDK is set up with SplashActivity.Adsapptext before the layout's StartApp
        // banner is inflated.
        StartAppSDK.init(getActivity(), SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        view = inflater.inflate(R.layout.fragment_gift_card, container, false);

        apiService = RestClass.getClient().create(API.class);
        session = new SessionManager(getActivity());
        user_detail = session.getUserDetails();
        infoSessionManager = new UserInfoSessionManager(getActivity());
        // Supplies "b_status", which CallWebService reads with equals, so the entry must exist.
        user_info = infoSessionManager.getUserinfoDetails();

        rl_ad = view.findViewById(R.id.adView);
        nointernetlayout = view.findViewById(R.id.ll_main);
        img_retry = view.findViewById(R.id.img_retry);

        img_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the host activity, after which the next visible call re-checks the
                // connection.
                getActivity().recreate();
            }
        });

        recyclerView = view.findViewById(R.id.rv_gift);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.rv_space)
                .build());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // No data is requested here; the list stays empty until CallWebService runs.
        return view;
    }

    /**
     * Uses the views, the API client and the session maps set in onCreateView, so it relies on
     * that having run first.
     */
    public void CallWebService() {
        if (Connection_Detector.isInternetAvailable(getActivity())) {
            // A visit back online undoes an earlier offline one.
            nointernetlayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new non-cancellable wait dialog is made on each visible call and closed by this
            // call's callback.
            progressDialog = new ProgressDialog(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {
                jsonObject.put("userId", user_detail.get("user_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Call<GiftCardModel> giftCardModelCall = apiService.GIFT_CARD_MODEL_CALL(jsonObject.toString());
            giftCardModelCall.enqueue(new Callback<GiftCardModel>() {
                @Override
                public void onResponse(Call<GiftCardModel> call, Response<GiftCardModel> response) {
                    // A screen left before the reply (rotated or closed) has no activity, and the
                    // wait dialog's window went with it.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        // A successful HTTP reply may still carry a false status and a message.
                        Status1 = response.body().getStatus();
                        if (Status1) {
                            // The cast assumes getData returns an ArrayList; a new adapter
                            // replaces the old one on every reload.
                            giftCardModelItems1 = (ArrayList<GiftCardModelItem1>) response.body().getData();
                            gift_adapter = new Gift_Adapter(getActivity(), giftCardModelItems1);
                            recyclerView.setAdapter(gift_adapter);
                        } else {
                            // Inflated without a parent; the dialog shows the server's message and
                            // its only button closes it.
                            View viewChild = LayoutInflater.from(getActivity()).inflate(R.layout.oopslayout, null);
                            final Button buttonclose = viewChild.findViewById(R.id.btn_ok);
                            TextView textView = viewChild.findViewById(R.id.txt_oops);
                            final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                            alert.setView(viewChild);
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
                        // Non-2xx HTTP replies end here with a generic toast.
                        Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // Closes the wait dialog after the list, the message dialog or the toast.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<GiftCardModel> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Reached on network errors and on replies that cannot be converted to
                    // GiftCardModel.
                    Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        } else {
            nointernetlayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Only a "b_status" of exactly "true" sets a banner up. AdsRandom 1 keeps the layout's
        // StartApp banner; any other value hides it and adds an Appnext banner to rl_ad.
        if (user_info.get("b_status").equals("true")) {
            if (SplashActivity.AdsRandom == 1) {
                BannerStandard mBannerStandard = view.findViewById(R.id.startAppBanner);
                // Clicks on the StartApp banner reach this fragment's onClick.
                mBannerStandard.setBannerListener(this);
            } else {
                BannerStandard mBannerStandard = view.findViewById(R.id.startAppBanner);
                mBannerStandard.hideBanner();
                rl_ad.setVisibility(View.VISIBLE);
                BannerView mBanner = new BannerView(getActivity());
                mBanner.setBannerSize(BannerSize.BANNER);
                // The Appnext placement comes from MainActivity's shared static value.
                mBanner.setPlacementId(MainActivity.place_id);
                BannerAdRequest bannerAdRequest = new BannerAdRequest();
                mBanner.loadAd(bannerAdRequest);
                // The banner of an earlier visit makes way for this one.
                rl_ad.removeAllViews();
                rl_ad.addView(mBanner);
                mBanner.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String s) {
                        super.onAdLoaded(s);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Reports the Appnext click with MainActivity.place_id as its ad id and
                        // "Gift" as its screen.
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "Banner", "Gift");
                    }
                });
            }
        }

    }

    /**
     * StartApp load results are not acted on.
     */
    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {

    }

    @Override
    public void onClick(View view) {
        // StartApp click; it reports SplashActivity.Adsapptext as the ad id.
        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "Banner", "Gift");
    }

    /**
     * Posts userId, adsid, add_type, ads_tag and screen_type as one JSON body; a failed call is
     * ignored. For example, a StartApp click with AdsRandom 1 sends add_type=1, ads_tag="Banner",
     * screen_type="Gift", and a reply with AdsRandom 2 makes the next visible call use Appnext.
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
                    // The reply's AdsRandom replaces the shared static value. This changes the
                    // banner network only for banners set up afterwards, including the next
                    // visible call here. An error reply has no body and leaves it as it was.
                    if (response.isSuccessful() && response.body() != null) {
                        SplashActivity.AdsRandom = response.body().getAdsRandom();
                    }
                }

                @Override
                public void onFailure(Call<AllAddModel> call, Throwable t) {
                }
            });
        } catch (JSONException e) {
            // A JSON error here means this click is not reported.
            e.printStackTrace();
        }
    }
}
