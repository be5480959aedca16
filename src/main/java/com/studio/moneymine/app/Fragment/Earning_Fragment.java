/*
 * Shows the signed-in user's earning history as a vertical list, fetched once when the view is
 * built, and sets up a banner ad whose network depends on a shared static choice. onCreateView
 * reads the user id from the session store and the banner flag from the user-info store. If the
 * device is online it posts a JSON request and fills the list in the callback; if not, it shows
 * the offline layout, whose retry button recreates the activity. A click on either ad network's
 * banner goes to VisitCount, which reports the click and stores the server's next network choice
 * in SplashActivity.AdsRandom.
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
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.studio.moneymine.app.Activity.SplashActivity;
import com.studio.moneymine.app.Adapter.Earning_Adapter;
import com.studio.moneymine.app.Common.SessionManager;
import com.studio.moneymine.app.Common.UserInfoSessionManager;
import com.studio.moneymine.app.Connection_Detector;
import com.studio.moneymine.app.MainActivity;
import com.studio.moneymine.app.Model.AllAddModel;
import com.studio.moneymine.app.Model.EarningModel;
import com.studio.moneymine.app.Model.EarningModelItem1;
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
 * Implements StartApp's BannerListener so that, when AdsRandom is 1, the layout's StartApp banner
 * reports its events and clicks to this fragment.
 */
public class Earning_Fragment extends Fragment implements BannerListener {
    RecyclerView recyclerView;
    Earning_Adapter earningAdapter;
    View view;
    API apiService;
    SessionManager session;
    ProgressDialog progressDialog;
    /**
     * Request body for the earning list; it only ever holds the userId key.
     */
    JSONObject jsonObject = new JSONObject();
    HashMap<String, String> user_detail = new HashMap<>();
    ArrayList<EarningModelItem1> earningModelItemArrayList1 = new ArrayList<>();
    /**
     * Status flag of the last successful reply; true means the reply carries a list, false means
     * it carries a message for the user.
     */
    boolean Status1 = false;
    UserInfoSessionManager infoSessionManager;
    HashMap<String, String> user_info = new HashMap<>();

    /**
     * Shared by every VisitCount call; each call overwrites the same five keys, so the body always
     * holds only the latest click's values.
     */
    JSONObject allobject = new JSONObject();

    RelativeLayout rl_ad;
    LinearLayout nointernetlayout;

    ImageView img_retry;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The StartApp SDK is set up with SplashActivity.Adsapptext before any StartApp view in
        // the layout is inflated, and its splash ad is turned off.
        StartAppSDK.init(getActivity(), SplashActivity.Adsapptext, true);
        StartAppAd.disableSplash();
        view = inflater.inflate(R.layout.fragment_earning, container, false);

        apiService = RestClass.getClient().create(API.class);
        session = new SessionManager(getActivity());
        // The "user_id" entry of this map is sent with both the list request and every click
        // report.
        user_detail = session.getUserDetails();
        infoSessionManager = new UserInfoSessionManager(getActivity());
        // Supplies "b_status" below, which must be present because equals is called on it
        // directly.
        user_info = infoSessionManager.getUserinfoDetails();


        rl_ad = view.findViewById(R.id.adView);
        nointernetlayout = view.findViewById(R.id.ll_main);
        img_retry = view.findViewById(R.id.img_retry);

        img_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the host activity; the connection check runs again only when this view
                // is created again.
                getActivity().recreate();
            }
        });

        recyclerView = view.findViewById(R.id.rv_earning);

        // Tells the list that content changes do not alter its own size, so it skips re-measuring
        // itself.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // A transparent divider with the rv_space height serves only as a gap between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.rv_space)
                .build());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Connectivity is checked once, when the view is created; going online later changes
        // nothing until the view is rebuilt.
        if (Connection_Detector.isInternetAvailable(getActivity())) {
            // The dialog cannot be cancelled, so it stays up until a callback below dismisses it.
            // Every path through onResponse and onFailure reaches dismiss while the screen is there.
            progressDialog = new ProgressDialog(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            progressDialog.setMessage("Please Wait");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {
                // If the session has no user id, Android's JSONObject drops a null value, so the
                // body sent would be an empty object.
                jsonObject.put("userId", user_detail.get("user_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Retrofit runs the call off the main thread and, on Android, delivers both callbacks
            // on the main thread, so the views can be touched there.
            Call<EarningModel> earningModelCall = apiService.EARNING_MODEL_CALL(jsonObject.toString());
            earningModelCall.enqueue(new Callback<EarningModel>() {
                @Override
                public void onResponse(Call<EarningModel> call, Response<EarningModel> response) {
                    // A screen left before the reply (rotated or closed) has no activity, and the
                    // wait dialog's window went with it.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still report failure through this flag.
                        Status1 = response.body().getStatus();
                        if (Status1) {
                            // The cast assumes the model hands back an ArrayList; the adapter is
                            // replaced rather than updated.
                            earningModelItemArrayList1 = (ArrayList<EarningModelItem1>) response.body().getCreditHistoryResponse();
                            earningAdapter = new Earning_Adapter(getActivity(), earningModelItemArrayList1);
                            recyclerView.setAdapter(earningAdapter);
                        } else {
                            // Inflated without a parent, so the dialog shows the server's message
                            // with one OK button that only closes it.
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
                        // Non-2xx HTTP replies end here without showing a message from the server.
                        Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after all three branches above, so the wait dialog closes whether the
                    // list, the message dialog or the toast was shown.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<EarningModel> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Reached on network errors and on replies that cannot be converted to
                    // EarningModel.
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Please Try Again!!!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            nointernetlayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // The ad setup runs whether or not the list request was sent. Only a "b_status" of exactly
        // "true" sets a banner up. AdsRandom 1 keeps the layout's StartApp banner; any other value
        // hides it and adds an Appnext banner to rl_ad.
        if (user_info.get("b_status").equals("true")) {
            if (SplashActivity.AdsRandom == 1) {
                BannerStandard mBannerStandard = view.findViewById(R.id.startAppBanner);
                // Clicks on this banner arrive in this fragment's onClick.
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
                rl_ad.addView(mBanner);
                mBanner.setBannerListener(new com.appnext.banners.BannerListener() {
                    @Override
                    public void onAdLoaded(String s) {
                        super.onAdLoaded(s);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // The Appnext path reports MainActivity.place_id as the ad id, while the
                        // StartApp path reports SplashActivity.Adsapptext.
                        VisitCount(MainActivity.place_id, SplashActivity.AdsRandom, "Banner", "Earning");
                    }
                });
            }
        }
        return view;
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

    /**
     * StartApp banner click; it reports the same AdsRandom that chose StartApp, normally 1.
     */
    @Override
    public void onClick(View view) {
        VisitCount(SplashActivity.Adsapptext, SplashActivity.AdsRandom, "Banner", "Earning");
    }

    /**
     * Builds a JSON body from the user id and the four arguments, posts it, and on a successful
     * reply with a body overwrites SplashActivity.AdsRandom; a failed call is ignored. For
     * example, an Appnext click while AdsRandom is 2 sends adsid=place_id, add_type=2,
     * ads_tag="Banner", screen_type="Earning".
     */
    public void VisitCount(String Ad_ID, int Add_type, String Add_Tag, String Screen_type) {
        try {
            allobject.put("userId", user_detail.get("user_id"));
            allobject.put("adsid", Ad_ID);
            // add_type records the network choice in force at the moment of the click, before the
            // reply may change it.
            allobject.put("add_type", Add_type);
            allobject.put("ads_tag", Add_Tag);
            allobject.put("screen_type", Screen_type);
            Call<AllAddModel> allAddModelCall = apiService.ALL_ADD_MODEL_CALL(allobject.toString());
            allAddModelCall.enqueue(new Callback<AllAddModel>() {
                @Override
                public void onResponse(Call<AllAddModel> call, Response<AllAddModel> response) {
                    // The server's AdsRandom replaces the shared static value. It decides the
                    // banner network only for screens built afterwards; the banner already shown
                    // stays. An error reply has no body and leaves it as it was.
                    if (response.isSuccessful() && response.body() != null) {
                        SplashActivity.AdsRandom = response.body().getAdsRandom();
                    }
                }

                @Override
                public void onFailure(Call<AllAddModel> call, Throwable t) {
                }
            });
        } catch (JSONException e) {
            // A JSON error here means no report is sent for this click.
            e.printStackTrace();
        }
    }
}
